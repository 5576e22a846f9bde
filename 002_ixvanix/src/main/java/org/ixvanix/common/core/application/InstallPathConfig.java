package org.ixvanix.common.core.application;

import java.io.File;

/**
 * Folders of the installation, each set by a system property.
 */
public class InstallPathConfig {
	public static final String USER_DATA_PATH_PROPERTY = "ixvanix.user.data.path"; //$NON-NLS-1$
	public static final String SDK_PATH_PROPERTY = "ixvanix.sdk.path"; //$NON-NLS-1$

	public static String getUserDataPath() {
		return System.getProperty(USER_DATA_PATH_PROPERTY,
				System.getProperty("user.home") + File.separator + "ixvanix-data"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static String getSdkPath() {
		return System.getProperty(SDK_PATH_PROPERTY,
				System.getProperty("user.home") + File.separator + "ixvanix-sdk"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
