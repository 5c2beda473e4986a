/*
 * Mutable rectangle given by its top-left corner plus width and height, all ints. The constructor
 * sets all four at once, and each can later be read or changed on its own.
 */
package com.tencent.QQLottery.model;

public class Coin {
	private int leftTopX = 0;
	private int leftTopY = 0;
	private int width = 0;
	private int height = 0;

	public Coin(int x, int y, int w, int h) {
		leftTopX = x;
		leftTopY = y;
		width = w;
		height = h;
	}

	public int getLeftTopX() {
		return leftTopX;
	}

	public void setLeftTopX(int leftTopX) {
		this.leftTopX = leftTopX;
	}

	public int getLeftTopY() {
		return leftTopY;
	}

	public void setLeftTopY(int leftTopY) {
		this.leftTopY = leftTopY;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

}
