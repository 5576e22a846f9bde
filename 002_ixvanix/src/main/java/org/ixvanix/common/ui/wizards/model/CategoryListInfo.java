/*
 * JAXB model of a category list, bound through its fields: each Category element adds one string
 * to the list.
 */
package org.ixvanix.common.ui.wizards.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class CategoryListInfo {

	@XmlElement(name = "Category")
	protected List<String> category;

	public List<String> getCategory() {
		return category;
	}
}
