/*
 * Replaces the version combo with a plain label showing the newest version, which is selected at
 * once; a click on the label is forwarded as MouseDown like the profile label.
 */
package org.ixvanix.common.ui.wizards.project.template.widgets;

import java.util.List;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.ixvanix.common.core.application.ProfileInfo;
import org.ixvanix.common.core.application.ProfileVersionInfo;

/**
 * One profile version of the flat view: the profile's only version is shown as a label.
 */
public class PlatformSelectorFlatView extends PlatformSelector {

	public PlatformSelectorFlatView(Composite parent, ProfileInfo profileInfo, IWizard wizard) {
		super(parent, profileInfo, wizard);
	}

	@Override
	protected void createVersionControl(List<ProfileVersionInfo> versions) {
		Label label = new Label(this, SWT.NONE);
		// Only the first, newest version is shown; any others cannot be chosen in this view.
		label.setText(versions.get(0).getVersionName());
		forwardMouseDown(label);
		setSelectedVersion(versions.get(0));
	}
}
