package org.ixvanix.common.util;

import java.net.URI;
import java.net.URISyntaxException;

public class ValidationUtil {

	/**
	 * True when the text is an absolute IRI (it has a scheme, e.g. "http://host/a.png").
	 */
	public static boolean checkForIRI(String text) {
		try {
			return new URI(text).isAbsolute();
		} catch (URISyntaxException e) {
			return false;
		}
	}
}
