/*
 * Holds one template sample's metadata: the descriptive fields read from its description file plus
 * transient working state such as the state type, tab type and origin sample. It is built either
 * empty, with sample level "1", or from a parsed TemplateDescription, which fills only level,
 * name, version and description. List fields start null; each single-value setter overload creates
 * its list on first call and appends, while the List overloads replace the list reference.
 * Transient fields are skipped by Java serialization and by serializers that honour the modifier,
 * but clone copies them like every other field.
 */
package org.ixvanix.common.ui.wizards.model;

import java.util.ArrayList;
import java.util.List;

import org.ixvanix.common.ui.wizards.TizenTemplateStateType;

/**
 * The model class for the meta file(Desc.xml file) in the git project.
 * 
 * 
 */
public class TemplateDescMetaInfo implements Cloneable {
	// meta information of template
	private String sampleName;
	private String description;
	private String sampleVersion;
	private String sampleLevel;
	private String projectType;
	private String projectSize;
	private boolean hasOption = false;
	private String zipUrl;
	private String defUrl;
	private List<TemplatePlatformMetaInfo> platformList;
	private List<String> previewList;
	private List<String> categoryList;
	private IconSetInfo iconSetInfo;

	// private meta information
	private transient String gitUrl;
	private transient String tabType;
	private transient boolean isSupportedSample = true;
	/**
	 * Starts as ONLINE; every constructor keeps this value until
	 * setTemplateStateType replaces it, and isLocalState relies on it being non-null.
	 */
	private transient TizenTemplateStateType templateStateType = TizenTemplateStateType.ONLINE;
	private transient TemplateDescMetaInfo originSampleMetaInfo;

	public TemplateDescMetaInfo() {
		this.sampleLevel = "1";
	}
	
	/**
	 * Copies only four fields; every other field keeps its default, and a null level in the
	 * description stays null here rather than becoming "1".
	 */
	public TemplateDescMetaInfo(TemplateDescription descInfo) {
		this.setSampleLevel(descInfo.getSampleLevel());
		this.setSampleName(descInfo.getSampleName());
		this.setSampleVersion(descInfo.getSampleVersion());
		this.setDescription(descInfo.getDescription());
	}

	public String getSampleName() {
		return sampleName;
	}

	public void setSampleName(String sampleName) {
		this.sampleName = sampleName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSampleVersion() {
		return sampleVersion;
	}

	public void setSampleVersion(String sampleVersion) {
		this.sampleVersion = sampleVersion;
	}

	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}
	
	public String getProjectSize() {
		return projectSize;
	}

	public void setProjectSize(String projectSize) {
		this.projectSize = projectSize;
	}

	public boolean isHasOption() {
		return hasOption;
	}

	public void setHasOption(boolean hasOption) {
		this.hasOption = hasOption;
	}

	public String getZipUrl() {
		return zipUrl;
	}

	public void setZipUrl(String zipUrl) {
		this.zipUrl = zipUrl;
	}

	public String getGitUrl() {
		return gitUrl;
	}

	public void setGitUrl(String gitUrl) {
		this.gitUrl = gitUrl;
	}

	public String getDefUrl() {
		return defUrl;
	}

	public void setDefUrl(String defUrl) {
		this.defUrl = defUrl;
	}

	public List<String> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<String> categoryList) {
		this.categoryList = categoryList;
	}
	/**
	 * Appends one copy of the string, creating the list on the first call; a null category throws
	 * NullPointerException from the String copy constructor.
	 */
	public void setCategoryList(String category) {
		if (categoryList == null)
			this.categoryList = new ArrayList<String>();
		this.categoryList.add(new String(category));
	}
	
	public List<String> getPreviewList() {
		return previewList;
	}

	public void setPreviewList(List<String> previewList) {
		this.previewList = previewList;
	}
	public void setPreviewList(String preview) {
		if (previewList == null)
			this.previewList = new ArrayList<String>();
		this.previewList.add(new String(preview));
	}

	public String getTabType() {
		return tabType;
	}

	public void setTabType(String tabType) {
		this.tabType = tabType;
	}

	
	public List<TemplatePlatformMetaInfo> getPlatformList() {
		return platformList;
	}

	public void setPlatformList(List<TemplatePlatformMetaInfo> platformList) {
		this.platformList = platformList;
	}
	/**
	 * Appends a new platform entry, so calling it twice for the same profile keeps both entries
	 * and getVersionToProfile returns the first one.
	 */
	public void setPlatformList(String profileName, String requiredVersion) {
		if (platformList == null)
			this.platformList = new ArrayList<TemplatePlatformMetaInfo>();
		this.platformList.add(new TemplatePlatformMetaInfo(profileName, requiredVersion));
	}
	
	/**
	 * Throws NullPointerException if setTemplateStateType was given null.
	 */
	public boolean isLocalState() {
		return getTemplateStateType().isLocalState();
	}
	
	public TizenTemplateStateType getTemplateStateType() {
		return templateStateType;
	}

	public void setTemplateStateType(TizenTemplateStateType templateStateType) {
		this.templateStateType = templateStateType;
	}

	public TemplateDescMetaInfo getOriginSampleMetaInfo() {
		return originSampleMetaInfo;
	}

	public void setOriginSampleMetaInfo(TemplateDescMetaInfo originSampleMetaInfo) {
		this.originSampleMetaInfo = originSampleMetaInfo;
	}
	
	/**
	 * Lowercases each stored profile name but not the argument, so the argument must already be
	 * lowercase: stored "Mobile" matches "mobile" but not "Mobile". Returns the first match's
	 * version, or null when there is no list or no match.
	 */
	public String getVersionToProfile(String profileName) {
		if(platformList != null) {
			for(TemplatePlatformMetaInfo info : platformList) {
				if(info.getProfileName().toLowerCase().equals(profileName)) return info.getRequiredVersion();
			}
		}
		return null;
	}
	
	/**
	 * Object.clone makes a shallow copy: the lists, icon set and origin sample are shared with the
	 * original, so adding to a copied list changes both objects.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	public boolean isSupportedSample() {
		return isSupportedSample;
	}

	public void setSupportedSample(boolean isSupportedSample) {
		this.isSupportedSample = isSupportedSample;
	}
	
	public String getSampleLevel() {
		return sampleLevel;
	}

	public void setSampleLevel(String sampleLevel) {
		this.sampleLevel = sampleLevel;
	}

	public IconSetInfo getIconSetInfo() {
		return iconSetInfo;
	}
	
	public void setIconSetInfo(IconSetInfo iconSetInfo) {
		this.iconSetInfo = iconSetInfo;
	}
}
