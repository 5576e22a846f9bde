package org.ixvanix.common.core.application;

import java.lang.module.ModuleDescriptor.Version;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A profile (a platform kind such as tv) with its versions; a custom profile names the profile it
 * is built on as its parent.
 */
public class ProfileInfo {
	private final String profile;
	private final String parentProfile;
	private final boolean custom;
	private final Map<String, ProfileVersionInfo> versionInfoMap = new LinkedHashMap<String, ProfileVersionInfo>();

	public ProfileInfo(String profile, String parentProfile, String version, String versionPath,
			ProfileVersionInfo versionInfo, boolean custom) {
		this.profile = profile;
		this.parentProfile = parentProfile;
		this.custom = custom;
		versionInfoMap.put(version, versionInfo);
	}

	public String getProfile() {
		return profile;
	}

	public String getParentProfile() {
		return parentProfile;
	}

	public boolean isCustomProfile() {
		return custom;
	}

	public Map<String, ProfileVersionInfo> getVersionInfoMap() {
		return versionInfoMap;
	}

	/** The versions, newest first. */
	public List<ProfileVersionInfo> getSortDescendPlatformVersion() {
		List<ProfileVersionInfo> versions = new ArrayList<ProfileVersionInfo>(versionInfoMap.values());
		versions.sort(Comparator.comparing((ProfileVersionInfo v) -> Version.parse(v.getVersionName())).reversed());
		return versions;
	}

	/** True when at least one version is installed. */
	public boolean isInstalledProfile() {
		for (ProfileVersionInfo versionInfo : versionInfoMap.values()) {
			if (versionInfo.isInstalledVersion()) {
				return true;
			}
		}
		return false;
	}
}
