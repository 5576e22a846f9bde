/*
 * Wraps one SWT Browser and passes each call straight through to it, returning the browser's own
 * results; getBrowser exposes the wrapped instance for anything not forwarded.
 */
package org.ixvanix.common.util;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.graphics.Color;

public class BrowserWrapper {
	private final Browser browser;

	public BrowserWrapper(Browser browser) {
		this.browser = browser;
	}

	public Browser getBrowser() {
		return browser;
	}

	public Object evaluate(String script) {
		return browser.evaluate(script);
	}

	public boolean setText(String html) {
		return browser.setText(html);
	}

	public boolean setUrl(String url) {
		return browser.setUrl(url);
	}

	public void setRedraw(boolean redraw) {
		browser.setRedraw(redraw);
	}

	/**
	 * Disposes the wrapped browser itself, not just the wrapper.
	 */
	public void dispose() {
		browser.dispose();
	}

	public void setBackground(Color color) {
		browser.setBackground(color);
	}
}
