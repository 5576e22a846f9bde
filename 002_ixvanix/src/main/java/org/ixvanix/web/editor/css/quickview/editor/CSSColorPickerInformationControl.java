/*
 * Shows CSS hover content in a borderless on-top shell holding a browser. setInput either loads a
 * color-picker page for the input's RGB or renders the input's HTML. A progress listener then
 * sizes the shell and sets fCompleted. setVisible pumps events until fCompleted is set before
 * showing the shell. The page calls back through a BrowserFunction: the picked hex goes back into
 * the input, and the listener set with setColorPickerChangeListener is notified.
 */
package org.ixvanix.web.editor.css.quickview.editor;

import java.util.Arrays;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.IInformationControlExtension;
import org.eclipse.jface.text.IInformationControlExtension2;
import org.eclipse.jface.text.IInformationControlExtension3;
import org.eclipse.jface.text.IInformationControlExtension4;
import org.eclipse.jface.text.IInformationControlExtension5;
import org.eclipse.jface.text.IInputChangedListener;
import org.eclipse.jface.util.Geometry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;
import org.eclipse.swt.browser.ProgressAdapter;
import org.eclipse.swt.browser.ProgressEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.ixvanix.common.ui.dialog.ColorPickerDialog;
import org.ixvanix.common.util.BrowserWrapper;
import org.ixvanix.common.util.SWTUtil;
import org.ixvanix.web.editor.css.quickview.BrowserInformationControlInput;

