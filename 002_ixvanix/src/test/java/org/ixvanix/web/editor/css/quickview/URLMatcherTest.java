/*
 * Checks URLMatcher taking the argument out of a CSS url(...) and resolving a relative one beside
 * the CSS file, using a proxy IResource whose every method returns the path /site/css/main.css.
 */
package org.ixvanix.web.editor.css.quickview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

public class URLMatcherTest {
	private final IResource css = (IResource) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { IResource.class }, (proxy, method, args) -> new Path("/site/css/main.css"));

	@Test
	public void urlIsFoundAndResolvedBesideResource() {
		assertEquals("img/a.png", URLMatcher.getURL("background: url('img/a.png')"));
		assertNull(URLMatcher.getURL("red"));
		assertEquals("/site/css/img/a.png", URLMatcher.getResourcePath(css, "img/a.png"));
		assertEquals("file:///site/css/img/a.png", URLMatcher.getResourceUrl(css, "img/a.png"));
		// An absolute URL is returned unchanged.
		assertEquals("http://host/a.png", URLMatcher.getResourceUrl(css, "http://host/a.png"));
	}
}
