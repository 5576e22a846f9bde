/*
 * Pairs a profile name with the version that profile requires, as stored in the platform list of
 * TemplateDescMetaInfo.
 */
package org.ixvanix.common.ui.wizards.model;

/**
 * The model class for the meta file including platform information which template supports. 
 * 
 * 
 */
public class TemplatePlatformMetaInfo {
	/**
	 * getVersionToProfile lowercases this name before comparing, so a null name there throws
	 * NullPointerException.
	 */
	private String profileName;
	private String requiredVersion;
	
	public TemplatePlatformMetaInfo() {}
	
	public TemplatePlatformMetaInfo(String profileName, String requiredVersion) {
		this.profileName		= profileName;
		this.requiredVersion	= requiredVersion;
	}
	
	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public String getRequiredVersion() {
		return requiredVersion;
	}

	public void setRequiredVersion(String requiredVersion) {
		this.requiredVersion = requiredVersion;
	}

}
