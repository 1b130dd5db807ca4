// Stand-in for the maker's core library (com.brinemex.core), which is not in this repository.
package com.brinemex.core.dom;

import java.awt.Image;
import java.awt.image.BufferedImage;

public class ImageItem {

	private final BufferedImage image;

	public ImageItem(BufferedImage image) {
		this.image = image;
	}

	public Image getImage() { return image; }
}
