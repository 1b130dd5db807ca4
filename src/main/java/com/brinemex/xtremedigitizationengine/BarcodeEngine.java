/*
 * Implements IBarcodeEngine with placeholder bodies: every getter and both decode overloads return
 * null, and setBarcodeDecoderSettings ignores its argument, so callers receive null from each
 * query.
 */
package com.brinemex.xtremedigitizationengine;

import com.brinemex.core.dom.IDocItem;

import java.awt.Image;
import java.awt.Rectangle;
import java.util.List;

class BarcodeEngine implements IBarcodeEngine {
	
	public BarcodeType getSupportedBarcodeTypes() {
		return null;
	}

	public BarcodeDecoderSettings getBarcodeDecoderSettings() {
		return null;
	}

	public List<IDocItem> decode() {
		return null;
	}

	public String getBarcodeEngine() {
		return null;
	}

	public List<IDocItem> decode(Image image, Rectangle boundingRectangle,
			BarcodeType barcodeTypes) {
		return null;
	}

	public void setBarcodeDecoderSettings(
			BarcodeDecoderSettings barcodeDecoderSettings) {
	}
}
