package org.ixvanix.common.ui.dialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.ixvanix.common.util.PluginUtil;

/**
 * The color picker page and the browser that shows it. The page reads the color from
 * "?color=rrggbb" and calls theJavaFunc_getColor("rrggbb") with the color the user picks.
 */
public class ColorPickerDialog {
	private static String colorPickerURL;

	public static Browser createBrowser(Composite parent) {
		return new Browser(parent, SWT.NONE);
	}

	/**
	 * File URL of the page in the plug-in (a browser cannot load it from inside a jar).
	 */
	public static synchronized String getColorPickerURL() {
		if (colorPickerURL == null) {
			try {
				colorPickerURL = PluginUtil.getFileURLinBundle("org.ixvanix.common.ui", //$NON-NLS-1$
						"org/ixvanix/common/ui/dialog/colorpicker.html").toString(); //$NON-NLS-1$
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return colorPickerURL;
	}
}
