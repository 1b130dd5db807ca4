package com.brinemex.xtremedigitizationengine;

class BarcodeDecoderSettings {

    /**
     * @param barcodeTypes the barcode types (currently ignored)
     */
    public BarcodeDecoderSettings(BarcodeType barcodeTypes) {

    }

    public BarcodeType RecognizeBarcodeTypes() {
		return null;
	}

	public BarcodeDecoderSettings() {
	}
}
