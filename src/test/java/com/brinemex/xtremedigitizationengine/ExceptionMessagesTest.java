/*
 * Checks that a key absent from the message bundle comes back as the key between exclamation
 * marks.
 */
package com.brinemex.xtremedigitizationengine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ExceptionMessagesTest {

  @Test
  void keyMissingFromTheBundleIsAnsweredMarked() {
    assertEquals("!no.such.message!", ExceptionMessages.getString("no.such.message"));
  }
}
