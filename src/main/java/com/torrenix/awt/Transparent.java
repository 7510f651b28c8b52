package com.torrenix.awt;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * Makes every pixel of one color transparent. The color must be set before filtering, because a
 * null color throws NullPointerException.
 */
class Transparent extends RGBImageFilter {
	private Color transparentColor;

/**
 *
 * @param clr Color
 */
void setTransparentColor(Color clr) {
	transparentColor = clr;
}
/**
 *
 * @return Color
 */
Color getTransparentColor() {
	return transparentColor;
}
/**
 *
 * @param x int
 * @param y int
 * @param rgb int
 * @return int
 */
public int filterRGB(int x, int y, int rgb) {
	int newrgb = rgb;

	// Only the RGB bits are compared, so the source alpha is ignored.
	if ((rgb & 0x00ffffff) == (transparentColor.getRGB() & 0x00ffffff)) {
		// clear the alpha bits so the matching color becomes fully transparent
		newrgb = (rgb & 0x00ffffff);
	}
	return newrgb;
}
}
