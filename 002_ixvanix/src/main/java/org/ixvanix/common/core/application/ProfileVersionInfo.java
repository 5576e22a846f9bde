package org.ixvanix.common.core.application;

/**
 * One version of a profile: its name, its folder in the SDK and whether that folder is there.
 */
public class ProfileVersionInfo {
	private final String versionName;
	private final String versionPath;
	private final boolean installed;

	public ProfileVersionInfo(String versionName, String versionPath, boolean installed) {
		this.versionName = versionName;
		this.versionPath = versionPath;
		this.installed = installed;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getVersionPath() {
		return versionPath;
	}

	public boolean isInstalledVersion() {
		return installed;
	}
}
