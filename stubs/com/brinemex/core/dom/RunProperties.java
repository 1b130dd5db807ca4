// Stand-in for the maker's core library (com.brinemex.core), which is not in this repository.
package com.brinemex.core.dom;

import com.brinemex.core.graphics.Font;

public class RunProperties {

	private Font font;

	public Font getFont() { return font; }

	public void setFont(Font font) { this.font = font; }
}
