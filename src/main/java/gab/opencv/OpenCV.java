package gab.opencv;

/**
 * A public class whose body declares nothing at all.
 */
public class OpenCV {

}
