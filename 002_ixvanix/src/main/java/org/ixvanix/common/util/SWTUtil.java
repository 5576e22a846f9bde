package org.ixvanix.common.util;

import org.eclipse.swt.graphics.RGB;

public class SWTUtil {

	/**
	 * Six lower-case hexadecimal digits without "#", e.g. "ff8000".
	 */
	public static String convertRGBToHexadecimal(RGB rgb) {
		return String.format("%02x%02x%02x", rgb.red, rgb.green, rgb.blue);
	}

	/**
	 * Reads six hexadecimal digits as written by {@link #convertRGBToHexadecimal(RGB)}.
	 */
	public static RGB convertHexadecimalToRGB(String hex) {
		int value = Integer.parseInt(hex, 16);
		return new RGB((value >> 16) & 0xff, (value >> 8) & 0xff, value & 0xff);
	}
}
