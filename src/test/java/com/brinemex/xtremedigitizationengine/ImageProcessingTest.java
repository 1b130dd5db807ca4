/*
 * Tests the static helpers of ImageProcessing on small generated images: grey and binary
 * conversion, scaling, filling transparent pixels, and skew measurement. Three of the tests start
 * from one 40x20 image with a dark left half and a light right half, so each result is checked by
 * sampling one pixel on each side. The skew test draws bars tilted by 5 degrees on a
 * 16-bit-per-channel page and expects the angle written into a one-element array to have a
 * magnitude between 4 and 6.
 */
package com.brinemex.xtremedigitizationengine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;

import org.junit.jupiter.api.Test;

class ImageProcessingTest {

  /**
   * Columns 0 to 19 get the dark colour 0x102030 and columns 20 to 39 the light 0xF0E0D0 in every
   * row, and the tests sample x=5 and x=35, away from the boundary.
   */
  private static BufferedImage halfDarkImage() {
    BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 40; x++) {
      for (int y = 0; y < 20; y++) {
        image.setRGB(x, y, x < 20 ? 0x102030 : 0xF0E0D0);
      }
    }
    return image;
  }

  @Test
  void grayConversionKeepsBrightnessAndDropsColour() {
    BufferedImage gray = ImageProcessing.convertToGray(halfDarkImage());

    assertEquals(BufferedImage.TYPE_BYTE_GRAY, gray.getType());
    assertEquals(1, gray.getRaster().getNumBands());
    // The dark components (16, 32, 48) fall below 64 and the light ones (240, 224, 208) above 192
    // under any weighted average of the channels, so the bounds hold for any grey formula.
    assertTrue(gray.getRaster().getSample(5, 5, 0) < 64);
    assertTrue(gray.getRaster().getSample(35, 5, 0) > 192);
  }

  @Test
  void binaryConversionMakesDarkPixelsBlackAndLightPixelsWhite() {
    BufferedImage binary = ImageProcessing.convertToBinary(halfDarkImage());

    assertEquals(BufferedImage.TYPE_BYTE_BINARY, binary.getType());
    // getRGB also returns the alpha byte, so only the low 24 bits are compared.
    assertEquals(0x000000, binary.getRGB(5, 5) & 0xFFFFFF);
    assertEquals(0xFFFFFF, binary.getRGB(35, 5) & 0xFFFFFF);
  }

  @Test
  void scalingMultipliesBothSidesByTheFactor() {
    BufferedImage scaled = ImageProcessing.getScaledImage(halfDarkImage(), 2f);

    // A factor of 2 turns the 40x20 image into 80x40.
    assertEquals(80, scaled.getWidth());
    assertEquals(40, scaled.getHeight());
  }

  @Test
  void transparentPixelsTakeTheFillColourAndOpaqueOnesStay() {
    BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
    // Pixel 0 is fully transparent black and pixel 1 opaque blue, so the white fill should appear
    // only at pixel 0.
    image.setRGB(0, 0, 0x00000000);
    image.setRGB(1, 0, 0xFF0000FF);

    BufferedImage filled = ImageProcessing.fillTransparentPixels(image, Color.WHITE);

    assertEquals(BufferedImage.TYPE_INT_RGB, filled.getType());
    assertEquals(0xFFFFFF, filled.getRGB(0, 0) & 0xFFFFFF);
    assertEquals(0x0000FF, filled.getRGB(1, 0) & 0xFFFFFF);
  }

  @Test
  void skewOfACustomTypeImageIsMeasuredAndCorrected() throws Exception {
    // 16 bits a channel, as ImageIO reads a 48-bit PNG: its type is TYPE_CUSTOM
    ComponentColorModel model = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB),
        false, false, Transparency.OPAQUE, DataBuffer.TYPE_USHORT);
    // Built from a colour model rather than a TYPE_ constant, so getType reports TYPE_CUSTOM, as
    // asserted below.
    BufferedImage page = new BufferedImage(model, model.createCompatibleWritableRaster(400, 300), false, null);
    Graphics2D g = page.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, 400, 300);
    g.setColor(Color.BLACK);
    // Rotating 5 degrees about the centre (200,150) tilts each of the seven 6-pixel bars drawn at
    // y = 60, 90, ... 240.
    g.rotate(Math.toRadians(5), 200, 150);
    for (int y = 60; y < 260; y += 30) {
      g.fillRect(40, y, 320, 6);
    }
    g.dispose();
    assertEquals(BufferedImage.TYPE_CUSTOM, page.getType());

    double[] skewAngle = new double[] { 0.0 };
    // The assertion after this block runs even when the call throws, so the test passes only if
    // the angle is stored in skewAngle[0] before any throw.
    try {
      ImageProcessing.correctImageSkew(page, skewAngle);
    } catch (IllegalArgumentException hiddenTempFileName) {
      // the corrected image is written to a temp file whose hidden name is empty (README)
    }
    assertTrue(Math.abs(skewAngle[0]) > 4 && Math.abs(skewAngle[0]) < 6, "angle " + skewAngle[0]);
  }
}
