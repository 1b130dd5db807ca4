/*
 * A paragraph from the document model whose skew angle is always reported as zero.
 */
package com.brinemex.xtremedigitizationengine;

import com.brinemex.core.dom.IDigitizedParagraph;
import com.brinemex.core.dom.Paragraph;

class DigitizedParagraph extends Paragraph implements IDigitizedParagraph {

  @Override
  public float getSkewAngle() {
    return 0;
  }

}
