package org.ixvanix.common.ui.preferences;

/**
 * The sample preferences, each set by a system property.
 */
public class SamplePreferencePage {
	/** Keep downloaded samples in the local sample index ("true"); off by default. */
	public static final String STORE_STATE_PROPERTY = "ixvanix.sample.store"; //$NON-NLS-1$

	public static boolean isStoreState() {
		return Boolean.getBoolean(STORE_STATE_PROPERTY);
	}
}
