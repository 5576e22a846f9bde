/*
 * JAXB model of an icon set, bound through its fields: each Icon element adds one string to the
 * list.
 */
package org.ixvanix.common.ui.wizards.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class IconSetInfo {

	@XmlElement(name = "Icon")
	protected List<String> icon;

	public List<String> getIcon() {
		return icon;
	}
}
