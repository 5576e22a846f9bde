/*
 * Holds the app types of a template set and finds one by name without regard to case.
 */
package org.ixvanix.common.ui.wizards.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The model class which includes supported languages and application types. 
 * 
 * 
 */
public class TemplateMetaInfo {
	private List<TemplateAppTypeMetaInfo> appTypes;
	
	public List<TemplateAppTypeMetaInfo> getAppTypes() {
		return appTypes;
	}
	/**
	 * appTypes must already be set, since the loop dereferences it; names are compared
	 * upper-cased, so "web" finds "Web", and the first match is returned, or null.
	 */
	public TemplateAppTypeMetaInfo getTemplateAppTypeMetaInfo(String appType){
		for(TemplateAppTypeMetaInfo metaInfo : appTypes) {
			if(metaInfo.getName().toUpperCase().equals(appType.toUpperCase())) return metaInfo;
		}
		return null;
	}
	
	public void setAppTypes(List<TemplateAppTypeMetaInfo> appTypes) {
		this.appTypes = appTypes;
	}

	public void setAppTypes(TemplateAppTypeMetaInfo appType) {
		if(appTypes == null)
			this.appTypes = new ArrayList<TemplateAppTypeMetaInfo>();
		this.appTypes.add(appType);
	}	
}
