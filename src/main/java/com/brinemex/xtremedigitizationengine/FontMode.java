package com.brinemex.xtremedigitizationengine;

/**
 * Font options of the OCR configuration.
 */
enum FontMode {
	Default
}
