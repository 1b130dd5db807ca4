package com.brinemex.xtremedigitizationengine;

/**
 * Barcode types a barcode engine can decode.
 */
enum BarcodeType {
}
