/*
 * Keeps a server URL and a list of type-name to meta-URL pairs, filled one pair at a time by the
 * single-value setAppTypes or wholesale by the List overload, and resolves a type name to its meta
 * URL.
 */
package org.ixvanix.common.ui.wizards.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The model class which includes application names and description. 
 * 
 * 
 */
public class TizenAppTypeMetaInfo {
	private String serverUrl;
	private List<TizenAppTypeUrlInfo> appTypes;
	
	public TizenAppTypeMetaInfo() {}
	
	public TizenAppTypeMetaInfo(String serverUrl) {
		setServerUrl(serverUrl);
	}
	
	public List<TizenAppTypeUrlInfo> getAppTypes() {
		return appTypes;
	}
	
	public void setAppTypes(List<TizenAppTypeUrlInfo> appTypes) {
		this.appTypes = appTypes;
	}
	
	public void setAppTypes(TizenAppTypeUrlInfo appType) {
		if(appTypes == null)
			this.appTypes = new ArrayList<TizenAppTypeUrlInfo>();
		this.appTypes.add(appType);
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
	
	/**
	 * The loop never breaks, so when several names match ignoring case the last one wins: entries
	 * "web" to a and "WEB" to b give b for "Web". Returns null when there is no list or no match.
	 */
	public String getMetaUrl(String typeName) {
		if( this.appTypes == null )
			return null;
		
		String metaUrl = null;
		for ( TizenAppTypeUrlInfo type : this.appTypes ) {
			if ( type.getTypeName().toUpperCase().equals(typeName.toUpperCase()))
				metaUrl = type.getMetaUrl();
		}
		return metaUrl;
	}
	
	
}
