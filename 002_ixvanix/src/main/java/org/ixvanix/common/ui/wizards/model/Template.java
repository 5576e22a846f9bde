package org.ixvanix.common.ui.wizards.model;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.ixvanix.common.core.application.InstallPathConfig;

/**
 * A sample chosen in the template wizard: its meta information, its files and the folder of its
 * local copy.
 */
public class Template {
	private String appType;
	private TemplateDescMetaInfo templateDescMetaInfo;
	private IPath localSamplePath;
	private IPath specXmlPath;
	private String descPath;

	/**
	 * The local copy goes to &lt;user data&gt;/ide/local-samples/&lt;app type&gt;/&lt;sample name&gt;,
	 * beside the local index of its app type.
	 */
	public Template(String appType, TemplateDescMetaInfo templateDescMetaInfo) {
		this.appType = appType;
		this.templateDescMetaInfo = templateDescMetaInfo;
		this.localSamplePath = new Path(InstallPathConfig.getUserDataPath()).append("ide").append("local-samples")
				.append(appType).append(templateDescMetaInfo.getSampleName());
	}

	public String getAppType() {
		return appType;
	}

	public TemplateDescMetaInfo getTemplateDescMetaInfo() {
		return templateDescMetaInfo;
	}

	public void setTemplateDescMetaInfo(TemplateDescMetaInfo templateDescMetaInfo) {
		this.templateDescMetaInfo = templateDescMetaInfo;
	}

	public IPath getLocalSamplePath() {
		return localSamplePath;
	}

	public void setSpecXmlPath(IPath specXmlPath) {
		this.specXmlPath = specXmlPath;
	}

	public String getDescPath() {
		return descPath;
	}

	public void setDescPath(String descPath) {
		this.descPath = descPath;
	}
}
