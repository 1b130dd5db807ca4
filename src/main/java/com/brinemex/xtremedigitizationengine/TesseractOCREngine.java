/*
 * Wraps the Tesseract C API, through the tess4j JNA bindings, as an OCR engine that turns an image
 * file or an in-memory image into a document tree. Both recognize methods delegate to a
 * testResultIterator overload at word level. That overload hands pixel data to the shared native
 * handle tessApi, walks the recognized words, and groups consecutive words with the same font name
 * and point size into Runs inside one DigitizedParagraph inside one DigitizedSegment. The
 * constructors create the handle and set dataPath, which every recognition call then reads. The
 * path-based overload replaces the handle before use; the image-based one reuses it, and
 * recognize(Image) clears and ends it afterwards.
 */
package com.brinemex.xtremedigitizationengine;

import com.brinemex.core.dom.IDocItem;
import com.brinemex.core.dom.Run;
import com.brinemex.core.dom.RunProperties;
import com.brinemex.core.graphics.Font;
import com.brinemex.core.graphics.Rectangle;
import com.sun.jna.Pointer;

import gab.opencv.Flow;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.imageio.ImageIO;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.TessAPI1;
import net.sourceforge.tess4j.Tesseract1;
import net.sourceforge.tess4j.util.ImageIOHelper;

import org.apache.commons.io.Charsets;

class TesseractOCREngine implements IOCREngine
{
	static int counter=0;
	private OCREngineSettings ocrEngineSettings;
	private FontType supportedFonts = FontType.TimesNewRoman;
	String language;
	/**
	 * Directory passed to TessBaseAPIInit3 as the trained-data location; the constructors derive
	 * it from where the tess4j classes were loaded.
	 */
	String dataPath;
	String fallbackPath;
	/**
	 * Native handle shared by every call on this instance, so two concurrent calls on one instance
	 * would drive the same handle.
	 */
	ITessAPI.TessBaseAPI tessApi;
	private OcrConfig tessConfig;
	/**
	 * Reads the file at imagePath and runs word-level recognition in the language held by the
	 * current settings. Any failure, including a missing file, is rethrown as an XDEException
	 * whose message comes from ExceptionMessages, so the original cause is not carried along.
	 */
	@Override
	public List<IDocItem> recognize(String imagePath, Rectangle boundingRectangle) throws XDEException {
		List<IDocItem> items=new ArrayList<IDocItem>();
		try 
		{
			items=testResultIterator(imagePath,ITessAPI.TessPageIteratorLevel.RIL_WORD, getOCREngineSettings().recognizeLanguage());	
		
		}
		
		catch(Exception ex)
		{
			throw new XDEException(ExceptionMessages.getString(Flow.k("")));
		}
        return items;
	}
	@Override
	public OCREngineSettings getOCREngineSettings() {
		return ocrEngineSettings;
	}
	@Override
	public void setOCREngineSettings(OCREngineSettings ocrEngineSettings) {		
		this.ocrEngineSettings = ocrEngineSettings;		
	}
	@Override
	public FontType getSupportedFonts() {		
		return this.supportedFonts;
	}
	/**
	 * The image must be a BufferedImage: the cast sits outside the try, so any other Image
	 * subclass raises ClassCastException unwrapped. confAndTimeDetails receives the confidence
	 * figures described on the overload. The finally block clears and ends the native handle
	 * whether recognition succeeded or not.
	 */
	@Override
	public List<IDocItem> recognize(Image image, Rectangle boundingRectangle,double[] confAndTimeDetails) throws XDEException {
		List<IDocItem> items=new ArrayList<IDocItem>();
		BufferedImage img= (BufferedImage) image; 
		try
		{
			items=testResultIterator(img, ITessAPI.TessPageIteratorLevel.RIL_WORD,getOCREngineSettings().recognizeLanguage(), confAndTimeDetails);
		}
		catch(Exception ex)
		{
			throw new XDEException(ExceptionMessages.getString(Flow.k("")));			
		}
		finally
		{
			   TessAPI1.TessBaseAPIClear(tessApi);
		       TessAPI1.TessBaseAPIEnd(tessApi); 
		}
		return items;
	}
	@Override
	public void setSupportedFonts(FontType fonts) {
		this.supportedFonts=fonts;		
	}
	/**
	 * Runs the high-level Tesseract1 wrapper over the whole image as one string and prints it to
	 * standard output. It returns null instead of a document tree.
	 */
	public List<IDocItem> testResultIterator_doOCR(BufferedImage img, int level,String language, double[] confAndTimeDetails) throws Exception
	 {
		Tesseract1 tess = new Tesseract1();
		tess.setDatapath(Flow.k(""));tess.setLanguage("");
		String testresult = tess.doOCR(img);
		System.out.println(testresult);
		return null;
	 }
	
