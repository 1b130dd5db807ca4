// Stand-in for the maker's core library (com.brinemex.core), which is not in this repository.
package com.brinemex.core.dom;

import com.brinemex.core.graphics.Rectangle;

public class TextItem extends DocItem {

	private String text;
	private Rectangle[] charBBoxes;

	public String getText() { return text; }

	public void setText(String text) { this.text = text; }

	public void setCharBBoxes(Rectangle[] charBBoxes) { this.charBBoxes = charBBoxes; }
}
