/*
 * Runs the CSS color hover controls in a real SWT shell and browser, checking the color picker
 * page, the plain HTML hover and the presenter control. Browser content loads asynchronously, so
 * each check polls through waitFor while dispatching UI events. The listener stores the last input
 * it is given in changed.
 */
package org.ixvanix.web.editor.css.quickview.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.eclipse.core.runtime.AssertionFailedException;
import org.eclipse.jface.text.IInputChangedListener;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.ixvanix.web.editor.css.quickview.BrowserInformationControlInput;
import org.junit.After;
import org.junit.Test;

public class CSSColorHoverTest {
	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);
	private Object changed;
	private final IInputChangedListener listener = input -> changed = input;

	@After
	public void tearDown() {
		shell.dispose();
	}

	/**
	 * Polls the condition for up to 20 seconds, running queued UI events in between. When none are
	 * queued, a 20 ms timer wakes sleep so the condition is checked again. The final assert turns
	 * a timeout into a failure.
	 */
	private void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				display.timerExec(20, () -> { });
				display.sleep();
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void pickerShowsInputColorAndHandsBackPickedColor() {
		CSSColorPickerInformationControl control = (CSSColorPickerInformationControl)
				new CSSColorPickerInformationControlCreator(listener).createInformationControl(shell);
		BrowserInformationControlInput input = new BrowserInformationControlInput(new RGB(255, 128, 0), null);
		control.setInput(input);
		control.setVisible(true);
		String value = "var c = document.getElementById('color'); return c ? c.value : null;";
		// The page's color input must show the input RGB as #rrggbb, so RGB(255,128,0) shows as
		// #ff8000; the script returns null until the element exists.
		waitFor(() -> "#ff8000".equals(control.browserWrapper.evaluate(value)));

		// Changes the color as a user would and fires the change event; the control must write the
		// picked RGB into the same input object and hand that object to the listener.
		control.browserWrapper.evaluate("var c = document.getElementById('color'); c.value = '#123456';"
				+ "c.dispatchEvent(new Event('change'));");
		waitFor(() -> changed != null);
		assertSame(input, changed);
		assertEquals(new RGB(0x12, 0x34, 0x56), input.getRgb());
	}

	@Test
	public void htmlHoverShowsHtmlAndGrowsToItsImage() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank 400 by 250 PNG is embedded as a data URL, and the control must size itself to
		// the image with id imageHover.
		ImageIO.write(new BufferedImage(400, 250, BufferedImage.TYPE_INT_RGB), "png", png);
		String html = "<p id='text'>hello</p><img id='imageHover' src='data:image/png;base64,"
				+ Base64.getEncoder().encodeToString(png.toByteArray()) + "'>";
		CSSColorPickerInformationControl control = (CSSColorPickerInformationControl)
				new CSSColorInformationControlCreator().createInformationControl(shell);
		// With no RGB, the HTML is shown as given.
		control.setInput(new BrowserInformationControlInput(null, html));
		control.setVisible(true);
		waitFor(() -> control.getBounds().width == 400 && control.getBounds().height == 250);
		assertEquals("hello", control.browserWrapper.evaluate("return document.getElementById('text').textContent;"));
	}

	@Test
	public void presenterKeepsListenerAndNullListenerFails() {
		CSSColorPickerInformationControl picker = (CSSColorPickerInformationControl)
				new CSSColorPickerInformationControlCreator(listener).createInformationControl(shell);
		CSSColorPickerInformationControl presenter = (CSSColorPickerInformationControl)
				picker.getInformationPresenterControlCreator().createInformationControl(shell);
		assertNotSame(picker, presenter);
		assertSame(listener, presenter.fColorPickerListener);
		assertThrows(AssertionFailedException.class,
				() -> new CSSColorPickerInformationControlCreator(null).createInformationControl(shell));
	}
}
