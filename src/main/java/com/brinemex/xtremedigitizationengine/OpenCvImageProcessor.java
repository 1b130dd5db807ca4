/*
 * Sharpens and erodes AWT images with OpenCV and denoises image files on disk. sharpOpencv and
 * erodeOpencv first locate and load the OpenCV native library from beside this class's code source
 * or from the library path. They then pass the image through a temporary file for imread and
 * imwrite. Both return the input image unchanged when the library file is not found or a step
 * throws an Exception. main sharpens every regular file in inputDir in turn. denoise does not load
 * the native library itself, so one of the other two methods must have loaded it first.
 */
package com.brinemex.xtremedigitizationengine;

import gab.opencv.ContourComparator;
import gab.opencv.Flow;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;

import javax.imageio.ImageIO;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

class OpenCvImageProcessor {

	/**
	 * Both directories default to empty; inputDir is joined to each file name with no separator,
	 * so it needs a trailing separator to reach files inside it.
	 */
	static String outputDir = "";
	static String inputDir = "";
    
	public static void main(String args[]) throws IOException {

		File outDir = new File(outputDir);

		if (!outDir.exists()) {
			outDir.mkdir();
		}

		File curDir = new File(inputDir);

		// list() returns null when inputDir is not a readable directory, and the loop below would
		// then throw NullPointerException.
		String[] imageFiles = curDir.list();

		for (int i = 0; i < imageFiles.length; i++) {

			File f = new File(inputDir + imageFiles[i]);
			
			// Subdirectories and other non-regular entries are skipped.
			if (f.isFile()) {
				sharpOpencv(ImageIO.read(f));
			}
		}
	}

	public static BufferedImage sharpOpencv(BufferedImage buffImgInput) {

		// The native library name is built from libBase and a suffix read from a system property.
		String libSuffix = System.getProperty(Flow.k(""));
		String libBase = ContourComparator.k("");
		XtremeDigitizationEngine.getLogger().debug(
				Flow.k(""));

		try {
			// Finds the directory holding this class's code source so the native library can be
			// looked up next to it.
			URL jarURL = OpenCvImageProcessor.class.getProtectionDomain().getCodeSource().getLocation();
			URI jarURI = new URI(jarURL.toString());
			
			XtremeDigitizationEngine.getLogger().debug(ContourComparator.k("") + jarURI);
			
			String jarDir = new File(jarURI).getParent();
		
			File openCVLib = new File(jarDir + Flow.k("") + libBase
					+ ContourComparator.k("") + libSuffix + Flow.k(""));
			XtremeDigitizationEngine.getLogger().debug(
					ContourComparator.k("") + openCVLib.getAbsolutePath());
			
			// Returns the input unchanged when the library file is absent, unless the code source
			// scheme matches the prefix tested below, in which case loading by absolute path is
			// still attempted.
			if(!openCVLib.exists() && !jarURI.getScheme().startsWith(Flow.k(""))){
				XtremeDigitizationEngine.getLogger().debug(
						ContourComparator.k("") + openCVLib + Flow.k("")
							+ ContourComparator.k("") + jarURI);
				return buffImgInput;
			}

			// Load the native library either from the resolved file or through the library path
			if (jarURI != null && jarURI.getScheme().startsWith(Flow.k("")))
			{
				// System.load needs an absolute path; if it fails it throws UnsatisfiedLinkError,
				// an Error that the catch block below does not handle.
				System.load(openCVLib.getAbsolutePath());
				XtremeDigitizationEngine.getLogger().debug(
						ContourComparator.k("") + openCVLib);
			} else {
				// mapLibraryName adds the platform prefix and extension, so a base name foo
				// becomes libfoo.so on Linux or foo.dll on Windows.
				String mappedName = System.mapLibraryName(libBase + Flow.k("") + libSuffix);
				XtremeDigitizationEngine.getLogger().debug(ContourComparator.k("") + mappedName);
				
				File fileCheck = new File(mappedName);
				// The mapped name is resolved against the working directory; if it is not found
				// there, loadLibrary is not attempted.
				if(!fileCheck.exists()){
					return buffImgInput;
				}
				
				XtremeDigitizationEngine.getLogger().debug(Flow.k(""));
				System.loadLibrary(libBase + ContourComparator.k("") + libSuffix);
			}

			XtremeDigitizationEngine.getLogger().debug(Flow.k(""));
			
			File f = File.createTempFile(ContourComparator.k(""), Flow.k(""));

			ImageIO.write(buffImgInput, ContourComparator.k(""), f);

			// Unsharp mask: destination becomes 1.5 times the source minus 0.5 times a sigma-10
			// blur, so a pixel at 100 whose blurred value is 80 becomes 150 - 40 = 110, and edges
			// gain contrast.
			Mat sourceImage = Imgcodecs.imread(f.getAbsolutePath(), Imgcodecs.IMREAD_COLOR);
			// create Mat object for destination image
			Mat destination = new Mat(sourceImage.rows(), sourceImage.cols(),
					sourceImage.type());

			// apply gaussian blur to smoothen lines of dots
			Imgproc.GaussianBlur(sourceImage, destination, new Size(0, 0), 10);

			// blending of two images
			Core.addWeighted(sourceImage, 1.5, destination, -0.5, 0, destination);

			// This is the temp file's own path, so the sharpened image overwrites the copy written
			// above.
			String destImgName = f.getParent() + File.separator + f.getName();
			Imgcodecs.imwrite(destImgName, destination);

			BufferedImage awtImage = ImageIO.read(new File(destImgName));

			// If the file cannot be deleted now, it is deleted when the JVM exits.
			if (!f.delete()) {
				f.deleteOnExit();
			}

			return awtImage;

		} catch (Exception ex) {
			// Any Exception is logged and the unsharpened input is returned.
			XtremeDigitizationEngine.getLogger().debug(
					Flow.k(""));
		}

		return buffImgInput;

	}

