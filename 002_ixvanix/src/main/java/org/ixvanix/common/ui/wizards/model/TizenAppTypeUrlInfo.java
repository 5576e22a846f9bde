package org.ixvanix.common.ui.wizards.model;

/**
 * The model class for the url of meta file in the template git project.
 * 
 * 
 */
public class TizenAppTypeUrlInfo {
	private String typeName;
	private String metaUrl;
	
	public TizenAppTypeUrlInfo() {}
	
	/**
	 * The type name is compared without regard to case by TizenAppTypeMetaInfo.getMetaUrl.
	 */
	public TizenAppTypeUrlInfo(String typeName, String metaUrl) {
		this.typeName	= typeName;
		this.metaUrl	= metaUrl;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getMetaUrl() {
		return metaUrl;
	}

	public void setMetaUrl(String metaUrl) {
		this.metaUrl = metaUrl;
	}
}
