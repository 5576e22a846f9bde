/*
 * Holds one shared light grey SWT color, created once when the class loads.
 */
package org.ixvanix.common.ui.color;

import org.eclipse.swt.graphics.Color;

public class TizenColors {
	private static final Color LIGHT_GREY = new Color(245, 245, 245);

	public static Color getTizenLightGrey() {
		return LIGHT_GREY;
	}
}
