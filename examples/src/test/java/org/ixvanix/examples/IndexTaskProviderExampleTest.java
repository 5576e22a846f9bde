/*
 * Checks that findProvider resolves a provider by the IIndexTaskProvider extension id and returns
 * null for any other id, and that the provider's task describes itself from the project and
 * indexer it is given.
 */
package org.ixvanix.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.cdt.core.dom.IPDOMIndexer;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.internal.core.pdom.IIndexTaskProvider;
import org.junit.Test;

public class IndexTaskProviderExampleTest {

	@Test
	public void providerIsFoundByExtensionIdAndSuppliesTask() throws Exception {
		IIndexTaskProvider provider = IndexTaskProviderExample.findProvider(IIndexTaskProvider.EXTENSION_ID);
		// Both interfaces declare no members, so anonymous classes need only toString, whose
		// values p and i appear in the task text.
		ICProject project = new ICProject() {
			public String toString() {
				return "p";
			}
		};
		IPDOMIndexer indexer = new IPDOMIndexer() {
			public String toString() {
				return "i";
			}
		};
		assertEquals("index task of i for p", provider.getPdomIndexerTask(project, indexer).toString());
		assertNull(IndexTaskProviderExample.findProvider("org.eclipse.cdt.core.Other"));
	}
}
