/*
 * JAXB model of a platform list, bound through its fields: each Platform element becomes one
 * TemplatePlatformMetaInfo in the list.
 */
package org.ixvanix.common.ui.wizards.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class PlatformListInfo {

	@XmlElement(name = "Platform")
	protected List<TemplatePlatformMetaInfo> platform;

	public List<TemplatePlatformMetaInfo> getPlatform() {
		return platform;
	}
}