	/**
	 * Erodes with a 5x5 rectangular kernel (erosion_size 2 gives 2*2+1 = 5), shrinking bright
	 * regions and thickening dark strokes.
	 */
	public static BufferedImage erodeOpencv(BufferedImage buffImgInput) {

		try {
			URL jarURL = OpenCvImageProcessor.class.getProtectionDomain()
					.getCodeSource().getLocation();
			URI jarURI = new URI(jarURL.toString());
			String jarFilePath = new File(jarURI).getParent();

			// Same guard as in sharpOpencv: a missing library file returns the input unless the
			// code source scheme matches the tested prefix.
			if(!new File(jarFilePath + ContourComparator.k("")).exists()){
				if(!jarURI.getScheme().startsWith(Flow.k(""))){
					return buffImgInput;
				}
			}

			if (jarURI != null && jarURI.getScheme().startsWith(ContourComparator.k(""))) {
				System.load(Flow.k(""));
			} else {
				String libName = System.mapLibraryName(ContourComparator.k(""));

				File fileCheck = new File(libName);
				if(!fileCheck.exists()){
					return buffImgInput;
				}
				
				System.loadLibrary(Flow.k(""));
			}

			File f = File.createTempFile(ContourComparator.k(""), Flow.k(""));

			ImageIO.write(buffImgInput, ContourComparator.k(""), f);
			String imgName = f.getParent() + File.separator + f.getName();
			int erosion_size = 2;

			Mat src = Imgcodecs.imread(imgName, Imgcodecs.CV_LOAD_IMAGE_COLOR);
			// dst is the same Mat as src, so erosion runs in place.
			Mat dst = src;
			int erosion_type = Imgproc.MORPH_RECT;

			Mat element = Imgproc.getStructuringElement(erosion_type,
					new Size(2 * erosion_size + 1, 2 * erosion_size + 1));

			Imgproc.erode(src, dst, element);
			Imgcodecs.imwrite(imgName, dst);
			// Reads back the eroded image from the temp file it overwrote; that file is removed
			// only when the JVM exits.
			buffImgInput = ImageIO.read(f);

			f.deleteOnExit();

		} catch (Exception ex) {
			// After printing the stack trace, the method returns whatever image buffImgInput holds
			// at that point.
			ex.printStackTrace();
		}

		return buffImgInput;

	}

	/**
	 *  Apply noise reduction
	 * @param imgInPath is Absolute path of source Image whose noise has to be reduced.
	 * @param imgOutPath is Absolute path of Image after noise reduction 
	 */
	public static void denoise(String imgInPath, String imgOutPath){
			Mat src = Imgcodecs.imread(imgInPath);

			Mat diff = new Mat();

			// Apply Opening - Morphological Operation
			Mat kernel = new Mat(new Size(3,3), CvType.CV_8UC1, new Scalar(1.0));
			// Opening (erode, then dilate) with a 3x3 all-ones kernel removes bright specks
			// smaller than the kernel; the closing that follows (dilate, then erode) fills small
			// dark holes.
			Mat opening= new Mat();
			Imgproc.morphologyEx(src, opening,
									Imgproc.MORPH_OPEN, kernel);

			// Apply Closing - Morphological Operation
			Imgproc.morphologyEx(opening, diff,
									Imgproc.MORPH_CLOSE, kernel);

			// The output format follows the extension of imgOutPath.
			Imgcodecs.imwrite(imgOutPath, diff);
	}
}
