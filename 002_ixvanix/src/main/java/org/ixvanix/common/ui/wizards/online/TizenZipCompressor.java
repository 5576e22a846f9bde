package org.ixvanix.common.ui.wizards.online;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class TizenZipCompressor {

	/**
	 * Unpacks a sample into the folder resourceFolderName of toDir ("" for toDir itself), leaving
	 * out each entry named as one of the filters or lying inside a folder so named.
	 */
	public void doUnzipSample(InputStream inStream, String toDir, String resourceFolderName, File... filters) throws IOException {
		unzip(inStream, new File(toDir, resourceFolderName), filters);
	}

	/**
	 * Unpacks a whole sample project into the folder folderName of toDir.
	 */
	public void doUnzipProject(InputStream inStream, String toDir, String folderName) throws IOException {
		unzip(inStream, new File(toDir, folderName));
	}

	private void unzip(InputStream inStream, File toDir, File... filters) throws IOException {
		ZipInputStream zipStream = new ZipInputStream(inStream);
		ZipEntry entry;
		entries: while ((entry = zipStream.getNextEntry()) != null) {
			File target = new File(toDir, entry.getName());
			List<String> names = Arrays.asList(entry.getName().split("/"));
			for (File filter : filters) {
				if (names.contains(filter.getName()))
					continue entries;
			}
			if (entry.isDirectory()) {
				target.mkdirs();
			} else {
				target.getParentFile().mkdirs();
				Files.copy(zipStream, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
