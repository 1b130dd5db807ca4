package com.brinemex.xtremedigitizationengine;

import com.brinemex.core.dom.IDocItem;
import com.brinemex.core.graphics.Rectangle;

import java.awt.Image;
import java.util.List;

/**
 * The IOCREngine interface represents the functionality of an OCR engine:
 * recognizing text and providing OCREngineSettings.
 */
public interface IOCREngine {

    /**
     * Gets the OCR engine settings.
     *
     * @return the OCR engine settings
     */
    OCREngineSettings getOCREngineSettings();

    /**
     * Sets the OCR engine settings.
     *
     * @param xDESettings the new OCR engine settings
     */
    void setOCREngineSettings(OCREngineSettings xDESettings);

    /**
     * Gets the supported fonts.
     *
     * @return the supported fonts
     */
    FontType getSupportedFonts() ;

    /**
     * Sets the supported fonts.
     *
     * @param fontType the new supported fonts
     */
    void setSupportedFonts(FontType fontType) ;

    /**
     * Scan.
     *
     * @param inputfile the inputfile
     * @param rect the rect
     * @return the list
     * @throws XDEException 
     */
    List<IDocItem> recognize(String inputfile, Rectangle rect) throws XDEException;


    /**
     * Scan.
     *
     * @param awtImage the awt image
     * @param rect the rect
     * @return the list
     * @throws XDEException 
     */
    List<IDocItem> recognize(Image awtImage, Rectangle rect,double[] confAndTimeDetails) throws XDEException;

}
