/*
 * Declares an empty public class with no members or behavior.
 */
package com.brinemex.xtremedigitizationengine;

public class Enums {
	
}
