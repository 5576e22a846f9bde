/*
 * Gives JFace's reusable creator a CSSColorInformationControl, built on the parent shell passed to
 * doCreateInformationControl.
 */
package org.ixvanix.web.editor.css.quickview.editor;

import org.eclipse.jface.text.AbstractReusableInformationControlCreator;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.swt.widgets.Shell;

/**
 * Creates the information control that presents CSS color information.
 */
public class CSSColorInformationControlCreator extends AbstractReusableInformationControlCreator {

	public CSSColorInformationControlCreator() {
		super();
	}

	@Override
	protected IInformationControl doCreateInformationControl(Shell parent) {
		return new CSSColorInformationControl(parent);
	}
}
