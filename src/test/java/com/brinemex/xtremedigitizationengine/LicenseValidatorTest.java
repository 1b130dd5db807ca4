/*
 * Checks that LicenseValidator.check does not accept an invented key pair, counting a thrown
 * RuntimeException as a refusal, the same as a false result.
 */
package com.brinemex.xtremedigitizationengine;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class LicenseValidatorTest {

  @Test
  void madeUpKeyPairIsRefused() {
    boolean accepted;
    try {
      accepted = LicenseValidator.check("AB12:CD34", "QWER:TY12");
    } catch (RuntimeException refused) {
      // XtremeDigitizationEngine.activate treats a failing check as invalid
      accepted = false;
    }
    assertFalse(accepted);
  }
}
