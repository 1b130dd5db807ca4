// Stand-in for the maker's core library (com.brinemex.core), which is not in this repository.
package com.brinemex.core.graphics;

public class Rectangle {

	private float x;
	private float y;
	private float width;
	private float height;

	public Rectangle(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() { return x; }

	public void setX(float x) { this.x = x; }

	public float getY() { return y; }

	public void setY(float y) { this.y = y; }

	public float getWidth() { return width; }

	public void setWidth(float width) { this.width = width; }

	public float getHeight() { return height; }

	public void setHeight(float height) { this.height = height; }
}
