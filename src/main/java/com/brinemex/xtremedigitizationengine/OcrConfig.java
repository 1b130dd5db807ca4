package com.brinemex.xtremedigitizationengine;

/**
 * Holds the OCR data path, language and options.
 *
 */
class OcrConfig {
  F options;
  String datapath;
  String language;

  public OcrConfig(String datapath, String language, F options) {
    this.datapath = datapath;
    this.language = language;
    this.options = options;
  }
}
