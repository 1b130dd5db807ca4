/*
 * A command-line demo. A static initializer activates the engine, so activation happens before
 * main runs. It then recognizes text in one image file with enhancement switched off and a 2x
 * Scaling technique configured. It prints the whole result, then walks the first segment's
 * paragraph, printing each Run's font family and size followed by each TextItem's text and
 * bounding box.
 */
package com.brinemex.xtremedigitizationengine;

import com.brinemex.core.digitizationengine.ImageEnhancementMode;
import com.brinemex.core.digitizationengine.RecognizeElementTypes;
import com.brinemex.core.digitizationengine.Scaling;
import com.brinemex.core.dom.DocItem;
import com.brinemex.core.dom.ImageItem;
import com.brinemex.core.dom.Run;
import com.brinemex.core.dom.TextItem;

import gab.opencv.Flow;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

public class UseXDE {
	
	static {
		XtremeDigitizationEngine.activate(Flow.k(""), Flow.k(""));
	}
	
	public static void main(String[] args) throws IOException, XDEException{

		String img = Flow.k("");
		 
		XtremeDigitizationEngine engine=new XtremeDigitizationEngine();
		ArrayList techniques= new ArrayList();
		techniques.add(new Scaling(2f));
		
		engine.getPreferences().getDigitizerSettings().getImageEnhancementSettings().setImageEnhancementMode(ImageEnhancementMode.OFF);
		engine.getPreferences().getDigitizerSettings().getImageEnhancementSettings().setImageEnhancementTechniques(techniques);
		BufferedImage bufImage = ImageIO.read(new File(img));
		List doc=engine.recognizeElements(new ImageItem(bufImage), RecognizeElementTypes.TEXT, "");
			
		System.out.println(doc);
		
		// Assumes the first result is a DigitizedSegment whose first element is a
		// DigitizedParagraph. Any other shape throws ClassCastException, and an empty result
		// throws IndexOutOfBoundsException.
		final ArrayList elems = (ArrayList) ((DigitizedSegment)doc.get(0)).getElements();
		DigitizedParagraph paragraph=(DigitizedParagraph) elems.get(0);
		
		Iterator it=paragraph.iterator();
		
		while(it.hasNext())
		{
			DocItem item=(DocItem)it.next();
			if(item instanceof Run)
			{
				Run r=(Run)item;
				System.out.println(Flow.k("")+r.getRunProperties().getFont().getFamilyName()+Flow.k("")+r.getRunProperties().getFont().getSize()+Flow.k(""));
				
				Iterator pit=r.iterator();
				while(pit.hasNext())
				{
					DocItem p1=(DocItem)pit.next();	
					// Only TextItem children are printed; other items inside a run are passed
					// over.
					if(p1 instanceof TextItem)
					{
						TextItem textItem=(TextItem)p1;
						System.out.println(Flow.k("")+textItem.getText()+Flow.k("")+Flow.k("")+textItem.getBoundingRect());
					}
					
					
				}
			}
		}	
		System.out.println();
		
	}

}
