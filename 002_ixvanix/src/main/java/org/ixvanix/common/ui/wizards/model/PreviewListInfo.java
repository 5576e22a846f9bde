package org.ixvanix.common.ui.wizards.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The PreviewList element of Desc.xml: one Preview element per preview image.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PreviewListInfo {

	@XmlElement(name = "Preview")
	protected List<String> preview;

	public List<String> getPreview() {
		return preview;
	}
}
