/*
 * Shows a provider for IIndexTaskProvider.EXTENSION_ID being found and used without a running
 * platform. findProvider parses plugin.xml from the class path and instantiates the class declared
 * for that point. main then asks that provider for a task, passing anonymous project and indexer
 * objects that only supply toString, and prints the task's description.
 */
package org.ixvanix.examples;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.cdt.core.dom.IPDOMIndexer;
import org.eclipse.cdt.core.dom.IPDOMIndexerTask;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.internal.core.pdom.IIndexTaskProvider;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Example of the IndexTaskProvider extension point: this class is declared in plugin.xml under
 * IIndexTaskProvider.EXTENSION_ID, and main looks it up there, as the indexer does.
 */
public class IndexTaskProviderExample implements IIndexTaskProvider {

	@Override
	public IPDOMIndexerTask getPdomIndexerTask(final ICProject project, final IPDOMIndexer indexer) {
		// The task keeps no state of its own; it captures the project and indexer only to name
		// them in toString.
		return new IPDOMIndexerTask() {
			@Override
			public String toString() {
				return "index task of " + indexer + " for " + project;
			}
		};
	}

	/**
	 * The provider plugin.xml declares for the extension point id, or null.
	 */
	public static IIndexTaskProvider findProvider(String extensionId) throws Exception {
		// getResourceAsStream gives null when plugin.xml is not on the class path.
		try (InputStream in = IndexTaskProviderExample.class.getResourceAsStream("/plugin.xml")) {
			NodeList extensions = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("extension");
			for (int i = 0; i < extensions.getLength(); i++) {
				Element extension = (Element) extensions.item(i);
				// The first extension element whose point attribute equals the id wins, and any
				// later one for the same id is ignored.
				if (extensionId.equals(extension.getAttribute("point"))) {
					// Only the first provider element is used, and its class must have an
					// accessible no-argument constructor.
					Element provider = (Element) extension.getElementsByTagName("provider").item(0);
					return (IIndexTaskProvider) Class.forName(provider.getAttribute("class"))
							.getDeclaredConstructor().newInstance();
				}
			}
		}
		// Reached when no extension element names the id.
		return null;
	}

	public static void main(String[] args) throws Exception {
		final String name = args.length > 0 ? args[0] : "hello";
		IIndexTaskProvider provider = findProvider(IIndexTaskProvider.EXTENSION_ID);
		ICProject project = new ICProject() {
			@Override
			public String toString() {
				return "project " + name;
			}
		};
		IPDOMIndexer indexer = new IPDOMIndexer() {
			@Override
			public String toString() {
				return "fast indexer";
			}
		};
		// With no arguments this prints "index task of fast indexer for project hello".
		System.out.println(provider.getPdomIndexerTask(project, indexer));
	}
}
