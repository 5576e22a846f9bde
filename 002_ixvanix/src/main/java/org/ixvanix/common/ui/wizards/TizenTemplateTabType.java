package org.ixvanix.common.ui.wizards;

/**
 * The tabs of the template wizard: templates, local samples and online samples.
 */
public enum TizenTemplateTabType {
	TEMPLATE, SAMPLE, ONLINE_SAMPLE;

	/**
	 * The tab of that name, ignoring case, or null.
	 */
	public static TizenTemplateTabType getTabType(String tabType) {
		for (TizenTemplateTabType type : values()) {
			if (type.name().equalsIgnoreCase(tabType))
				return type;
		}
		return null;
	}

	public boolean isOnlineSampleType() {
		return this == ONLINE_SAMPLE;
	}
}
