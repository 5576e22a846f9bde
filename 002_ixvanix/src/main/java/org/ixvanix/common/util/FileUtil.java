package org.ixvanix.common.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtil {

	/**
	 * The last segment of a path or URL.
	 */
	public static String getFileNameFromPath(String path) {
		return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
	}

	public static void recursiveDelete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children)
				recursiveDelete(child);
		}
		file.delete();
	}

	/**
	 * Copies a file, or a folder's content into the target folder, leaving out every file or folder
	 * named as one of the filters; an existing file is replaced only when overwrite is set.
	 */
	public static void copyRecursively(String src, String dst, boolean overwrite, File... filters) throws IOException {
		File from = new File(src);
		File to = new File(dst);
		if (from.isDirectory()) {
			to.mkdirs();
			children: for (File child : from.listFiles()) {
				for (File filter : filters) {
					if (filter.getName().equals(child.getName()))
						continue children;
				}
				copyRecursively(child.getPath(), new File(to, child.getName()).getPath(), overwrite, filters);
			}
		} else if (overwrite || !to.exists()) {
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
