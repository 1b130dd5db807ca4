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
		 
		XtremeDigitizationEngine sb=new XtremeDigitizationEngine();
		ArrayList arr= new ArrayList();
		arr.add(new Scaling(2f));
		
		sb.getPreferences().getDigitizerSettings().getImageEnhancementSettings().setImageEnhancementMode(ImageEnhancementMode.OFF);
		sb.getPreferences().getDigitizerSettings().getImageEnhancementSettings().setImageEnhancementTechniques(arr);
		BufferedImage bufImage = ImageIO.read(new File(img));
		List doc=sb.recognizeElements(new ImageItem(bufImage), RecognizeElementTypes.TEXT, "");
			
		System.out.println(doc);
		
		final ArrayList elems = (ArrayList) ((DigitizedSegment)doc.get(0)).getElements();
		DigitizedParagraph list=(DigitizedParagraph) elems.get(0);
		
		Iterator it=list.iterator();
		
		while(it.hasNext())
		{
			DocItem item=(DocItem)it.next();
			if((Object)item instanceof Run)
			{
				Run r=(Run)(Object)item;
				System.out.println(Flow.k("")+r.getRunProperties().getFont().getFamilyName()+Flow.k("")+r.getRunProperties().getFont().getSize()+Flow.k(""));
				
				Iterator pit=r.iterator();
				while(pit.hasNext())
				{
					DocItem p1=(DocItem)pit.next();	
					if((Object)p1 instanceof TextItem)
					{
						TextItem tit=(TextItem)(Object)p1;
						System.out.println(Flow.k("")+tit.getText()+Flow.k("")+Flow.k("")+tit.getBoundingRect());
					}
					
					
				}
			}
		}	
		System.out.println();
		
	}

}
