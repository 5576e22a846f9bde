package org.ixvanix.common.core.application;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Profiles of the SDK installation (InstallPathConfig.getSdkPath()): each installed version is a
 * folder platforms/PROFILE/VERSION; a custom profile's folder holds a file "parent" naming the
 * profile it is built on. The profiles and versions the IDE supports are listed in
 * supported-profiles.properties (profile=version,version,...).
 */
public class InstallProfileConfig {
	private static final String SUPPORTED_PROFILES = "supported-profiles.properties"; //$NON-NLS-1$
	private static final String PLATFORMS = "platforms"; //$NON-NLS-1$
	private static final String PARENT = "parent"; //$NON-NLS-1$

	/** The supported profiles with all their versions, installed or not, then the installed custom profiles. */
	public static List<ProfileInfo> getAllSupportedPlatformsWithCustom() {
		Properties supported = new Properties();
		try (InputStream in = InstallProfileConfig.class.getResourceAsStream(SUPPORTED_PROFILES)) {
			supported.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		Map<String, ProfileInfo> profiles = new LinkedHashMap<String, ProfileInfo>();
		for (String profile : supported.stringPropertyNames()) {
			for (String version : supported.getProperty(profile).split(",")) { //$NON-NLS-1$
				addVersion(profiles, profile, "", version.trim(), false); //$NON-NLS-1$
			}
		}
		List<ProfileInfo> result = new ArrayList<ProfileInfo>(profiles.values());
		for (ProfileInfo profileInfo : getAllInstalledPlatforms()) {
			if (profileInfo.isCustomProfile()) {
				result.add(profileInfo);
			}
		}
		return result;
	}

	/** Every profile found in the SDK with its installed versions. */
	public static List<ProfileInfo> getAllInstalledPlatforms() {
		Map<String, ProfileInfo> profiles = new LinkedHashMap<String, ProfileInfo>();
		File[] profileDirs = new File(InstallPathConfig.getSdkPath(), PLATFORMS).listFiles(File::isDirectory);
		for (File profileDir : profileDirs == null ? new File[0] : profileDirs) {
			File parentFile = new File(profileDir, PARENT);
			String parent = ""; //$NON-NLS-1$
			if (parentFile.isFile()) {
				try {
					parent = Files.readString(parentFile.toPath()).trim();
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
			for (File versionDir : profileDir.listFiles(File::isDirectory)) {
				addVersion(profiles, profileDir.getName(), parent, versionDir.getName(), parentFile.isFile());
			}
		}
		return new ArrayList<ProfileInfo>(profiles.values());
	}

	private static void addVersion(Map<String, ProfileInfo> profiles, String profile, String parent,
			String version, boolean custom) {
		File versionDir = new File(InstallPathConfig.getSdkPath(), PLATFORMS + File.separator + profile
				+ File.separator + version);
		ProfileVersionInfo versionInfo = new ProfileVersionInfo(version, versionDir.getPath(),
				versionDir.isDirectory());
		ProfileInfo profileInfo = profiles.get(profile);
		if (profileInfo == null) {
			profiles.put(profile, new ProfileInfo(profile, parent, version, versionDir.getPath(),
					versionInfo, custom));
		} else {
			profileInfo.getVersionInfoMap().put(version, versionInfo);
		}
	}
}
