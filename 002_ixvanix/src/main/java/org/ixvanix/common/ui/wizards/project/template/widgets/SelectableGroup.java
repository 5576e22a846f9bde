package org.ixvanix.common.ui.wizards.project.template.widgets;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * A composite of selectables, one of them selected at a time: a MouseDown on a selectable selects
 * it and sends the listeners an Event whose data is the selectable's data (its platform).
 */
public class SelectableGroup extends Composite {
	private final List<Listener> listeners = new ArrayList<Listener>();
	private Control selected;

	public SelectableGroup(Composite parent) {
		super(parent, SWT.NONE);
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	public void addSelectable(final Control selectable) {
		selectable.addListener(SWT.MouseDown, e -> select(selectable));
	}

	private void select(Control selectable) {
		if (selected != null && !selected.isDisposed()) {
			selected.setBackground(null);
		}
		selected = selectable;
		selectable.setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_SELECTION));
		Event event = new Event();
		event.data = selectable.getData();
		for (Listener listener : listeners) {
			listener.handleEvent(event);
		}
	}

	public Control getSelected() {
		return selected;
	}
}
