/*
 * Runs OCR on an image item through an engine class named in a classpath resource, with optional
 * skew correction and image enhancement, then maps text bounds back onto the original image.
 * Static initialization records a temp directory in a system property, loads native libraries when
 * the OS name matches, picks the engine class and starts in trial mode. activate sets the shared
 * valid and trial flags from a key pair through LicenseValidator, and in trial mode
 * recognizeElements returns an empty list unless an allowed caller is on the stack. In AUTO mode
 * several enhancement settings are each recognized, and the run with the highest second confidence
 * value is kept.
 */
package com.brinemex.xtremedigitizationengine;

import com.brinemex.core.digitizationengine.Binarization;
import com.brinemex.core.digitizationengine.Gray;
import com.brinemex.core.digitizationengine.IDigitizationEngine;
import com.brinemex.core.digitizationengine.IDigitizationEnginePreferences;
import com.brinemex.core.digitizationengine.ImageEnhancementMode;
import com.brinemex.core.digitizationengine.ImageEnhancementTechnique;
import com.brinemex.core.digitizationengine.Preferences;
import com.brinemex.core.digitizationengine.RecognizeElementTypes;
import com.brinemex.core.digitizationengine.Scaling;
import com.brinemex.core.digitizationengine.Sharpening;
import com.brinemex.core.dom.IDocItem;
import com.brinemex.core.dom.ImageItem;
import com.brinemex.core.dom.Run;
import com.brinemex.core.dom.TextItem;
import com.brinemex.core.graphics.Rectangle;
import com.recognition.software.jdeskew.ImageUtil;

