// Stand-in for the maker's core library (com.brinemex.core), which is not in this repository.
package com.brinemex.core.digitizationengine;

public class Scaling implements ImageEnhancementTechnique {

	private final float scalingFactor;

	public Scaling(float scalingFactor) {
		this.scalingFactor = scalingFactor;
	}

	public float getScalingFactor() { return scalingFactor; }
}
