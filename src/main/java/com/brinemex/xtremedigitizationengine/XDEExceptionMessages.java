/*
 * Looks up exception messages in a resource bundle that is loaded once, when the class
 * initializes.
 */
package com.brinemex.xtremedigitizationengine;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class XDEExceptionMessages {

	private static final String BUNDLE_NAME = "com.brinemex.xtremedigitizationengine.XDEExceptionMessagesBundle"; //$NON-NLS-1$

	private static final ResourceBundle BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private XDEExceptionMessages() {
	}

	public static String getString(String key) {
		try {
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, so key io.read becomes
			// !io.read!, and lookups of absent entries never throw.
			return '!' + key + '!';
		}
	}
}
