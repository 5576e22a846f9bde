package org.ixvanix.common.ui.wizards;

/**
 * Where a sample is: in the local sample index (alone, as latest, or with a newer online
 * version), or on the sample server only.
 */
public enum TizenTemplateStateType {
	LOCAL(true), LATEST(true), UPDATABLE(true), ONLINE(false);

	private final boolean localState;

	private TizenTemplateStateType(boolean localState) {
		this.localState = localState;
	}

	public boolean isLocalState() {
		return localState;
	}
}
