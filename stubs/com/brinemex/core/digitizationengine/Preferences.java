// Stand-in for the maker's core library (com.brinemex.core), which is not in this repository.
package com.brinemex.core.digitizationengine;

public class Preferences implements IDigitizationEnginePreferences {

	private final DigitizerSettings digitizerSettings = new DigitizerSettings();

	public DigitizerSettings getDigitizerSettings() { return digitizerSettings; }
}
