/*
 * Lowercase string constants naming the profile kinds, for comparing against profile names.
 */
package org.ixvanix.common.ui.wizards.project;

public class ProfileType {
	public static final String WEARABLE = "wearable"; //$NON-NLS-1$
	public static final String TV = "tv"; //$NON-NLS-1$
	public static final String TIZEN = "tizen"; //$NON-NLS-1$
	public static final String CUSTOM = "custom"; //$NON-NLS-1$
}
