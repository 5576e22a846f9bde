package org.ixvanix.common.ui.wizards.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The samples of one application type in a sample list meta file.
 */
public class TemplateAppTypeMetaInfo {
	private String name;
	private List<TemplateDescMetaInfo> samples;

	public TemplateAppTypeMetaInfo(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<TemplateDescMetaInfo> getSamples() {
		return samples;
	}

	/**
	 * Appends one sample, creating the list on first use.
	 */
	public void setSamples(TemplateDescMetaInfo sample) {
		if (samples == null)
			this.samples = new ArrayList<TemplateDescMetaInfo>();
		this.samples.add(sample);
	}
}
