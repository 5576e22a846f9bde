/*
 * Builds a CSSColorPickerInformationControl on the parent shell and passes it the listener given
 * at construction, so the picker's color callbacks reach that listener. Controls from
 * getInformationPresenterControlCreator are made this way.
 */
package org.ixvanix.web.editor.css.quickview.editor;

import org.eclipse.jface.text.AbstractReusableInformationControlCreator;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInputChangedListener;
import org.eclipse.swt.widgets.Shell;

/**
 * Creates the browser-based color picker information control and hands it
 * the listener for color changes.
 */
public class CSSColorPickerInformationControlCreator extends
		AbstractReusableInformationControlCreator {
	/** Input change listener */
	protected IInputChangedListener colorpickerChangeListener;

	public CSSColorPickerInformationControlCreator(
			IInputChangedListener colorpickerChangeListener) {
		super();
		this.colorpickerChangeListener = colorpickerChangeListener;
	}

	@Override
	protected IInformationControl doCreateInformationControl(Shell parent) {
		if (CSSColorPickerInformationControl.isAvailable(parent)) {
			CSSColorPickerInformationControl control = new CSSColorPickerInformationControl(
					parent);
			// The listener is attached right after construction, before this method returns the
			// control.
			control.setColorPickerChangeListener(colorpickerChangeListener);
			return control;
		}
		return null;
	}
}
