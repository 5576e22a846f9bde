package org.ixvanix.common.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {

	/**
	 * Closes each stream that is not null; a failed close is left unreported.
	 */
	public static void tryClose(Closeable... closeables) {
		for (Closeable closeable : closeables) {
			if (closeable == null)
				continue;
			try {
				closeable.close();
			} catch (IOException e) {
				// nothing more to do with a stream that is done with
			}
		}
	}
}
