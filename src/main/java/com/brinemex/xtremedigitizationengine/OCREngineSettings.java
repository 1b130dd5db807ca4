package com.brinemex.xtremedigitizationengine;

/**
 * Settings holding the OCR language and font.
 */
class OCREngineSettings {

    /**
     * The language.
     */
    private String language = "";

    /**
     * Default font.
     */
    private FontType font = FontType.TimesNewRoman;

    /**
     * Instantiates a new OCR engine settings.
     */
	public OCREngineSettings(){}

    /**
     * Instantiates a new OCR engine settings.
     *
     * @param language the language
     * @param font     the font
     */
    public OCREngineSettings(String language, FontType font) {
        this.language = language;
        this.font = font;
    }

    /**
     * Gets the language.
     *
     * @return the language
     */
    public String recognizeLanguage() {
        return language;
    }

    /**
     * Gets the font.
     *
     * @return the font
     */
    public FontType RecognizeFonts() {
        return font;
    }
}
