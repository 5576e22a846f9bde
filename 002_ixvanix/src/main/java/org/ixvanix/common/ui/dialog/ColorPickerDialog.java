package org.ixvanix.common.ui.dialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;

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
	 * File URL of the page. The page is copied out of the class path once, as a browser cannot
	 * load it from inside a jar.
	 */
	public static synchronized String getColorPickerURL() {
		if (colorPickerURL == null) {
			try (InputStream in = ColorPickerDialog.class.getResourceAsStream("colorpicker.html")) {
				File page = File.createTempFile("colorpicker", ".html");
				page.deleteOnExit();
				Files.copy(in, page.toPath(), StandardCopyOption.REPLACE_EXISTING);
				colorPickerURL = page.toURI().toString();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return colorPickerURL;
	}
}