import gab.opencv.Flow;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import net.sourceforge.lept4j.Leptonica;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XtremeDigitizationEngine
		implements
		IDigitizationEngine
{

	Rectangle convertRect2dToBrinemexRectangle(Rectangle2D rect)
	{
		return new Rectangle((float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(),
				(float) rect.getHeight());
	}

	/**
	 * Filled in place by ocrEngine.recognize: index 1 ranks AUTO runs and index 0 becomes each
	 * segment's confidence value. In AUTO mode it is replaced by the stored copy of the winning
	 * run, and getTestDetails hands out this same array.
	 */
	double[] confidences = new double[]
	{ 0, 0, 0 };

	private static Logger logger = null;

	/**
	 * A valid activation whose authorization key equals this value still leaves trial mode on.
	 */
	private static String expectedKey;

	/**
	 * Static, so one activation applies to every instance.
	 */
	private static boolean valid;

	private static boolean trial;

	private Preferences preferences;
	/**
	 * Runs once on class load; the trial flag stays true until activate clears it.
	 */
	static
	{

		String tDir = null;
		File temp;
		try
		{
			// A throwaway temp file reveals the temp directory; on any failure a fixed fallback is
			// stored in the same property.
			temp = File.createTempFile(Flow.k(""), Flow.k(""));
			tDir = temp.getParent();
			temp.deleteOnExit();
			String key = Flow.k("");
			System.setProperty(key, tDir);
			tDir = tDir.replace(Flow.k(""),Flow.k(""));
		}
		catch (Exception e)
		{
			tDir = Flow.k("");
			String key = Flow.k("");
			System.setProperty(key, tDir);
			System.err.println();
		}
		logger = LoggerFactory.getLogger(Flow.k(""));
		logger.info(Flow.k(""));

		logger.debug(Flow.k("") + tDir);

		try
		{
			try
			{
				String osName = System.getProperty(Flow.k(""));

				// Any Throwable here, including a failed System.load or a null property, triggers
				// one retry with the alternate library directory; errors from the retry are only
				// printed.
				if (osName.toLowerCase().indexOf(Flow.k("")) != -1)
				{
					// try to copy so and dll to a temporary folder
					copyResourceToFolderForLinuxAndLoadSOFiles(true);
				}
			}
			catch (Throwable ex)
			{
				// on failure retry with the alternate library location
				logger.error(Flow.k(""));

				try
				{
					copyResourceToFolderForLinuxAndLoadSOFiles(false);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				catch (URISyntaxException e)
				{
					e.printStackTrace();
				}
			}
		}
		finally
		{

		}

		String resName = Flow.k("");
		InputStream in = null;
		BufferedReader reader = null;

		try
		{
			in = XtremeDigitizationEngine.class.getClassLoader().getResourceAsStream(resName);
			if (in != null)
			{

				reader = new BufferedReader(new InputStreamReader(in));

				String currentClassName = null;
				// Each line is a class name; every line that loads overwrites ocrEngineClass, so
				// the last loadable one wins and the rest are skipped silently.
				while ((currentClassName = reader.readLine()) != null)
				{
					try
					{

						ocrEngineClass = (Class<? extends IOCREngine>) Class.forName(currentClassName);

					}
					catch (ClassNotFoundException err)
					{
						// do nothing
					}
					catch (Exception err)
					{
						// ignore and read the next line
					}
				}

			}

		}
		catch (IOException ex2)
		{

		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException ex)
				{
					logger.error(Flow.k("") + ex.getMessage());
					System.err.println(Flow.k("") + ex.getMessage());

				}
			}
			if (reader != null)
			{
				try
				{
					reader.close();

				}
				catch (IOException ex)
				{
					logger.error(Flow.k("") + ex.getMessage());
					System.err.println(Flow.k("") + ex.getMessage());
				}
			}
		}

		expectedKey = "";
		trial = true;
	}

	/**
	 * Stays null when the resource is missing or no line loads, and recognizeElements then fails
	 * on the getConstructor call.
	 */
	static Class<? extends IOCREngine> ocrEngineClass;

	/**
	 * Replaced on every recognizeElements call by a new engine built with that call's language.
	 */
	IOCREngine ocrEngine;

	public XtremeDigitizationEngine()
	{
		preferences = new Preferences();
	}

	public static void activate(String authorizationKey, String productKey)
	{
		if (authorizationKey == null || productKey == null)
		{
			valid = false;
		}
		// These checks do not return early; a null key makes LicenseValidator.check throw, and the
		// catch turns that into valid false.
		if (authorizationKey == "" || productKey == "")
		{
			valid = false;
		}
		try
		{
			valid = LicenseValidator.check(authorizationKey, productKey);
		}
		catch (Exception e)
		{

			valid = false;
		}

		if (valid)
		{
			// Trial mode is cleared only by a valid pair whose authorization key differs from
			// expectedKey.
			trial = authorizationKey.equals(expectedKey);
		}
		else
		{
			trial = true;
		}

	}

	static Rectangle rotatedBounds(Rectangle2D rect, int imageWidth, int imageHeight, double skewAngle)
	{
		AffineTransform at;
		Rectangle rotatedRect;
		// Rotates about the image centre with integer division, so a width of 101 gives a centre x
		// of 50.
		at = AffineTransform.getRotateInstance(Math.toRadians(skewAngle), imageWidth / 2, imageHeight / 2);
		// Returns the axis-aligned box around the rotated shape, which grows for angles off
		// multiples of 90: a 10 by 10 square turned 45 degrees gives about 14.14 by 14.14.
		Rectangle2D rect2 = (new GeneralPath(rect)).createTransformedShape(at).getBounds2D();

		rotatedRect = new Rectangle((float) rect2.getX(), (float) rect2.getY(), (float) rect2.getWidth(),
				(float) rect2.getHeight());

		return rotatedRect;
	}

	protected static boolean isTrial()
	{
		return trial;
	}

	public static void copyResourceToFolderForLinuxAndLoadSOFiles(boolean tryWithUbuntuTypeLinuxFirst) throws IOException,
			URISyntaxException
	{
		logger.debug(Flow.k(""));
		Class clazz = Leptonica.class;
		logger.debug(Flow.k(""));
		String version;
		ReadPropertiesFile obj = ReadPropertiesFile.getInstance();
		try
		{
			// The library version comes from the properties file, with a fixed fallback when the
			// lookup throws.
			version = obj.getValue(Flow.k(""));
		}
		catch (Exception ex)
		{
			version = Flow.k("");
			logger.debug(Flow.k(""));

		}
		String arcDir = null;
		String arcDirHardFloat = null;

		String resourceName = null;
		String resourceNameHardFloat = null;

		if (tryWithUbuntuTypeLinuxFirst)
		{
			arcDir = Flow.k("");
			arcDirHardFloat = Flow.k("");
		}
		else
		{
			arcDir = Flow.k("");
			arcDirHardFloat = Flow.k("");
		}

		// The non-short-circuit | calls getLinuxDistributionDetials all four times, and each call
		// starts an external process; a match overrides both directory choices from the flag.
		if (getLinuxDistributionDetials().toLowerCase().contains(Flow.k("")) | getLinuxDistributionDetials().toLowerCase().contains(Flow.k(""))
				| getLinuxDistributionDetials().toLowerCase().contains(Flow.k("")) | getLinuxDistributionDetials().toLowerCase().contains(Flow.k("")))

		{
			arcDir = Flow.k("");
			arcDirHardFloat = Flow.k("");
		}
		resourceName = Flow.k("") + arcDir + Flow.k("") + version;

		resourceNameHardFloat = Flow.k("") + arcDirHardFloat + Flow.k("") + version;
		URL loc = clazz.getProtectionDomain().getCodeSource().getLocation();
		URI uri = new URI(loc.toString());
		String locationAsStr = new File(uri).getParent();

		String locationStr = null;

		// The library directory is built from a system property plus the chosen architecture
		// directory, and the jar copy happens only when the target file is absent.
		if (System.getProperty(Flow.k("")).indexOf(Flow.k("")) != -1)
		{
			logger.debug(Flow.k(""));

			locationStr = System.getProperty(Flow.k("")) + Flow.k("") + Flow.k("") + arcDir;

			File libFile = new File(locationStr + Flow.k("") + version);

			if (libFile.exists() == false)
			{
				logger.debug(Flow.k(""));
				try
				{

					// Copy failures in this branch are only logged, so System.load then throws if
					// the file is still missing.
					copyJarFileResource(clazz, resourceName, locationStr);
				}
				catch (Exception e)
				{
					logger.debug(Flow.k(""));
				}

				logger.debug(Flow.k(""));
			}
			System.load(libFile.getAbsolutePath());
			logger.debug(Flow.k(""),
					Arrays.toString(new String[]
					{ locationAsStr + Flow.k("") + libFile.getAbsolutePath(),
							locationAsStr + Flow.k("") + version }));
		}
		else
		{
			// In this branch copy errors propagate; when neither marker matches, nothing is loaded
			// and no error is raised.
			if (System.getProperty(Flow.k("")).indexOf(Flow.k("")) != -1)
			{
				logger.debug(Flow.k(""));
				locationStr = System.getProperty(Flow.k("")) + Flow.k("") + Flow.k("") + arcDirHardFloat;

				File libFile = new File(locationStr + Flow.k("") + version);

				if (libFile.exists() == false)
				{
					logger.debug(Flow.k(""));
					copyJarFileResource(clazz, resourceNameHardFloat, locationStr);

					logger.debug(Flow.k(""));
				}
				System.load(libFile.getAbsolutePath());
				logger.debug(Flow.k(""),
						Arrays.toString(new String[]
						{ locationAsStr + Flow.k("") + libFile.getAbsolutePath(),
								locationAsStr + Flow.k("") + version }));
			}
		}
	}

	private boolean isAllowedCaller()
	{
		// Checks every frame of the current stack, this method's own included, for a
		// class-plus-method string starting with the allowed prefix.
		StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
		for (int i = 0; i < stackTraceElements.length; i++)
		{
			if ((stackTraceElements[i].getClassName() + Flow.k("") + stackTraceElements[i].getMethodName()).startsWith(Flow.k("")))
			{
				return true;
			}
		}
		return false;
	}

	protected static boolean isValid()
	{
		return valid;
	}

	/**
	 * Copies a resource from a jar file into the given directory, unless a file with the same name
	 * already exists there.
	 * 
	 * @param aClassInSrcJar
	 *            class used to resolve the resource and derive its file name
	 * @param resFullPathInJar
	 *            full path of the resource inside the jar file
	 * @param outputDirToCopy
	 *            directory the file is copied to; created if missing
	 * @throws IOException
	 *             if reading the resource or writing the file fails
	 */
	public static void copyJarFileResource(Class aClassInSrcJar, String resFullPathInJar, String outputDirToCopy) throws IOException
	{

		URL fileUrl = aClassInSrcJar.getResource(resFullPathInJar);
		// The file name comes from the URL found through aClassInSrcJar, but the bytes are read
		// through ImageUtil's class; a resource missing from either lookup gives null and a
		// NullPointerException.
		String fileName = new File(fileUrl.getPath()).getName();

		InputStream fileInput = ImageUtil.class.getResourceAsStream(resFullPathInJar);
		ByteArrayOutputStream bab = new ByteArrayOutputStream();

		int read = 0;
		byte buf[] = new byte[1024];
		// The whole resource is buffered in memory before the output file is checked, so it is
		// read even when the copy is skipped.
		while ((read = fileInput.read(buf, 0, buf.length)) > -1)
			bab.write(buf, 0, read);

		bab.close();
		buf = bab.toByteArray();
		fileInput.close();

		File outputDirInFile = new File(outputDirToCopy);
		if (outputDirInFile.exists() == false)
		{
			outputDirInFile.mkdirs();
		}
		File file = new File(outputDirToCopy, fileName);
		if (file.exists() == false)
		{

			logger.debug(Flow.k("") + file);

			BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(file));
			fos.write(buf);
			fos.flush();
			fos.close();

		}
		logger.debug(Flow.k("") + file.getAbsolutePath());
	}

	public List<IDocItem> recognizeElements(ImageItem input, RecognizeElementTypes elementTypes, String language)
			throws XDEException
	{
		// Outside trial mode the caller check is skipped entirely.
		if (isTrial())
		{

			boolean allowed = isAllowedCaller();
			if (allowed == false)
			{
				logger.debug(Flow.k(""));
				return new ArrayList<IDocItem>();
			}
		}

		if(input.getImage() == null){
			logger.debug(Flow.k(""));
			return new ArrayList<IDocItem>();
		}
		DigitizedSegment page = new DigitizedSegment();
		page.setOriginalImage(input);
		List<IDocItem> elementsList = new ArrayList<IDocItem>();
		try
		{
			try
			{
				// A new engine per call through its String constructor; reflective failures become
				// XDEException, and for InvocationTargetException the cause's message is used.
				ocrEngine = getOcrEngineClass().getConstructor(String.class).newInstance(language);
			}
			catch (IllegalArgumentException e)
			{
				throw new XDEException(e.getMessage());
			}
			catch (InvocationTargetException e)
			{
				throw new XDEException(e.getCause().getMessage());
			}
			catch (NoSuchMethodException e)
			{
				throw new XDEException(e.getMessage());
			}
			catch (SecurityException e)
			{
				throw new XDEException(e.getMessage());
			}
		}
		catch (InstantiationException e)
		{
			throw new XDEException(Flow.k("") + e.getMessage());
		}
		catch (IllegalAccessException e)
		{
			throw new XDEException(Flow.k("") + e.getMessage());
		}
		// Assumes the item holds a BufferedImage; any other image type throws ClassCastException.
		BufferedImage bImg = (BufferedImage) input.getImage();

		// A one-element array lets correctImageSkew report the angle it used; it stays 0.0 when no
		// correction ran.
		double[] skewAngle = new double[]
		{ 0.0 };
		boolean rescale = false;
		boolean skewCorrected = false;
		boolean skewCorrectionEnabled;
		ImageEnhancementMode mode;

		float scalingFactor = 0.0f;

		List<IDocItem> lst;

		// Results are keyed by confidences[1], so two settings with equal confidence collapse and
		// the later one overwrites.
		HashMap<Double, List<IDocItem>> listMap = new HashMap<Double, List<IDocItem>>();

		HashMap<Double, double[]> confiArr = new HashMap<Double, double[]>();

		BufferedImage processedImg = bImg;
		mode = preferences.getDigitizerSettings().getImageEnhancementSettings().getImageEnhancementMode();
		skewCorrectionEnabled = preferences.getDigitizerSettings().isSkewCorrectionEnabled();
		if (mode == ImageEnhancementMode.AUTO)
		{
			logger.debug(Flow.k(""));
			ArrayList<String> settingVector = new ArrayList<String>();
			settingVector.add("");
			settingVector.add(Flow.k(""));
			settingVector.add(Flow.k(""));

			if (skewCorrectionEnabled)
			{
				try
				{
					logger.debug(Flow.k(""));
					processedImg = ImageProcessing.correctImageSkew(processedImg, skewAngle);
				}
				catch (Exception err)
				{
					logger.debug(Flow.k("") + err.getMessage());
				}
				skewCorrected = true;
			}

			// Confidence of the last run that scaled, or -1.0 when none did, used after selection
			// to decide whether bounds need unscaling.
			double scaledConfidence = -1.0;
			BufferedImage unenhancedImg = processedImg;

			for (int i = 0; i < settingVector.size(); ++i)
			{
				// Every setting starts again from the same deskewed image rather than from the
				// previous setting's output.
				processedImg = unenhancedImg;
				rescale = false;
				ArrayList<ImageEnhancementTechnique> techniques = new ArrayList<ImageEnhancementTechnique>();

				StringTokenizer tokenizer = new StringTokenizer(settingVector.get(i), Flow.k(""));
				while (tokenizer.hasMoreElements())
				{
					String techTypes = (String) tokenizer.nextElement();
					if (techTypes.toLowerCase().contains(Flow.k("")))
					{
						String[] scalingString = techTypes.split(Flow.k(""));
						String scaleFactor = scalingString[scalingString.length - 1];
						// The factor is the last piece after splitting the token; an unparsable
						// factor throws NumberFormatException out of this method.
						scalingFactor = Float.parseFloat(scaleFactor);
						techniques.add(new Scaling(scalingFactor));
					}
					else if (techTypes.equalsIgnoreCase(Flow.k("")))
					{
						techniques.add(new Sharpening());
					}
					else if (techTypes.equalsIgnoreCase(Flow.k("")))
					{
						techniques.add(new Gray());
					}
					else if (techTypes.equalsIgnoreCase(Flow.k("")))
					{
						techniques.add(new Binarization());
					}
				}
				// Techniques are applied in the order they were listed in the setting string.
				List<ImageEnhancementTechnique> tempClone = (List<ImageEnhancementTechnique>) techniques.clone();
				techniques.clear();
				for (int j = 0; j < tempClone.size(); j++)
				{
					ImageEnhancementTechnique tech = tempClone.get(j);

					if (tech instanceof Scaling)
					{

						Scaling scalingTechnique = (Scaling) tech;

						processedImg = ImageProcessing.getScaledImage(processedImg, scalingTechnique.getScalingFactor());
						rescale = true;
						scalingFactor = scalingTechnique.getScalingFactor();
						logger.debug(Flow.k(""));
					}
					else if (tech instanceof Sharpening)
					{
						processedImg = ImageProcessing.getSharpenedImage(processedImg);
						logger.debug(Flow.k(""));
					}
					else if (tech instanceof Gray)
					{
						processedImg = ImageProcessing.convertToGray(processedImg);
						logger.debug(Flow.k(""));
					}
					else if (tech instanceof Binarization)
					{
						processedImg = ImageProcessing.convertToBinary(processedImg);
						logger.debug(Flow.k(""));
					}

				}

				lst = ocrEngine.recognize(processedImg, null, confidences);

				listMap.put(confidences[1], lst);

				// The engine reuses confidences, so a copy is stored for each run.
				double[] tmpConfArr = new double[]
				{ confidences[0], confidences[1], confidences[2] };

				confiArr.put(confidences[1], tmpConfArr);

				if (rescale == true)
				{
					scaledConfidence = confidences[1];
				}
			}

			// Only keys above 0 can win; when none is, the lookup uses 0.0 and finds a list only
			// if a run scored exactly 0.
			double selectedaccuracy = 0;
			Iterator<Map.Entry<Double, List<IDocItem>>> itr1 = listMap.entrySet().iterator();
			while (itr1.hasNext())
			{
				Map.Entry<Double, List<IDocItem>> entry = itr1.next();
				Double accuracyvalue = entry.getKey();

				if (selectedaccuracy < accuracyvalue)
				{
					selectedaccuracy = accuracyvalue;
				}
			}

			lst = listMap.get(selectedaccuracy);

			confidences = confiArr.get(selectedaccuracy);

			// Unscaling is switched on only when the winner's confidence equals the scaled run's,
			// and it then uses the last scalingFactor set.
			if (selectedaccuracy == scaledConfidence)
			{
				rescale = true;
			}
			else
			{
				rescale = false;
			}
			elementsList = lst;
		}
		else if (mode == ImageEnhancementMode.USE_SPECIFIED_TECHNIQUES)
		{
			logger.debug(Flow.k(""));
			// Applies the preference techniques in list order, followed by a single OCR call.
			List<ImageEnhancementTechnique> technique = preferences.getDigitizerSettings()
					.getImageEnhancementSettings().getImageEnhancementTechniques();

			if (skewCorrectionEnabled)
			{
				try
				{
					logger.debug(Flow.k(""));
					processedImg = ImageProcessing.correctImageSkew(processedImg, skewAngle);
					skewCorrected = true;
				}
				catch (Exception err)
				{
					logger.debug(Flow.k(""));
				}
			}

			for (int i = 0; i < technique.size(); ++i)
			{

				ImageEnhancementTechnique tech = technique.get(i);
				if (tech instanceof Scaling)
				{
					Scaling scalingTechnique = (Scaling) tech;
					processedImg = ImageProcessing.getScaledImage(processedImg, scalingTechnique.getScalingFactor());
					rescale = true;
					scalingFactor = scalingTechnique.getScalingFactor();
					logger.debug(Flow.k(""));
				}
				else if (tech instanceof Sharpening)
				{
					processedImg = ImageProcessing.getSharpenedImage(processedImg);
					logger.debug(Flow.k(""));

				}
				else if (tech instanceof Gray)
				{
					processedImg = ImageProcessing.convertToGray(processedImg);
					logger.debug(Flow.k(""));
				}
				else if (tech instanceof Binarization)
				{
					processedImg = ImageProcessing.convertToBinary(processedImg);
					logger.debug(Flow.k(""));
				}
			}

			lst = ocrEngine.recognize(processedImg, null, confidences);

			elementsList = lst;
		}
		else if (mode == ImageEnhancementMode.OFF)
		{

			// Deskew failures in this mode are ignored silently and skewCorrected stays false.
			if (skewCorrectionEnabled)
			{
				try
				{
					processedImg = ImageProcessing.correctImageSkew(processedImg, skewAngle);
					skewCorrected = true;
				}
				catch (Exception err)
				{

				}
			}
			
			lst = ocrEngine.recognize(processedImg, null, confidences);

			elementsList = lst;
		}

		// For any other mode elementsList is still the empty list created above, so nothing is
		// returned.
		int n = 0;
		while (n < elementsList.size())
		{
			// Each result is cast to DigitizedSegment; only text items inside runs of a segment's
			// first paragraph have their bounds adjusted.
			DigitizedSegment item = (DigitizedSegment) elementsList.get(n);
			item.setSkewAngle(skewAngle[0]);
			item.setConfidenceValue((float) confidences[0]);
			// Scaling is undone before rotation so rotation works in original-image coordinates: x
			// 200 with factor 2.0 becomes 100.
			if (rescale)
			{

				logger.debug(Flow.k(""));
				List<IDocItem> ar = item.getElements();
				DigitizedParagraph paragraph = (DigitizedParagraph) ar.get(0);
				for (IDocItem element : paragraph)
				{
					if (element instanceof Run)
					{
						Run run = (Run) element;
						for (IDocItem element2 : run)
						{
							if (element2 instanceof TextItem)
							{
								TextItem txt = (TextItem) element2;
								Rectangle bounds = txt.getBoundingRect();
								bounds.setX(bounds.getX() / scalingFactor);
								bounds.setY(bounds.getY() / scalingFactor);
								bounds.setWidth(bounds.getWidth() / scalingFactor);
								bounds.setHeight(bounds.getHeight() / scalingFactor);
								txt.setBoundingRect(bounds);

							}
						}
					}
				}

			}
			// Bounds are truncated to int before rotation, so 12.7 becomes 12; they are then
			// rotated by the skew angle about the original image centre.
			if (skewCorrected)
			{
				logger.debug(Flow.k(""));
				List<IDocItem> ar = item.getElements();
				DigitizedParagraph paragraph = (DigitizedParagraph) ar.get(0);
				for (IDocItem element : paragraph)
				{
					if (element instanceof Run)
					{
						Run run = (Run) element;
						for (IDocItem element2 : run)
						{
							if (element2 instanceof TextItem)
							{
								TextItem txt = (TextItem) element2;
								Rectangle bounds = txt.getBoundingRect();
								java.awt.Rectangle bounds1 = new java.awt.Rectangle((int) bounds.getX(),
										(int) bounds.getY(), (int) bounds.getWidth(), (int) bounds.getHeight());
								Rectangle bounds2 = null;
								try
								{
									bounds2 = rotatedBounds(bounds1, bImg.getWidth(), bImg.getHeight(), skewAngle[0]);
								}
								catch (Exception e)
								{
									logger.error(Flow.k("") + e.getMessage());
									// A rotation failure stops the whole call instead of skipping
									// the item.
									throw new XDEException(Flow.k("") + e.getMessage());
								}
								bounds.setX(bounds2.getX());
								bounds.setY(bounds2.getY());
								bounds.setWidth(bounds2.getWidth());
								bounds.setHeight(bounds2.getHeight());
								txt.setBoundingRect(bounds);
							}
						}
					}

				}
			}
			++n;
		}

		return elementsList;
	}

	public static Logger getLogger()
	{
		return logger;
	}

	private Class<? extends IOCREngine> getOcrEngineClass()
	{
		return ocrEngineClass;
	}

	public double[] getTestDetails()
	{
		// Returns the live array, so later recognize calls change or replace what the caller sees.
		return confidences;
	}
	
	
	
	/**
	 * Reads a property value, then tries the native library load with the first directory choice
	 * and prints any errors.
	 */
	public static void main(String[] args)
	{
		
		ReadPropertiesFile obj;
		obj = ReadPropertiesFile.getInstance();
		obj.getValue(Flow.k(""));
		
		try
		{
			copyResourceToFolderForLinuxAndLoadSOFiles(true);
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		catch (URISyntaxException ex)
		{
			ex.printStackTrace();
		}
	}

	public static String getLinuxDistributionDetials()
	{
		boolean checkVersion = false;
		boolean checkName = false;
		StringBuilder distroname = new StringBuilder();
		StringBuilder output = new StringBuilder();
		String[] command = new String[]
		{ Flow.k(""), Flow.k(""),
				Flow.k("") };
		try
		{
			Runtime run = Runtime.getRuntime();
			// Runs an external command and reads its standard output line by line, keeping the
			// full text as a fallback.
			Process pr = run.exec(command);
			BufferedReader buf = new BufferedReader(new InputStreamReader(pr.getInputStream()));
			String line = "";
			while ((line = buf.readLine()) != null)
			{
				output.append(line);
				output.append(Flow.k(""));
				if (line.startsWith(Flow.k("")))
				{
					// Tokens are consumed in pairs and the second of each pair is kept with
					// certain characters removed; reading stops once both name and version lines
					// are seen.
					StringTokenizer lineofversion = new StringTokenizer(line, Flow.k(""));
					while (lineofversion.hasMoreTokens())
					{
						lineofversion.nextToken();
						String value = lineofversion.nextToken().replaceAll(Flow.k(""), "");
						distroname.append(value);
						checkName = true;
					}
				}
				if (line.startsWith(Flow.k("")))
				{
					StringTokenizer lineofversion = new StringTokenizer(line, Flow.k(""));
					while (lineofversion.hasMoreTokens())
					{
						lineofversion.nextToken();
						String value = lineofversion.nextToken().replaceAll(Flow.k(""), "");
						distroname.append(Flow.k("") + value);
						checkVersion = true;

					}

				}
				if (checkName == true && checkVersion == true)
					break;
			}
			buf.close();
			pr.destroy();

		}
		catch (IOException ex)
		{

			ex.printStackTrace();
		}
		// Returns the name and version when found, otherwise the whole output, which is empty when
		// the command failed.
		if (distroname.toString().equals(""))
		{
			return output.toString();
		}
		else
			return distroname.toString();
	}

	@Override public IDigitizationEnginePreferences getPreferences()
	{
		// Returns the live preferences object, so changes made through it affect the next
		// recognizeElements call.
		return preferences;
	}

	
}
