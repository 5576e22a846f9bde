package org.ixvanix.web.editor.css.quickview.editor;

import org.eclipse.swt.widgets.Shell;

/**
 * Hover control that presents CSS color information: the browser control of
 * {@link CSSColorPickerInformationControl}, made by {@link CSSColorInformationControlCreator}.
 */
public class CSSColorInformationControl extends CSSColorPickerInformationControl {

	public CSSColorInformationControl(Shell parent) {
		super(parent);
	}
}
