// Stand-in for the maker's core library (com.brinemex.core), which is not in this repository.
package com.brinemex.core.graphics;

public class Font {

	private final String familyName;
	private final int size;
	private final int style;

	public Font(String familyName, int size, int style) {
		this.familyName = familyName;
		this.size = size;
		this.style = style;
	}

	public String getFamilyName() { return familyName; }

	public int getSize() { return size; }
}
