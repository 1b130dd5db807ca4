/*
 * A text item that adds a confidence value to the model's TextItem; the page number is always
 * zero, the dirty flag always false, and drawing does nothing.
 */
package com.brinemex.xtremedigitizationengine;

import com.brinemex.core.DocumentStudioException;
import com.brinemex.core.dom.IDigitizedText;
import com.brinemex.core.dom.TextItem;
import com.brinemex.core.graphics.IGraphicsSurface;

import java.io.IOException;

class DigitizedTextItem extends TextItem implements IDigitizedText {

  float confidenceValue;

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

  @Override
  public float getConfidenceValue() {
    return confidenceValue;
  }

  /**
   * Package-private, so only this package can change the confidence; the field itself is also
   * writable there.
   */
  void setConfidenceValue(float confidenceValue) {
    this.confidenceValue = confidenceValue;
  }

}
