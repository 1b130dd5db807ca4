package gab.opencv;

/**
 * Declares an empty public class; it has no fields or methods.
 */
public class Line {
}
