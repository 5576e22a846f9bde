package org.ixvanix.web.editor.css.quickview;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IResource;
import org.ixvanix.common.util.ValidationUtil;

public class URLMatcher {

	protected static final Pattern pURL = Pattern.compile("url\\((.*?)\\)");

	public static String getURL(String value) {

		String url = null;

		Matcher m = pURL.matcher(value);

		// Keeps only the last match, with quotes stripped: "url('a.png') url(b.png)" gives
		// "b.png". With no match the result is null.
		while (m.find()) {
			url = m.group(1).replace("\"", "").replace("'", "");
		}

		return url;
	}

	public static String getResourcePath(IResource resource, String url) {
		return resource.getLocation().removeLastSegments(1)
				.append(url).toOSString();
	}

	public static String getResourceUrl(IResource resource, String url) {
		if (ValidationUtil.checkForIRI(url)) { // if URL is IRI, just return
			return url;
		} else {
			String path = getResourcePath(resource, url);
			return "file://" + path.replace('\\', '/');
		}
	}
}
