/*
 * Opens a shell and shows one CSS hover control in it, chosen by the arguments: six hex digits
 * open the color picker with that color and print each picked color, and any other text is shown
 * as HTML. The arguments are joined with spaces, and with none the color ff8000 is used. The loop
 * at the end keeps the UI running until the shell is closed.
 */
package org.ixvanix.examples;

import org.eclipse.jface.text.AbstractReusableInformationControlCreator;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlExtension2;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.ixvanix.common.util.SWTUtil;
import org.ixvanix.web.editor.css.quickview.BrowserInformationControlInput;
import org.ixvanix.web.editor.css.quickview.editor.CSSColorInformationControlCreator;
import org.ixvanix.web.editor.css.quickview.editor.CSSColorPickerInformationControlCreator;

/**
 * Does the CSS editor's hover part (see README).
 */
public class CSSColorHoverExample {

	public static void main(String[] args) {
		String arg = args.length > 0 ? String.join(" ", args) : "ff8000";
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		shell.setText("CSS color hover");
		shell.setSize(480, 320);
		shell.open();
		AbstractReusableInformationControlCreator creator;
		BrowserInformationControlInput input;
		// Exactly six hex digits in either case, such as "FF8000"; "#ff8000" has seven characters,
		// so it is shown as HTML.
		if (arg.matches("[0-9a-fA-F]{6}")) {
			creator = new CSSColorPickerInformationControlCreator(changed -> System.out.println("picked "
					+ SWTUtil.convertRGBToHexadecimal(((BrowserInformationControlInput) changed).getRgb())));
			input = new BrowserInformationControlInput(SWTUtil.convertHexadecimalToRGB(arg), null);
		} else {
			creator = new CSSColorInformationControlCreator();
			input = new BrowserInformationControlInput(null, arg);
		}
		IInformationControl control = creator.createInformationControl(shell);
		((IInformationControlExtension2) control).setInput(input);
		control.setLocation(new Point(40, 60));
		control.setVisible(true);
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}
}
