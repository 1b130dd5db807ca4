/*
 * An empty package-private class with no declared members.
 */
package com.brinemex.xtremedigitizationengine;

class Placeholder {

}
