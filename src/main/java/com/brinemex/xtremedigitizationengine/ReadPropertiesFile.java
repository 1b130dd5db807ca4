/*
 * Lazily loads one properties resource from the classpath into a single shared instance and
 * returns its values by key.
 */
package com.brinemex.xtremedigitizationengine;

import gab.opencv.ContourComparator;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ReadPropertiesFile {

	private static ReadPropertiesFile instance = null;

	private Properties properties = new Properties();

	public static ReadPropertiesFile getInstance() {
		if (instance == null) {
			try {
				instance = new ReadPropertiesFile();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return instance;
	}

	private  ReadPropertiesFile() throws IOException  {

		// If the resource is absent, the stream is null and properties.load throws
		// NullPointerException, which getInstance does not catch.
		try (InputStream in = this.getClass().getResourceAsStream(
					ContourComparator.k(""))) {
			properties.load(in);
		}
	}

	public String getValue(String key) {
		// Keys not present in the file give null.
		return properties.getProperty(key);
	}
	
}
