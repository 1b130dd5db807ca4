package com.brinemex.xtremedigitizationengine;

import gab.opencv.ContourComparator;

import java.io.IOException;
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

		properties.load(this.getClass().getResourceAsStream(
					ContourComparator.k("")));
	}

	public String getValue(String key) {
		return properties.getProperty(key);
	}
	
}
