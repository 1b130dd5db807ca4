package com.brinemex.xtremedigitizationengine;

/**
 * Fonts the OCR engine recognizes.
 */
enum FontType {
	TimesNewRoman
}
