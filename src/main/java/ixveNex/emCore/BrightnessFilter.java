package ixveNex.emCore;

import java.awt.image.RGBImageFilter;

/**
 * Brightens or darkens each pixel by a percentage from -100 to 100. A positive value moves each of
 * red, green and blue that percent of the way to 255, a negative one that percent of the way to 0.
 * For example, 50 turns 100 into 177 and -50 turns it into 50. Alpha is kept.
 */
public class BrightnessFilter extends RGBImageFilter {

	private int brightness;

	public BrightnessFilter(int brightness) {
		this.brightness = brightness;
		canFilterIndexColorModel = true;
	}

	public int filterRGB(int x, int y, int rgb) {
		return (rgb & 0xff000000) | (adjust((rgb >> 16) & 0xff) << 16) | (adjust((rgb >> 8) & 0xff) << 8)
				| adjust(rgb & 0xff);
	}

	private int adjust(int c) {
		if (brightness > 0)
			return c + (255 - c) * brightness / 100;
		return c + c * brightness / 100;
	}
}
