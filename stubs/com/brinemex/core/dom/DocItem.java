// Stand-in for the maker's core library (com.brinemex.core), which is not in this repository.
package com.brinemex.core.dom;

import com.brinemex.core.DocumentStudioException;
import com.brinemex.core.graphics.IGraphicsSurface;
import com.brinemex.core.graphics.Rectangle;

import java.io.IOException;

/** Base class of the document nodes; plain fields, drawing does nothing. */
public abstract class DocItem implements IDocItem {

	private float x;
	private float y;
	private float height;
	private float width;
	private Rectangle boundingRect;
	private boolean dirty;
	private int pageNumber;

	public float getX() { return x; }

	public void setX(float x) { this.x = x; }

	public float getY() { return y; }

	public void setY(float y) { this.y = y; }

	public float getHeight() { return height; }

	public void setHeight(float height) { this.height = height; }

	public float getWidth() { return width; }

	public void setWidth(float width) { this.width = width; }

	public Rectangle getBoundingRect() { return boundingRect; }

	public void setBoundingRect(Rectangle boundingRect) { this.boundingRect = boundingRect; }

	public void setDirty(boolean value) { this.dirty = value; }

	public boolean getDirty() { return dirty; }

	public int getPageNumber() { return pageNumber; }

	public void setPageNumber(int pageNumber) { this.pageNumber = pageNumber; }

	public void draw(IGraphicsSurface g) throws DocumentStudioException, IOException {}
}
