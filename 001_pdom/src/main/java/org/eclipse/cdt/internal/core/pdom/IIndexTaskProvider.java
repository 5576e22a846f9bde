/*
 * Defines a hook that supplies an indexer task for a given C project and indexer, identified by an
 * extension id string.
 */
package org.eclipse.cdt.internal.core.pdom;

import org.eclipse.cdt.core.dom.IPDOMIndexer;
import org.eclipse.cdt.core.dom.IPDOMIndexerTask;
import org.eclipse.cdt.core.model.ICProject;

public interface IIndexTaskProvider {
	public final static String EXTENSION_ID = "org.eclipse.cdt.core.IndexTaskProvider"; //$NON-NLS-1$
	public IPDOMIndexerTask getPdomIndexerTask(ICProject project, IPDOMIndexer indexer);
}
