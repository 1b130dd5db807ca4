package gab.opencv;

/**
 * A public class with an empty body and no declared members.
 */
public class Histogram {
}
