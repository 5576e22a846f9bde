/*
 * Holds the name string of the platform selection wizard page.
 */
package org.ixvanix.common.ui.wizards.project.message;

public class Messages {
	public static final String PAGE_NAME_PLATFORM_SELECTION = "PlatformSelectionPage"; //$NON-NLS-1$
}
