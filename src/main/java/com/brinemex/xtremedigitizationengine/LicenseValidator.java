/*
 * Accepts a product key only when its decoded form, minus trailing 'S' characters, equals the
 * authorization key with its colons removed.
 */
package com.brinemex.xtremedigitizationengine;

class LicenseValidator
{
	static boolean check(String authorizationKey, String productKey)
	{
		String validValues = "";
		for (int i = 0; i < authorizationKey.length(); ++i)
		{
			char thisChar = authorizationKey.charAt(i);
			if (thisChar != ':')
				validValues += thisChar;
		}

		String decodedProductKey = KeyDecoder.decode(productKey);
		int lastChar = decodedProductKey.length() - 1;
		// A decoded "ABSS" is compared as "AB", and an all-'S' result as empty.
		while (lastChar >= 0)
		{
			if (decodedProductKey.charAt(lastChar) == 'S')
				--lastChar;
			else
				break;
		}

		String allowedValues = decodedProductKey.substring(0, lastChar + 1);
		return allowedValues.equals(validValues);
	}

	private LicenseValidator()
	{
	}
}
