/*
 * Static helpers used on page images before recognition: grayscale and binary conversion, scaling,
 * sharpening and skew correction. correctImageSkew detects the angle, rotates only past a
 * threshold, flattens any transparency onto white, and returns an image re-read from a temporary
 * file. The detected angle goes back to the caller through a one-element array.
 */
package com.brinemex.xtremedigitizationengine;

import com.recognition.software.jdeskew.ImageDeskew;

import gab.opencv.Flow;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import net.sourceforge.tess4j.util.ImageHelper;

import org.imgscalr.Scalr;

/**
 * Helper class for image processing
 *
 */
class ImageProcessing {

  public static BufferedImage convertToGray(BufferedImage buffImg) {
    return ImageHelper.convertImageToGrayscale(buffImg);
  }

  public static BufferedImage correctImageSkew(BufferedImage buffImg,
      double[] skewCorrectionAngle) throws IOException {
    // Angles within ±1.5 are left unrotated; for example, 1.2 is only reported, while 2.0 rotates
    // the image by -2.0.
    double maxSkewAngle = 1.5;
    double skewAngle;

    // detect skew angle
    ImageDeskew imageDeskew = new ImageDeskew(buffImg);
    skewAngle = imageDeskew.getSkewAngle();

    // correct skew only if it exceeds the threshold
    if (skewAngle > maxSkewAngle
        || skewAngle < -maxSkewAngle) {
      buffImg = rotateImage(buffImg, -skewAngle);
    }
    // return skew angle
    skewCorrectionAngle[0] = skewAngle;

    // fill transparent regions with white
    if (buffImg.getColorModel().getTransparency() != Transparency.OPAQUE) {
      buffImg = fillTransparentPixels(buffImg, Color.WHITE);
    }
    // write the image to a temp file and read it back
    File inputImageFile = File.createTempFile(Flow.k(""), Flow.k(""));
    ImageIO.write(buffImg, Flow.k(""), inputImageFile);
    buffImg = ImageIO.read(inputImageFile);
    if (!inputImageFile.delete()) {
      inputImageFile.deleteOnExit();
    }
    return buffImg;
  }

  public static BufferedImage getScaledImage(BufferedImage buffImg, float scalingFactor) {
    // The cast truncates toward zero; for example, a width of 1001 at factor 0.5 gives 500.5,
    // which becomes 500.
    int resizeWidth = (int) (buffImg.getWidth() * scalingFactor);
    int resizeHeight = (int) (buffImg.getHeight() * scalingFactor);

    return Scalr.resize(buffImg, Scalr.Method.BALANCED, resizeWidth, resizeHeight);
  }

  public static BufferedImage fillTransparentPixels(BufferedImage image, Color fillColor) {
    int w = image.getWidth();
    int h = image.getHeight();
    // TYPE_INT_RGB has no alpha. The canvas is filled first, then the source is drawn over it, so
    // transparent areas take the fill color.
    BufferedImage image2 = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image2.createGraphics();
    g.setColor(fillColor);
    g.fillRect(0, 0, w, h);
    g.drawRenderedImage(image, null);
    g.dispose();
    return image2;
  }

  public static BufferedImage getSharpenedImage(BufferedImage buffImg) {
    try {
      // If the property is absent, toLowerCase throws a NullPointerException; the Exception
      // handler below catches it and the input image is returned.
      String os = System.getProperty(Flow.k("")).toLowerCase();
      if (os.indexOf(Flow.k("")) != -1) {
        // sharpen with OpenCV only when the OS check matches
        buffImg = OpenCvImageProcessor.sharpOpencv(buffImg);
      }
    } catch (Exception e) {
      // sharpening failed, so the image is returned unchanged
      XtremeDigitizationEngine.getLogger().debug(Flow.k(""));
    } catch (Throwable err) {
      // catch errors raised from the native OpenCV code
      XtremeDigitizationEngine.getLogger().debug(Flow.k(""));
      // Errors from native code are not Exceptions, so this separate Throwable branch logs them
      // and sharpening is skipped.
      XtremeDigitizationEngine.getLogger().debug("" + Arrays.toString(err.getStackTrace()));
      XtremeDigitizationEngine.getLogger().debug("" + err.getMessage());
    }
    return buffImg;
  }

  private static BufferedImage rotateImage(BufferedImage source, double angle) {
    angle = Math.toRadians(angle);
    int w = source.getWidth();
    int h = source.getHeight();
    // A BufferedImage cannot be constructed with TYPE_CUSTOM, so such sources are rendered into
    // ARGB instead.
    BufferedImage outImg =
        new BufferedImage(w, h, source.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : source.getType());
    Graphics2D g2d = outImg.createGraphics();
    g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
        RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    // The image rotates about its centre, found by integer division, on a canvas of unchanged
    // size, so the rotated corners are clipped.
    g2d.rotate(angle, w / 2, h / 2);
    g2d.drawImage(source, 0, 0, null);
    g2d.dispose();
    return outImg;
  }

  public static BufferedImage convertToBinary(BufferedImage buffImg) {
    return ImageHelper.convertImageToBinary(buffImg);
  }

  public static File writeToFile(BufferedImage buff, String fileNamePrefix) throws XDEException {

    File file = null;
    try {
      file = File.createTempFile(fileNamePrefix, Flow.k(""));
    } catch (IOException ex) {
      throw new XDEException(Flow.k("") + ex.getMessage());
    }
    try {
      ImageIO.write(buff, Flow.k(""), file);
    } catch (IOException ex) {
      throw new XDEException(Flow.k("") + ex.getMessage());
    } finally {
      // Runs even when the write fails, so a created file is always scheduled for removal at JVM
      // exit.
      file.deleteOnExit();
    }

    XtremeDigitizationEngine.getLogger().debug(Flow.k(""));
    return file.getAbsoluteFile();
  }

}
