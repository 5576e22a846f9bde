/*
 * Stand-in for CDT's org.eclipse.cdt.core.dom.IPDOMIndexer, which no registry serves.
 * It holds no members: nothing in this project calls one.
 */
package org.eclipse.cdt.core.dom;

public interface IPDOMIndexer {
}
