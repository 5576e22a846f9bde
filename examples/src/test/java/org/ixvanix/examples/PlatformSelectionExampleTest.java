/*
 * Drives the platform selection page inside the example's dialog against an SDK tree under
 * ../stubs/sdk, finding SWT widgets in the page and firing the Selection and MouseDown events a
 * user would cause. Each test gets a fresh page and dialog from open, and close shuts the dialog
 * again. Selectors carry their platform id as widget data, which is how the helpers name and pick
 * them. The tests cover the category view's default choice, the flat view's check-box filters, and
 * completion only for installed versions.
 */
package org.ixvanix.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.ixvanix.common.core.application.InstallPathConfig;
import org.ixvanix.common.ui.wizards.project.template.pages.PlatformSelectionPage;
import org.ixvanix.common.ui.wizards.project.template.widgets.PlatformSelector;
import org.ixvanix.common.ui.wizards.project.template.widgets.PlatformSelectorFlatView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PlatformSelectionExampleTest {
	private static final String SDK = new File("../stubs/sdk").getAbsolutePath();
	private PlatformSelectionPage page;
	private WizardDialog dialog;

	@Before
	public void open() {
		// The SDK path is set before the page is created so the expected platform lists match this
		// tree.
		System.setProperty(InstallPathConfig.SDK_PATH_PROPERTY, SDK);
		Display.getDefault();
		page = new PlatformSelectionPage();
		dialog = PlatformSelectionExample.createDialog(page);
		// Without this, open would run the event loop until the dialog closed, and the test would
		// hang.
		dialog.setBlockOnOpen(false);
		dialog.open();
	}

	@After
	public void close() {
		dialog.close();
	}

	/**
	 * Searches depth-first with the root checked first, matching the exact class only, so asking
	 * for PlatformSelector does not also collect PlatformSelectorFlatView subclasses.
	 */
	private static <T> List<T> find(Control control, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (control.getClass() == type) {
			found.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}

	private List<Object> platforms(Class<? extends PlatformSelector> type) {
		return find(page.getControl(), type).stream().map(Control::getData).toList();
	}

	private <T extends PlatformSelector> T selector(Class<T> type, String platform) {
		// get throws NoSuchElementException when no selector of that class carries the id.
		return find(page.getControl(), type).stream().filter(s -> platform.equals(s.getData())).findFirst().get();
	}

	private void chooseVersion(String platform, int index) {
		// The first Combo inside the selector is its version list; for example, index 1 on
		// tizen-5.0 yields tizen-4.0 below.
		Combo combo = find(selector(PlatformSelector.class, platform), Combo.class).get(0);
		combo.select(index);
		// A programmatic select fires no event, so Selection is sent by hand to make the page
		// react.
		combo.notifyListeners(SWT.Selection, new Event());
	}

	private void showFlatView() {
		// The first CCombo in the page switches views, and entry 1 is the flat view.
		CCombo viewType = find(page.getControl(), CCombo.class).get(0);
		viewType.select(1);
		viewType.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * Clears and notifies every check box with that label; a label that matches nothing changes
	 * nothing.
	 */
	private void uncheck(String filter) {
		for (Button button : find(page.getControl(), Button.class)) {
			if (filter.equals(button.getText())) {
				button.setSelection(false);
				button.notifyListeners(SWT.Selection, new Event());
			}
		}
	}

	@Test
	public void categoryViewSelectsFirstSupportedProfile() {
		assertEquals(Arrays.asList("tizen-5.0", "tv-6.0", "wearable-5.5", "custom-1.0"),
				platforms(PlatformSelector.class));
		assertEquals("tizen", page.getSelectedProfileInfo().getProfile());
		assertEquals(Arrays.asList("4.0", "5.0"),
				new ArrayList<String>(page.getSelectedProfileInfo().getVersionInfoMap().keySet()));
		assertEquals("5.0", page.getSelectedVersionInfo().getVersionName());
		assertTrue(page.isPageComplete());
		// Typing into the view switch must leave the selected platform as it was.
		find(page.getControl(), CCombo.class).get(0).setText("typed");
		assertEquals("tizen-5.0", page.getSelectedPlatform());
	}

	@Test
	public void flatViewListsInstalledVersionsFilteredByCheckBoxes() {
		showFlatView();
		ScrolledComposite scrolled = find(page.getControl(), ScrolledComposite.class).get(0);
		assertEquals(4, find(scrolled.getContent(), Button.class).size());
		// The flat view lists each installed version on its own, so wearable appears twice, while
		// the selected profile keeps only 5.0.
		assertEquals(Arrays.asList("tizen-5.0", "wearable-5.5", "wearable-4.0", "tv-6.0", "custom-1.0"),
				platforms(PlatformSelectorFlatView.class));
		assertEquals(Arrays.asList("5.0"),
				new ArrayList<String>(page.getSelectedProfileInfo().getVersionInfoMap().keySet()));
		uncheck("tizen");
		assertEquals(Arrays.asList("wearable-5.5", "wearable-4.0", "tv-6.0", "custom-1.0"),
				platforms(PlatformSelectorFlatView.class));
		// Once tizen is filtered out, the selection moves to the first remaining entry.
		assertEquals("wearable-5.5", page.getSelectedPlatform());
		uncheck("mobile/wearable");
		uncheck("tv");
		assertEquals(Arrays.asList("custom-1.0"), platforms(PlatformSelectorFlatView.class));
		selector(PlatformSelectorFlatView.class, "custom-1.0").notifyListeners(SWT.MouseDown, new Event());
		assertEquals("iot", page.getSelectedProfileInfo().getParentProfile());
		assertTrue(page.isPageComplete());
		uncheck("custom");
		// With every entry filtered out, nothing is selected and the page cannot complete.
		assertTrue(platforms(PlatformSelectorFlatView.class).isEmpty());
		assertNull(page.getSelectedProfileInfo());
		assertFalse(page.isPageComplete());
	}

	@Test
	public void pageCompletesOnlyForInstalledVersion() {
		chooseVersion("tizen-5.0", 1);
		assertEquals("tizen-4.0", page.getSelectedPlatform());
		assertEquals(new File(SDK, "platforms/tizen/4.0").getPath(), page.getSelectedVersionInfo().getVersionPath());
		// A path is still derived under the SDK for 4.0, yet the page stays incomplete for this
		// version.
		assertFalse(page.isPageComplete());
		selector(PlatformSelector.class, "tv-6.0").notifyListeners(SWT.MouseDown, new Event());
		assertTrue(page.isPageComplete());
		// Moving tv to its second version makes the page incomplete again.
		chooseVersion("tv-6.0", 1);
		assertFalse(page.isPageComplete());
	}
}
