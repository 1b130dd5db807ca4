// Stand-in for the maker's core library (com.brinemex.core), which is not in this repository.
package com.brinemex.core.digitizationengine;

import java.util.ArrayList;
import java.util.List;

public class ImageEnhancementSettings {

	private ImageEnhancementMode imageEnhancementMode = ImageEnhancementMode.AUTO;
	private List<ImageEnhancementTechnique> imageEnhancementTechniques = new ArrayList<ImageEnhancementTechnique>();

	public ImageEnhancementMode getImageEnhancementMode() { return imageEnhancementMode; }

	public void setImageEnhancementMode(ImageEnhancementMode mode) { this.imageEnhancementMode = mode; }

	public List<ImageEnhancementTechnique> getImageEnhancementTechniques() { return imageEnhancementTechniques; }

	public void setImageEnhancementTechniques(List<ImageEnhancementTechnique> techniques) {
		this.imageEnhancementTechniques = techniques;
	}
}