	/**
	 * Deletes the current native handle and creates a fresh one before reading, so each call
	 * starts from an uninitialized API. Returns a one-element list holding a DigitizedSegment with
	 * skew 0. Its single DigitizedParagraph contains one Run per stretch of consecutive words with
	 * equal font name and point size.
	 */
	public  List<IDocItem> testResultIterator(String imgPath, int level,String language)  throws XDEException
	 {
        TessAPI1.TessBaseAPIDelete(tessApi);
        tessApi = TessAPI1.TessBaseAPICreate();
        BufferedImage image = null;
		try (FileInputStream imageStream = new FileInputStream(imgPath))
		{ 					
			image=ImageIO.read(imageStream);
		} 
		catch (FileNotFoundException e) 
		{			
			throw new XDEException(Flow.k("")+e.getMessage());
		} 
		catch (IOException e1) 
		{
			throw new XDEException(Flow.k("")+e1.getMessage());
		}
		
        ByteBuffer buff = ImageIOHelper.convertImageData(image);
		// The row stride is bits per pixel times width, rounded up to whole bytes. A 24-bit image
		// 100 px wide gives bytespp 3 and bytespl 300; a 1-bit image 101 px wide gives bytespp 0
		// and bytespl ceil(101/8.0) = 13.
		int bpp = image.getColorModel().getPixelSize();
   	 	int bytespp = bpp / 8;
        int bytespl = (int) Math.ceil(image.getWidth() * bpp / 8.0);
        // Init must come before SetImage and Recognize. PSM_AUTO lets Tesseract work out the page
        // layout itself.
        TessAPI1.TessBaseAPIInit3(tessApi, dataPath, language);
        TessAPI1.TessBaseAPISetPageSegMode(tessApi, ITessAPI.TessPageSegMode.PSM_AUTO);
        TessAPI1.TessBaseAPISetImage(tessApi, buff, image.getWidth(), image.getHeight(), bytespp, bytespl);
        TessAPI1.TessBaseAPIRecognize(tessApi, null);
		   
 	    ITessAPI.TessResultIterator resultIterator = TessAPI1.TessBaseAPIGetIterator(tessApi);
 	   // The page iterator is a view of the result iterator, so they advance together: the box
 	   // read from pageIterator and the text and font read from resultIterator describe the same
 	   // word.
 	   ITessAPI.TessPageIterator pageIterator = TessAPI1.TessResultIteratorGetPageIterator(resultIterator);
       TessAPI1.TessPageIteratorBegin(pageIterator);  		       
 	
       DigitizedSegment pageElement=null;
       List<IDocItem> pageTextElements=new ArrayList<IDocItem>();
       Run oRun=new Run();
       oRun.setRunProperties(new RunProperties());
		List<IDocItem> lines=new ArrayList<IDocItem>();
		// Font name, size and style of the run being collected. The values null and -1 mean not
		// yet seeded, and the first word fills them in.
		String runFontName=null;int runPointSize=-1; int runStyleFlags=-1;
 	    do
 	    {
 	    	Pointer pUtf8Text = TessAPI1.TessResultIteratorGetUTF8Text(resultIterator, level);
 	        // A null text pointer ends the whole walk here, whereas the image-based overload skips
 	        // to the next word instead.
 	        if (pUtf8Text == null) 
 	        	break;
 	        String ocrResult = pUtf8Text.getString(0);
 	        // The text is copied into a Java String first, then the native string is freed; the
 	        // Pointer must not be read after TessDeleteText.
 	        TessAPI1.TessDeleteText(pUtf8Text);
 	       
 	        IntBuffer left = IntBuffer.allocate(1);
 	        IntBuffer top = IntBuffer.allocate(1);
 	        IntBuffer right = IntBuffer.allocate(1);
 	        IntBuffer bottom = IntBuffer.allocate(1);
 	        // Each one-slot IntBuffer serves as an out-parameter, and get() reads the value the
 	        // native call wrote at index 0.
 	        TessAPI1.TessPageIteratorBoundingBox(pageIterator, level, left, top, right, bottom);
 	    
 			int rectLeft= left.get();
 	        int rectTop= top.get();
 	        int rectRight= right.get();
 	        int rectBottom= bottom.get();
 	        
 	        IntBuffer isBold = IntBuffer.allocate(1);
 	        IntBuffer isItalic = IntBuffer.allocate(1);
 	        IntBuffer isUnderlined = IntBuffer.allocate(1);
 	        IntBuffer isMonospace = IntBuffer.allocate(1);
 	        IntBuffer isSerif = IntBuffer.allocate(1);
 	        IntBuffer isSmallcaps = IntBuffer.allocate(1);
 	        IntBuffer pointSize = IntBuffer.allocate(1);
 	        IntBuffer fontId= IntBuffer.allocate(1);
 	        
 	       String wordFontName=TessAPI1.TessResultIteratorWordFontAttributes(resultIterator,isBold ,isItalic ,isUnderlined,isMonospace,isSerif,isSmallcaps,pointSize,fontId);
 	       
 	        boolean bBold = isBold.get() == ITessAPI.TRUE;
 	        boolean bItalic = isItalic.get() == ITessAPI.TRUE;
 	        int wordPointSize = pointSize.get();
 	        // Style flags use the java.awt.Font constants, so bold gives 1, italic 2 and bold
 	        // italic 3.
 	        int wordStyleFlags=0;
 	        if(bBold)wordStyleFlags=wordStyleFlags|java.awt.Font.BOLD;
 	        if(bItalic)wordStyleFlags=wordStyleFlags|java.awt.Font.ITALIC;
 	        if(runFontName==null)
 	        {
 	        	runFontName=wordFontName;
 	        }
 	        
 	        if(runPointSize==-1)
 	        	runPointSize=wordPointSize;
 	        if(runStyleFlags==-1)
 	        	runStyleFlags=wordStyleFlags;
 	        
 	        DigitizedTextItem textItem=new DigitizedTextItem();
 	        // Converts Tesseract's corner coordinates to origin plus size: left 10, top 20, right
 	        // 50, bottom 35 become x 10, y 20, width 40, height 15. The word box also serves as
 	        // the item's only character box.
 	        Rectangle bounds=new Rectangle(rectLeft,rectTop, (rectRight-rectLeft),(rectBottom-rectTop));
 	        textItem.setBoundingRect(bounds);
 	        textItem.setCharBBoxes(new Rectangle[] { bounds });
 	        textItem.setText(ocrResult);
 	        
 	      // a change of font name or size closes the current run and starts a new one
 	      if(Objects.equals(runFontName, wordFontName) && runPointSize==wordPointSize)
	        {
	        }
	       else
	        { 		        	
	        	//add the odoc to line 
	        	oRun=new Run();
 	        	// The closed run holds the words collected so far, with the previous font name and
 	        	// size and the style of that run's first word; a style change alone never splits a
 	        	// run. Example: A and B in Times 12 followed by C in Arial 10 give a Run [A, B] in
 	        	// Times 12 here, and C starts the next run.
 	        	oRun.setRunProperties(new RunProperties());
 	        	oRun.addAll(pageTextElements);
 	        	Font currentFont = new Font(runFontName,runPointSize,runStyleFlags);
 	        	oRun.getRunProperties().setFont(currentFont);
	       
	        	pageTextElements=new ArrayList<IDocItem>();
	        	
	        	runFontName=wordFontName;
	 	        runPointSize=wordPointSize;
	 	        runStyleFlags=wordStyleFlags;
	        	lines.add(oRun);
	        }
	      // The word is added after any split, so it either opens or extends the run for its own
	      // font.
	      pageTextElements.add(textItem);
 	       
 	    } while ((TessAPI1.TessPageIteratorNext(pageIterator, level) == ITessAPI.TRUE));
 	    // Frees the native results; the page iterator belongs to this result iterator and is not
 	    // used afterwards.
 	    TessAPI1.TessResultIteratorDelete(resultIterator);
 	    
 	  //add the odoc to line 
 	    
    	oRun=new Run();
	    // Closes the last run with the words that remain. It is added even when empty, and if the
	    // first text was already null its font is built from the unseeded values: null name, size
	    // -1, style -1.
	    oRun.setRunProperties(new RunProperties());
	    oRun.addAll(pageTextElements);
    	Font currentFont = new Font(runFontName,runPointSize,runStyleFlags);
    	oRun.getRunProperties().setFont(currentFont);
    	lines.add(oRun);
 	   
    	List<IDocItem> pageItems=new ArrayList<IDocItem>();
    	DigitizedParagraph paragraph=new DigitizedParagraph();
 	    paragraph.addAll(lines);
 	    
 	    pageItems.add(paragraph);
 	    
	    pageElement=new DigitizedSegment();
        pageElement.setSkewAngle(0);
		pageElement.setElements(pageItems);
		
	    List<IDocItem> docItems=new ArrayList<IDocItem>();
	    docItems.add(pageElement);
	    
 	    return docItems;
	 }
	/**
	 * Image-based variant of the same walk that also records confidences. It reuses the existing
	 * handle without recreating it, and a failure inside Recognize is only logged, so iteration
	 * proceeds over whatever results exist. Afterwards confAndTimeDetails[0] holds Tesseract's
	 * mean text confidence and [1] the sum of per-word confidences, so the array needs at least
	 * two slots.
	 */
	public  List<IDocItem> testResultIterator(BufferedImage img, int level,String language, double[] confAndTimeDetails)  throws Exception
	 {
		ByteBuffer buff = ImageIOHelper.convertImageData(img);
		int bpp = img.getColorModel().getPixelSize();
   	 	int bytespp = bpp / 8;
        int bytespl = (int) Math.ceil(img.getWidth() * bpp / 8.0);
       
        TessAPI1.TessBaseAPIInit3(tessApi, dataPath, language);
        TessAPI1.TessBaseAPISetPageSegMode(tessApi, ITessAPI.TessPageSegMode.PSM_AUTO);
        TessAPI1.TessBaseAPISetImage(tessApi, buff, img.getWidth(), img.getHeight(), bytespp, bytespl);
            	try
            	{
            		TessAPI1.TessBaseAPIRecognize(tessApi, null);
            	}
            	catch(Exception ex)
            	{
            		XtremeDigitizationEngine.getLogger().debug(Flow.k(""));
            	}
  
 	    ITessAPI.TessResultIterator resultIterator = TessAPI1.TessBaseAPIGetIterator(tessApi);
 	   ITessAPI.TessPageIterator pageIterator = TessAPI1.TessResultIteratorGetPageIterator(resultIterator);
       TessAPI1.TessPageIteratorBegin(pageIterator);  		       
 	
       DigitizedSegment pageElement=null;
       List<IDocItem> pageTextElements=new ArrayList<IDocItem>();
       
       Run oRun=new Run();
       oRun.setRunProperties(new RunProperties());
	   
		List<IDocItem> lines=new ArrayList<IDocItem>();
		String runFontName=null;int runPointSize=-1; int runStyleFlags=-1; float confidence=0;float overallConfidence=0;
 	    do
 	    {
 	    	Pointer pUtf8Text = TessAPI1.TessResultIteratorGetUTF8Text(resultIterator, level);
 	        // In a do-while, continue jumps to the loop condition, so a null text moves on to the
 	        // next word instead of ending the walk.
 	        if (pUtf8Text == null) 
 	        	continue;
 	        
 	       byte[] bytes = pUtf8Text.getString(0).getBytes(Charsets.UTF_8);
 	        final String ocrResult = new String(bytes, Charsets.UTF_8);
 	        
 	        TessAPI1.TessDeleteText(pUtf8Text);
 	        // Confidence is read and summed before the blank check below, so whitespace-only words
 	        // still count. Words scoring 90 and 80 plus a blank scoring 10 sum to 180.
 	        confidence=TessAPI1.TessResultIteratorConfidence(resultIterator, level);
 	        
 	        overallConfidence+=confidence;
 	        IntBuffer left = IntBuffer.allocate(1);
 	        IntBuffer top = IntBuffer.allocate(1);
 	        IntBuffer right = IntBuffer.allocate(1);
 	        IntBuffer bottom = IntBuffer.allocate(1);
 	        TessAPI1.TessPageIteratorBoundingBox(pageIterator, level, left, top, right, bottom);
 	    
 			int rectLeft= left.get();
 	        int rectTop= top.get();
 	        int rectRight= right.get();
 	        int rectBottom= bottom.get();
 	        
 	        IntBuffer isBold = IntBuffer.allocate(1);
 	        IntBuffer isItalic = IntBuffer.allocate(1);
 	        IntBuffer isUnderlined = IntBuffer.allocate(1);
 	        IntBuffer isMonospace = IntBuffer.allocate(1);
 	        IntBuffer isSerif = IntBuffer.allocate(1);
 	        IntBuffer isSmallcaps = IntBuffer.allocate(1);
 	        IntBuffer pointSize = IntBuffer.allocate(1);
 	        IntBuffer fontId= IntBuffer.allocate(1);
 	      
 	       String wordFontName=TessAPI1.TessResultIteratorWordFontAttributes(resultIterator,isBold ,isItalic ,isUnderlined,isMonospace,isSerif,isSmallcaps,pointSize,fontId);
 	       
 	        boolean bBold = isBold.get() == ITessAPI.TRUE;
 	        boolean bItalic = isItalic.get() == ITessAPI.TRUE;
 	        int wordPointSize = pointSize.get();
 	        int wordStyleFlags=0;
 	        if(bBold)wordStyleFlags=wordStyleFlags|java.awt.Font.BOLD;
 	        if(bItalic)wordStyleFlags=wordStyleFlags|java.awt.Font.ITALIC;
 	       
	       // Run fields are seeded even from a blank word, so the first run can take its font from
	       // a word that is then skipped.
	       if(runFontName==null)
 	        {
 	        	runFontName=wordFontName;
 	        }
 	        
 	       if(runPointSize==-1)
 	        runPointSize=wordPointSize;
 	       if(runStyleFlags==-1)
 	        runStyleFlags=wordStyleFlags;
 	       
 	       // Blank results produce no text item and never split a run.
 	       if(ocrResult.trim().isEmpty())
 	        	continue;
 	       
 	       
 	       DigitizedTextItem textItem=new DigitizedTextItem();
 	        Rectangle bounds=new Rectangle(rectLeft,rectTop, (rectRight-rectLeft),(rectBottom-rectTop));
 	        textItem.setBoundingRect(bounds);
 	        textItem.setConfidenceValue(confidence);
 	        textItem.setCharBBoxes(new Rectangle[] { bounds });
 	        textItem.setText(ocrResult);
 	        
 	      // a change of font name or size closes the current run and starts a new one
 	      if(Objects.equals(runFontName, wordFontName) && runPointSize==wordPointSize)
	        {
	        }
	       else
	        { 		        	
	        	//add the odoc to line 
	        	oRun=new Run();
 	        	oRun.setRunProperties(new RunProperties());
 	        	oRun.addAll(pageTextElements);
 	        	Font currentFont = new Font(runFontName,runPointSize,runStyleFlags);
 	        	oRun.getRunProperties().setFont(currentFont);
	       
	        	pageTextElements=new ArrayList<IDocItem>();
	        	
	        	runFontName=wordFontName;
	 	        runPointSize=wordPointSize;
	 	        runStyleFlags=wordStyleFlags;
	        	lines.add(oRun);
	        }
	      pageTextElements.add(textItem);
 	       
 	    } while ((TessAPI1.TessPageIteratorNext(pageIterator, level) == ITessAPI.TRUE));
 	    TessAPI1.TessResultIteratorDelete(resultIterator);
 	    
 	  //add the odoc to line 
 	    
    	oRun=new Run();
	    oRun.setRunProperties(new RunProperties());
	    oRun.addAll(pageTextElements);
    	Font currentFont = new Font(runFontName,runPointSize,runStyleFlags);
    	oRun.getRunProperties().setFont(currentFont);
    	lines.add(oRun);
 	   
    	List<IDocItem> pageItems=new ArrayList<IDocItem>();
    	DigitizedParagraph paragraph=new DigitizedParagraph();
 	    paragraph.addAll(lines);
 	    
 	    pageItems.add(paragraph);
 	    
	    pageElement=new DigitizedSegment();
        pageElement.setSkewAngle(0);
		pageElement.setElements(pageItems);
		
	    List<IDocItem> docItems=new ArrayList<IDocItem>();
	    docItems.add(pageElement);
	    
	    //conf
	    confAndTimeDetails[0] = TessAPI1.TessBaseAPIMeanTextConf(tessApi);
	    confAndTimeDetails[1] = overallConfidence;
	    XtremeDigitizationEngine.getLogger().debug(Flow.k(""));
	    
 	    return docItems;
	 }

	
    /**
     * Creates the native handle and sets dataPath from the parent directory of the jar or class
     * folder that TessAPI1 was loaded from. The code-source path is URL-decoded first, so escapes
     * such as %20 become spaces. If the decoding charset is unsupported, the error is logged and
     * rethrown as XDEException.
     */
    public TesseractOCREngine() throws  XDEException
    {
    	tessApi = TessAPI1.TessBaseAPICreate();
    	dataPath="";
    	fallbackPath="";
        String path=TessAPI1.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        String decodedPath;
		try 
		{
			decodedPath = URLDecoder.decode(path, Flow.k(""));
			File jardir = new File(decodedPath);
	        // getParent drops the last path element, so a code source at /opt/app/lib/tess4j.jar
	        // yields /opt/app/lib before the suffix is appended.
	        dataPath= jardir.getParent() +Flow.k("");
	        XtremeDigitizationEngine.getLogger().debug(Flow.k("")+dataPath);
		} 
		catch (UnsupportedEncodingException e1)
		{
			XtremeDigitizationEngine.getLogger().debug(Flow.k(""));			
			throw new XDEException(Flow.k("")+e1.getMessage());
		}
        // recognize reads the language from these settings rather than from the language field.
        ocrEngineSettings=new OCREngineSettings("", FontType.TimesNewRoman);							
		tessConfig = new OcrConfig(dataPath,"", FontMode.Default);
    }
    
    /**
     * Same setup as the no-argument constructor, except that the given language seeds both the
     * engine settings and tessConfig.
     */
    public TesseractOCREngine(String language) throws  XDEException
    {
    	tessApi = TessAPI1.TessBaseAPICreate();
    	dataPath="";
    	fallbackPath="";
        String path=TessAPI1.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        String decodedPath;
		try 
		{
			decodedPath = URLDecoder.decode(path, Flow.k(""));
			File jardir = new File(decodedPath);
	        dataPath= jardir.getParent() +Flow.k("");
	        XtremeDigitizationEngine.getLogger().debug(Flow.k("")+dataPath);
		} 
		catch (UnsupportedEncodingException e1)
		{
			XtremeDigitizationEngine.getLogger().debug(Flow.k(""));			
			throw new XDEException(Flow.k("")+e1.getMessage());
		}
        ocrEngineSettings=new OCREngineSettings(language,FontType.TimesNewRoman);							
		tessConfig = new OcrConfig(dataPath,language, FontMode.Default);
    }
    
}
