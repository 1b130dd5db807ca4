/*
 * Tests OpenCvImageProcessor.denoise through files. A 40x40 grey image with a lone white pixel, a
 * white 10x10 square and a black pixel at the square's centre is written as PNG, denoised into a
 * second file and read back. The speck and the hole must vanish, and the square must stay white.
 */
package com.brinemex.xtremedigitizationengine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OpenCvImageProcessorTest {

  @Test
  void denoiseRemovesSpecksAndKeepsShapes(@TempDir Path dir) throws Exception {
    // Loads the native OpenCV library before any OpenCV call.
    nu.pattern.OpenCV.loadLocally();
    BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_BYTE_GRAY);
    image.getRaster().setSample(5, 5, 0, 255);
    for (int x = 20; x < 30; x++) {
      for (int y = 20; y < 30; y++) {
        image.getRaster().setSample(x, y, 0, 255);
      }
    }
    image.getRaster().setSample(25, 25, 0, 0);
    File in = dir.resolve("in.png").toFile();
    File out = dir.resolve("out.png").toFile();
    ImageIO.write(image, "png", in);

    OpenCvImageProcessor.denoise(in.getPath(), out.getPath());

    BufferedImage denoised = ImageIO.read(out);
    // (5,5) is the former speck, and (35,35) is untouched background that must stay black.
    assertEquals(0, denoised.getRaster().getSample(5, 5, 0));
    assertEquals(0, denoised.getRaster().getSample(35, 35, 0));
    assertEquals(255, denoised.getRaster().getSample(25, 25, 0));
    assertEquals(255, denoised.getRaster().getSample(22, 22, 0));
  }
}
