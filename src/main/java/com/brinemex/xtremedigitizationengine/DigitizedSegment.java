/*
 * Holds one recognized segment: its list of child items, the original and processed images, a
 * confidence value and a skew angle. Each of these is a plain field with a matching getter and
 * setter. The position, size, page, dirty-flag and drawing members keep no state: getters return
 * zero, false or null, and setters discard their argument.
 */
package com.brinemex.xtremedigitizationengine;

import com.brinemex.core.DocumentStudioException;
import com.brinemex.core.dom.IDigitizedSegment;
import com.brinemex.core.dom.IDocItem;
import com.brinemex.core.dom.ImageItem;
import com.brinemex.core.graphics.IGraphicsSurface;
import com.brinemex.core.graphics.Rectangle;

import java.io.IOException;
import java.util.List;

class DigitizedSegment implements IDigitizedSegment, IDocItem {

  /**
   * setElements stores the caller's list reference as is, so later changes to that list are
   * visible through getElements.
   */
  private List<IDocItem> elements;
  private ImageItem originalImage;
  private ImageItem processedImage;
  /**
   * Package-private, so code in this package can write it directly as well as through
   * setConfidenceValue; no range is enforced on either path.
   */
  float confidenceValue;
  /**
   * Stored as a double, unlike the float skew angle of DigitizedParagraph.
   */
  private double skewAngle;

  @Override
  public List<IDocItem> getElements() {
    return this.elements;
  }

  @Override
  public ImageItem getOriginalImage() {
    return this.originalImage;
  }

  @Override
  public float getConfidenceValue() {
    return this.confidenceValue;
  }

  @Override
  public void setConfidenceValue(float confidenceValueInPercentage) {
    this.confidenceValue = confidenceValueInPercentage;

  }

  @Override
  public ImageItem getProcessedImage() {
    return this.processedImage;
  }

  @Override
  public double getSkewAngle() {
    return this.skewAngle;
  }

  @Override
  public void setSkewAngle(double skewAngle) {
    this.skewAngle = skewAngle;

  }

  @Override
  public void setOriginalImage(ImageItem originalImage) {
    this.originalImage = originalImage;

  }

  @Override
  public void setProcessedImage(ImageItem processedImage) {
    this.processedImage = processedImage;

  }

  @Override
  public void setElements(List<IDocItem> elements) {
    this.elements = elements;

  }

  @Override
  public float getX() {
    return 0;
  }

  @Override
  public void setX(float x) {

  }

  @Override
  public float getY() {
    return 0;
  }

  @Override
  public void setY(float y) {

  }

  @Override
  public float getHeight() {
    return 0;
  }

  @Override
  public void setHeight(float height) {

  }

  @Override
  public float getWidth() {
    return 0;
  }

  @Override
  public void setWidth(float width) {

  }

  @Override
  public Rectangle getBoundingRect() {
    // Always null, so any caller of getBoundingRect must handle a missing rectangle.
    return null;
  }

  @Override
  public void setBoundingRect(Rectangle boundingRect) {

  }

  @Override
  public void setDirty(boolean value) {

  }

  @Override
  public boolean getDirty() {
    return false;
  }

  @Override
  public int getPageNumber() {
    return 0;
  }

  @Override
  public void setPageNumber(int pageNumber) {

  }

  @Override
  public void draw(IGraphicsSurface g) throws DocumentStudioException, IOException {

  }

}
