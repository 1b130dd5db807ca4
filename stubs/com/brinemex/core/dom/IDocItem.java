// Stand-in for the maker's core library (com.brinemex.core), which is not in this repository.
package com.brinemex.core.dom;

import com.brinemex.core.DocumentStudioException;
import com.brinemex.core.graphics.IGraphicsSurface;
import com.brinemex.core.graphics.Rectangle;

import java.io.IOException;

public interface IDocItem {

	float getX();

	void setX(float x);

	float getY();

	void setY(float y);

	float getHeight();

	void setHeight(float height);

	float getWidth();

	void setWidth(float width);

	Rectangle getBoundingRect();

	void setBoundingRect(Rectangle boundingRect);

	void setDirty(boolean value);

	boolean getDirty();

	int getPageNumber();

	void setPageNumber(int pageNumber);

	void draw(IGraphicsSurface g) throws DocumentStudioException, IOException;
}
