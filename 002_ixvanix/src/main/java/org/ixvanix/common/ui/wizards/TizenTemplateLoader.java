package org.ixvanix.common.ui.wizards;

import java.util.Objects;

import org.ixvanix.common.ui.wizards.model.TemplateDescMetaInfo;

public class TizenTemplateLoader {
	private String appType;
	private TizenTemplateTabType tabType;

	public TizenTemplateLoader(String appType, TizenTemplateTabType tabType) {
		this.appType = appType;
		this.tabType = tabType;
	}

	/**
	 * Two entries are the same sample when name and project type match, whatever their versions.
	 */
	public boolean isCompareToSampleIgnoreVersion(TemplateDescMetaInfo sample, TemplateDescMetaInfo other) {
		return Objects.equals(sample.getSampleName(), other.getSampleName())
				&& Objects.equals(sample.getProjectType(), other.getProjectType());
	}
}
