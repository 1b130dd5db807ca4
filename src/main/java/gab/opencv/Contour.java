/*
 * An empty public class that declares no fields or methods.
 */
package gab.opencv;

public class Contour {
}
