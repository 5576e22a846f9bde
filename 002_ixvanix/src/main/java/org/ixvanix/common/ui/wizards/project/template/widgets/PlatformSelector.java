/*
 * The constructor builds the profile label, then calls the overridable createVersionControl with
 * the versions sorted newest first. That hook has to call setSelectedVersion before returning,
 * since data and selectedVersion start unset and isSupported reads the version. The flat view
 * subclass replaces only that hook. isSupported rereads the supported profiles on each call
 * instead of caching them.
 */
package org.ixvanix.common.ui.wizards.project.template.widgets;

import java.util.List;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.ixvanix.common.core.application.InstallProfileConfig;
import org.ixvanix.common.core.application.ProfileInfo;
import org.ixvanix.common.core.application.ProfileVersionInfo;

/**
 * A profile with a combo of its versions, newest first. Its data is the platform of the chosen
 * version ("profile-version"); clicking it or choosing a version sends it a MouseDown.
 */
public class PlatformSelector extends Composite {
	private final ProfileInfo profileInfo;
	private ProfileVersionInfo selectedVersion;

	public PlatformSelector(Composite parent, ProfileInfo profileInfo, IWizard wizard) {
		super(parent, SWT.BORDER);
		this.profileInfo = profileInfo;
		setLayout(new GridLayout());
		// Children take the composite's background, so a selection highlight set on it also covers
		// the label and combo.
		setBackgroundMode(SWT.INHERIT_FORCE);
		Label label = new Label(this, SWT.NONE);
		label.setText(profileInfo.getProfile());
		forwardMouseDown(label);
		createVersionControl(profileInfo.getSortDescendPlatformVersion());
	}

	protected void createVersionControl(final List<ProfileVersionInfo> versions) {
		final Combo combo = new Combo(this, SWT.READ_ONLY);
		for (ProfileVersionInfo versionInfo : versions) {
			combo.add(versionInfo.getVersionName()
					+ (versionInfo.isInstalledVersion() ? "" : " (not installed)")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		combo.select(0);
		// Never empty: every ProfileInfo is created with one version, so index 0 is the newest.
		setSelectedVersion(versions.get(0));
		combo.addListener(SWT.Selection, e -> {
			// Combo indices match the list because entries were added in list order; the
			// not-installed suffix changes only the text.
			setSelectedVersion(versions.get(combo.getSelectionIndex()));
			// Re-fired as MouseDown so one listener type handles both a click and a version
			// choice.
			notifyListeners(SWT.MouseDown, new Event());
		});
	}

	protected void forwardMouseDown(Control control) {
		control.addListener(SWT.MouseDown, e -> notifyListeners(SWT.MouseDown, new Event()));
	}

	protected void setSelectedVersion(ProfileVersionInfo versionInfo) {
		selectedVersion = versionInfo;
		// For example profile tv with version 6.0 gives the data "tv-6.0".
		setData(profileInfo.getProfile() + "-" + versionInfo.getVersionName()); //$NON-NLS-1$
	}

	/** True when the IDE supports the profile in the chosen version (custom profiles included). */
	public boolean isSupported() {
		// Matches on profile name and the exact version string, so a version of a non-custom
		// profile absent from the properties file counts as unsupported.
		for (ProfileInfo supported : InstallProfileConfig.getAllSupportedPlatformsWithCustom()) {
			if (supported.getProfile().equals(profileInfo.getProfile())
					&& supported.getVersionInfoMap().containsKey(selectedVersion.getVersionName())) {
				return true;
			}
		}
		return false;
	}

	public ProfileInfo getSelectedProfileInfo() {
		return profileInfo;
	}

	public ProfileVersionInfo getSelectedProfileVersionInfo() {
		return selectedVersion;
	}
}
