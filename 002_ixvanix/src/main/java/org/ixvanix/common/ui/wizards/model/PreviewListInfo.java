/*
 * JAXB model of a preview list, bound through its fields: each Preview element adds one string to
 * the list.
 */
package org.ixvanix.common.ui.wizards.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class PreviewListInfo {

	@XmlElement(name = "Preview")
	protected List<String> preview;

	public List<String> getPreview() {
		return preview;
	}
}
