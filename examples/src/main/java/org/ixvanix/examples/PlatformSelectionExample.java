/*
 * Builds a wizard dialog that hosts one platform selection page and, on finish, prints the chosen
 * platform and its version path; main opens that dialog on the default display and disposes the
 * display once open returns.
 */
package org.ixvanix.examples;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.ixvanix.common.ui.wizards.project.template.pages.PlatformSelectionPage;

/**
 * The wizard host's part for the platform selection page (see README).
 */
public class PlatformSelectionExample {

	public static WizardDialog createDialog(final PlatformSelectionPage page) {
		Wizard wizard = new Wizard() {
			@Override
			public boolean performFinish() {
				System.out.println(page.getSelectedPlatform() + " "
						+ page.getSelectedVersionInfo().getVersionPath());
				return true;
			}
		};
		wizard.setWindowTitle("New Project");
		wizard.addPage(page);
		// A null parent shell leaves the dialog without a parent window.
		WizardDialog dialog = new WizardDialog(null, wizard);
		dialog.setPageSize(850, 535);
		return dialog;
	}

	public static void main(String[] args) {
		Display display = Display.getDefault();
		createDialog(new PlatformSelectionPage()).open();
		display.dispose();
	}
}
