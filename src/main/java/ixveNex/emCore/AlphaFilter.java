package ixveNex.emCore;

import java.awt.image.RGBImageFilter;

/**
 * Sets every pixel's alpha to one value, from 0 (clear) to 255 (opaque), and keeps its colour.
 */
public class AlphaFilter extends RGBImageFilter {

	private int alpha;

	public AlphaFilter(int alpha) {
		this.alpha = alpha;
		canFilterIndexColorModel = true;
	}

	public int filterRGB(int x, int y, int rgb) {
		return (alpha << 24) | (rgb & 0x00ffffff);
	}
}