public class CSSColorPickerInformationControl implements IInformationControl,
		IInformationControlExtension, IInformationControlExtension2,
		IInformationControlExtension3, IInformationControlExtension4,
		IInformationControlExtension5 {
	protected static final Logger logger = LoggerFactory
			.getLogger(CSSColorPickerInformationControl.class);
	protected final Shell fShell;
	protected final Composite fContentComposite;
	protected Point fSizeConstraints;
	protected BrowserWrapper browserWrapper;
	protected BrowserInformationControlInput fInput;
	/**
	 * Cleared when new input starts loading. It is set again by the page-load listener or by the
	 * 100 ms timer in setVisible, and setVisible's event loop waits on it.
	 */
	protected boolean fCompleted = false;
	/**
	 * Binds theJavaFunc_getColor for the picker page; it is recreated on each RGB input.
	 */
	protected BrowserFunction function;
	/**
	 * These hold the current shell size and are never below MIN_WIDTH and MIN_HEIGHT.
	 */
	protected int imageWidth = MIN_WIDTH;
	protected int imageHeight = MIN_HEIGHT;
	public static final int MIN_WIDTH = 360;
	public static final int MIN_HEIGHT = 180;
	/**
	 * Script run in the page: it loads the src of the imageHover element into a new Image and
	 * returns "width:height", or null when that element is absent.
	 */
	public static final String IMAGE_QUERY = "var image = new Image();"
			+ "var element = document.getElementById('imageHover');"
			+ "if (element) {" + "  image.src = element.src;"
			+ "  return image.width+':'+image.height;" + "} else {"
			+ "  return null;" + "}";
	protected IInputChangedListener fColorPickerListener;

	public CSSColorPickerInformationControl(Shell parent) {
		fShell = new Shell(parent, SWT.TOOL | SWT.ON_TOP);
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		fShell.setLayout(layout);
		fContentComposite = new Composite(fShell, SWT.NONE);
		fContentComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				true));
		fContentComposite.setLayout(new FillLayout());
		// Registered before the content is created, so the browser wrapper is disposed whenever
		// the shell is.
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				handleDispose();
			}
		});
		createContent(fContentComposite);
	}

	public static boolean isAvailable(Composite parent) {
		return true;
	}

	protected void createContent(Composite parent) {

		browserWrapper = new BrowserWrapper(
				ColorPickerDialog.createBrowser(parent));
		browserWrapper.getBrowser().addProgressListener(
				new ProgressAdapter() {
					public void completed(ProgressEvent event) {
						// The shell is resized only when there is input, but fCompleted is set
						// either way, so setVisible stops waiting.
						if (fInput != null) {
							// The color picker always uses the minimum size; only HTML content is
							// measured.
							if (fInput.getRgb() != null) {
								imageWidth = MIN_WIDTH;
								imageHeight = MIN_HEIGHT;
							} else {
								Object result = browserWrapper
								  .evaluate(IMAGE_QUERY);
								if (result != null)  {
									String[] size = ((String) result)
									  .split(":");
									int width = Integer.parseInt(size[0]);
									int height = Integer.parseInt(size[1]);
									// Each size is clamped to its minimum: "800:120" gives 800
									// wide and 180 high.
									if (width > MIN_WIDTH) {
										imageWidth = width;
									} else {
										imageWidth = MIN_WIDTH;
									}
									if (height > MIN_HEIGHT) {
										imageHeight = height;
									} else {
										imageHeight = MIN_HEIGHT;
									}
								}
							}
							setSize(imageWidth, imageHeight);
						}
						fCompleted = true;
					}
				});
	}

	public void setInput(Object input) {
		// Null is allowed and returns at once, leaving fInput as it was; setVisible(false) passes
		// null.
		Assert.isLegal(input == null
				|| input instanceof BrowserInformationControlInput);
		if (input == null) {
			return;
		}
		fInput = (BrowserInformationControlInput) input;

		if (fInput.getRgb() != null) {
			fCompleted = false;
			// The URL is the picker address plus "?color=" and the hex from SWTUtil. The old page
			// is blanked before the new URL loads.
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(ColorPickerDialog.getColorPickerURL());
			String color = SWTUtil.convertRGBToHexadecimal(fInput.getRgb());
			urlBuilder.append("?color=" + color);
			String url = urlBuilder.toString();
			browserWrapper.setText("");
			browserWrapper.setUrl(url);
			function = new SetColorFunction(browserWrapper.getBrowser());

		} else {
			fCompleted = false;
			browserWrapper.setText(fInput.getHtml());
		}
	}

	public boolean hasContents() {
		return true;
	}

	protected final Shell getShell() {
		return fShell;
	}

	/**
	 * Redraw is switched back on in finally, even if resizing throws.
	 */
	public void setSize(int width, int height) {
	    // disable redraw while setting size,
	    // and enable redraw again when done
	    browserWrapper.setRedraw(false);
	    try {
	        fShell.setSize(width, height);
	    } finally {
	    	browserWrapper.setRedraw(true);
	    }
	}

	public BrowserInformationControlInput getInput() {
		return fInput;
	}

	public IInformationControlCreator getInformationPresenterControlCreator() {
		// The new creator takes whichever listener is set at the time of this call.
		return new CSSColorPickerInformationControlCreator(fColorPickerListener);
	}

	/**
	 * Set listener to listen to input changes from the color picker dialog
	 */
	public void setColorPickerChangeListener(
			IInputChangedListener inputChangeListener) {
		Assert.isNotNull(inputChangeListener);
		fColorPickerListener = inputChangeListener;
	}

	/**
	 * Exposes theJavaFunc_getColor to the page script. A String first argument is converted to
	 * RGB, stored in the input, and the listener is then told about that input. Any Throwable is
	 * logged and not passed to the script, which always receives null.
	 */
	class SetColorFunction extends BrowserFunction {
		SetColorFunction(Browser browser) {
			super(browser, "theJavaFunc_getColor");
		}

		public Object function(Object[] arguments) {
			try {
				logger.debug("GetColorFunction called from javascript with args: "
						+ Arrays.toString(arguments));
				if (arguments.length > 0 && arguments[0] instanceof String) {
					String hex = (String) arguments[0];
					logger.info("GetColorFunction callback (hex - " + hex + ")");

					getInput().setRgb(SWTUtil.convertHexadecimalToRGB(hex));
					if (fColorPickerListener != null) {
						fColorPickerListener.inputChanged(fInput);
					}
				}

			} catch (Throwable t) {
				logger.error("Failed to call GetColorFunction", t);
			}
			return null;
		}
	}

	public void setInformation(String information) {
	}

	public void setSizeConstraints(int maxWidth, int maxHeight) {
		fSizeConstraints = new Point(maxWidth, maxHeight);
	}

	/**
	 * Returns a copy so callers cannot change the stored constraints.
	 */
	protected final Point getSizeConstraints() {
		if (fSizeConstraints != null) {
			return Geometry.copy(fSizeConstraints);
		} else {
			return null;
		}
	}

	protected void handleDispose() {
		browserWrapper.dispose();
	}

	public Point computeSizeHint() {
		// Without constraints the shell's preferred size is used; otherwise the constraints are
		// passed as width and height hints.
		Point constrains = getSizeConstraints();
		if (constrains == null) {
			return fShell.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		} else {
			return fShell.computeSize(constrains.x, constrains.y, true);
		}
	}

	public boolean isResizable() {
		return false;
	}

	public void setVisible(boolean visible) {
		Shell shell = getShell();
		if (shell == null || shell.isDisposed()) {
			return;
		}
		if (shell.isVisible() == visible) {
			return;
		}
		// Hiding calls setInput(null), which leaves the input in place.
		if (!visible) {
			fShell.setVisible(false);
			setInput(null);
			return;
		}
		Display display = shell.getDisplay();
		// The timer ends the wait below after 100 ms even if the page never finishes loading.
		// Meanwhile the loop dispatches events, so browser progress events can arrive.
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				fCompleted = true;
			}
		});
		while (!fCompleted) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		shell = getShell(); // completed has arrived already
		// On Windows the shell is raised to the top of the z-order before it is shown.
		if ("win32".equals(SWT.getPlatform())) { //$NON-NLS-1$
			shell.moveAbove(null);
		}
		fShell.setVisible(true);
	}

	public void setLocation(Point location) {
		fShell.setLocation(location);
	}

	public void dispose() {
		if (fShell != null && !fShell.isDisposed()) {
			fShell.dispose();
		}
	}

	public void addDisposeListener(DisposeListener listener) {
		fShell.addDisposeListener(listener);
	}

	public void removeDisposeListener(DisposeListener listener) {
		fShell.removeDisposeListener(listener);
	}

	public void setForegroundColor(Color foreground) {
		fContentComposite.setForeground(foreground);
		browserWrapper.getBrowser().setForeground(foreground);
	}

	public void setBackgroundColor(Color background) {
		fContentComposite.setBackground(background);
		browserWrapper.setBackground(background);
	}

	public boolean isFocusControl() {
		// True only when this shell is the display's active shell.
		if (fShell.getDisplay().getActiveShell() == fShell) {
			return true;
		}
		return false;

	}

	public void setFocus() {
		boolean focusTaken = fShell.setFocus();
		if (!focusTaken) {
			fShell.forceFocus();
		}
	}

	public void addFocusListener(FocusListener listener) {
	}

	public void removeFocusListener(FocusListener listener) {
	}

	/**
	 * Walks up the parents until it reaches fShell or another Shell; a null control is not
	 * allowed.
	 */
	public boolean containsControl(Control control) {
		do {
			if (control == fShell) {
				return true;
			}
			if (control instanceof Shell) {
				return false;
			}
			control = control.getParent();
		} while (control != null);
		return false;
	}

	public boolean isVisible() {
		return fShell != null && !fShell.isDisposed() && fShell.isVisible();
	}

	/**
	 * Returns null: no size is derived from character counts.
	 */
	public Point computeSizeConstraints(int widthInChars, int heightInChars) {
		return null; 
	}

	public void setStatusText(String statusFieldText) {

		/* No status line here */
	}

	public Rectangle getBounds() {
		return fShell.getBounds();
	}

	public Rectangle computeTrim() {
		// Trimming a zero-size area yields the shell's border widths.
		return fShell.computeTrim(0, 0, 0, 0);
	}

	public boolean restoresSize() {
		// Neither size nor location is remembered between uses.
		return false;
	}

	public boolean restoresLocation() {
		return false;
	}

}
