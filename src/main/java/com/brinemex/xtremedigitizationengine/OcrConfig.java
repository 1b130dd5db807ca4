package com.brinemex.xtremedigitizationengine;

/**
 * Holds the OCR data path, language and options.
 *
 */
class OcrConfig {
  FontMode options;
  String datapath;
  String language;

  public OcrConfig(String datapath, String language, FontMode options) {
    this.datapath = datapath;
    this.language = language;
    this.options = options;
  }
}
