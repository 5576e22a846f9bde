package org.ixvanix.common.ui.preferences;

/**
 * The sample preferences, each set by a system property.
 */
public class SamplePreferencePage {
	public static final String STORE_STATE_PROPERTY = "ixvanix.sample.store"; //$NON-NLS-1$

	public static boolean isStoreState() {
		return Boolean.getBoolean(STORE_STATE_PROPERTY);
	}
}
