package org.ixvanix.web.editor.css.quickview;

import org.eclipse.swt.graphics.RGB;

/**
 * Input of the CSS color hover: an RGB shown in the color picker page, or HTML shown as it is
 * when there is no RGB.
 */
public class BrowserInformationControlInput {
	private RGB rgb;
	private final String html;

	public BrowserInformationControlInput(RGB rgb, String html) {
		this.rgb = rgb;
		this.html = html;
	}

	public RGB getRgb() {
		return rgb;
	}

	public void setRgb(RGB rgb) {
		this.rgb = rgb;
	}

	public String getHtml() {
		return html;
	}
}
