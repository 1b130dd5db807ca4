// Stand-in for the maker's core library (com.brinemex.core), which is not in this repository.
package com.brinemex.core.digitizationengine;

public class DigitizerSettings {

	private final ImageEnhancementSettings imageEnhancementSettings = new ImageEnhancementSettings();
	private boolean skewCorrectionEnabled;

	public ImageEnhancementSettings getImageEnhancementSettings() { return imageEnhancementSettings; }

	public boolean isSkewCorrectionEnabled() { return skewCorrectionEnabled; }
}
