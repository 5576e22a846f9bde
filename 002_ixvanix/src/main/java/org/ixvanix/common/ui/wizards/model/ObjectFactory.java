package org.ixvanix.common.ui.wizards.model;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The JAXB registry of the package: it binds the current Desc.xml model only, as
 * {@link TemplateDescriptionOld} takes the same root element.
 */
@XmlRegistry
public class ObjectFactory {

	public TemplateDescription createTemplateDescription() {
		return new TemplateDescription();
	}
}
