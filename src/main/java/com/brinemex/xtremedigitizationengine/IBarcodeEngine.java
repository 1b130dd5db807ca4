/*
 * Declares what a barcode engine offers: its supported barcode types and engine name, a setter and
 * getter for decoder settings, and decoding either with no arguments or from an image region
 * limited to given barcode types.
 */
package com.brinemex.xtremedigitizationengine;

import com.brinemex.core.dom.IDocItem;

import java.awt.Image;
import java.awt.Rectangle;
import java.util.List;

/**
 * The IBarcodeEngine interface represents the operations of a barcode engine.
 */
public interface IBarcodeEngine {

	public abstract BarcodeType getSupportedBarcodeTypes() ;

	public abstract List<IDocItem> decode();
	
	public abstract String getBarcodeEngine();
	
	public abstract List<IDocItem> decode(Image image,Rectangle boundingRectangle, BarcodeType barcodeTypes);
	
	public abstract void setBarcodeDecoderSettings(BarcodeDecoderSettings barcodeDecoderSettings);
	
	public abstract BarcodeDecoderSettings getBarcodeDecoderSettings();
	
}
