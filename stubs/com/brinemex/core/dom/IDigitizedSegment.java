// Stand-in for the maker's core library (com.brinemex.core), which is not in this repository.
package com.brinemex.core.dom;

import java.util.List;

public interface IDigitizedSegment {

	List<IDocItem> getElements();

	void setElements(List<IDocItem> elements);

	ImageItem getOriginalImage();

	void setOriginalImage(ImageItem originalImage);

	ImageItem getProcessedImage();

	void setProcessedImage(ImageItem processedImage);

	float getConfidenceValue();

	void setConfidenceValue(float confidenceValueInPercentage);

	double getSkewAngle();

	void setSkewAngle(double skewAngle);
}
