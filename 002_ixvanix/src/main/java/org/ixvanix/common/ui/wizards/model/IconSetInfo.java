package org.ixvanix.common.ui.wizards.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The IconSet element of Desc.xml: one Icon element per icon of the sample.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class IconSetInfo {

	@XmlElement(name = "Icon")
	protected List<String> icon;

	public List<String> getIcon() {
		return icon;
	}
}
