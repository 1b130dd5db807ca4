/*
 * Looks up exception message text by key in a resource bundle that is loaded once, when the class
 * is initialized.
 */
package com.brinemex.xtremedigitizationengine;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ExceptionMessages {
	
	private static final String BUNDLE_NAME = "com.brinemex.xtremedigitizationengine.XDEExceptionMessagesBundle"; //$NON-NLS-1$

	private static final ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME);

	private ExceptionMessages() {
	}

	public static String getString(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key does not throw; it comes back wrapped in exclamation marks, so key
			// "foo" yields "!foo!".
			return '!' + key + '!';
		}
	}
}
