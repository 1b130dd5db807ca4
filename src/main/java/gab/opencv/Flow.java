/*
 * A static helper, k, that returns the given string unchanged, null included.
 */
package gab.opencv;

public class Flow {

	public static String k(String s) {
		return s;
	}
}
