/*
 * Wizard page for choosing a platform profile and version, offered in two views that a combo
 * switches between. The category view has one selector per profile kind from the supported
 * platforms. The flat view has one selector per installed version, narrowed by four checkboxes.
 * The combo index decides which group the selection getters read, and validate() accepts only a
 * selected profile and version that are both installed. Validation runs again after clicks, filter
 * changes and view switches, and handleEvent records the platform string sent by either group.
 */
package org.ixvanix.common.ui.wizards.project.template.pages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.ixvanix.common.core.application.InstallProfileConfig;
import org.ixvanix.common.core.application.ProfileInfo;
import org.ixvanix.common.core.application.ProfileVersionInfo;
import org.ixvanix.common.ui.color.TizenColors;
import org.ixvanix.common.ui.wizards.project.ProfileType;
import org.ixvanix.common.ui.wizards.project.message.Messages;
import org.ixvanix.common.ui.wizards.project.template.widgets.PlatformSelector;
import org.ixvanix.common.ui.wizards.project.template.widgets.PlatformSelectorFlatView;
import org.ixvanix.common.ui.wizards.project.template.widgets.SelectableGroup;

/**
 * Implements Listener so both SelectableGroups can report their selection through handleEvent,
 * which keeps the last reported value in selectedPlatform.
 */
public class PlatformSelectionPage extends WizardPage implements Listener {
	private static final String CATEGORY_VIEW = "Category View"; //$NON-NLS-1$
	private static final String FLAT_VIEW = "Flat View"; //$NON-NLS-1$
	private static final String TITLE = "title"; //$NON-NLS-1$
	private static final String WEARABLE = "mobile/wearable"; //$NON-NLS-1$
	private static final String TV = "tv"; //$NON-NLS-1$
	private static final String TIZEN = "tizen"; //$NON-NLS-1$
	private static final String CUSTOM = "custom"; //$NON-NLS-1$

	/**
	 * Static, so every page instance and every composite built here shares this one background
	 * colour.
	 */
	private static Color BG = TizenColors.getTizenLightGrey();

	private SelectableGroup platformGroup;
	private SelectableGroup platformGroupFlatView;

	/**
	 * Makes only the first supported selector get an automatic selection. Category creation sets
	 * it, and createFlatViewPlatformSelectors clears it again so the flat view gets its own
	 * initial selection.
	 */
	private boolean profileInitialSelected = false;
	/**
	 * Written only by handleEvent; getSelectedPlatform turns null into an empty string for
	 * callers.
	 */
	private String selectedPlatform;

	private ProfileInfo wearableInfo;
	private ProfileInfo tvInfo;
	private ProfileInfo tizenInfo;
	private ProfileInfo customInfo;
	protected ScrolledComposite scrolledCom;
	private Composite categoryComp;

	private Button tizenButton;
	private Button wearableButton;
	private Button tvButton;
	private Button customButton;

	/**
	 * Holds the complete per-version list for the flat view, built once by
	 * setFlatViewPlatformList; the checkbox filter always draws from this list and never shrinks
	 * it.
	 */
	private List<ProfileInfo> flatViewFilteredPlatformList = new ArrayList<ProfileInfo>();

	/**
	 * Insertion order sets the combo item order: category view first (index 0), flat view second
	 * (index 1). Both selection getters treat index 0 as the category view.
	 */
	private List<Composite> viewComposites = new ArrayList<Composite>();
	private int viewTypeComboSelectedIndex;

	public PlatformSelectionPage() {
		super(Messages.PAGE_NAME_PLATFORM_SELECTION);
	}

	@Override
	public void createControl(Composite parent) {

		Composite baseComp = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		baseComp.setLayout(gridLayout);
		baseComp.setBackground(BG);

		Composite viewTypeComp = new Composite(baseComp, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.marginRight = 100;
		viewTypeComp.setLayout(gridLayout);
		viewTypeComp.setBackground(BG);

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;
		viewTypeComp.setLayoutData(gridData);

		final CCombo viewTypeCombo = new CCombo(viewTypeComp, SWT.DROP_DOWN);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;
		gridData.verticalAlignment = GridData.BEGINNING;
		viewTypeCombo.setLayoutData(gridData);

		// Re-validates when the view changes, because the selection getters then read a different
		// group.
		viewTypeCombo.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				setPageComplete(validate());
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				setPageComplete(validate());
			}
		});

		// Shows one view composite at a time; only the modify listener below swaps its content
		// with setContent.
		scrolledCom = new ScrolledComposite(baseComp, SWT.H_SCROLL
				| SWT.V_SCROLL);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		scrolledCom.setLayout(gridLayout);
		scrolledCom.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Order matters: the category composite must be index 0. The flat composite creates the
		// checkboxes that updateFilteredList reads later in this method.
		createCategoryViewComposite();
		createFlatViewComposite();

		for (Composite composite : viewComposites) {
			viewTypeCombo.add((String) composite.getData(TITLE));
		}

		viewTypeComboSelectedIndex = 0;
		// Added before the select call below, and the only place in this class that sets the
		// scrolled content.
		viewTypeCombo.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				// The combo is editable (DROP_DOWN), so typed text matching no item gives -1, and
				// the current view and index stay unchanged.
				int index = viewTypeCombo.indexOf(viewTypeCombo.getText());
				if (index == -1)
					return;
				viewTypeComboSelectedIndex = index;
				scrolledCom.setContent(viewComposites
						.get(viewTypeComboSelectedIndex));
			}
		});
		viewTypeCombo.select(viewTypeComboSelectedIndex);

		scrolledCom.setExpandHorizontal(true);
		scrolledCom.setExpandVertical(true);
		// Minimum size comes from the category composite even when the flat view is showing; width
		// gets 30 extra pixels, so a preferred width of 700 gives a minimum of 730 before
		// scrollbars appear.
		scrolledCom.addControlListener(new ControlAdapter() {
			@Override
			public void controlResized(ControlEvent event) {
				scrolledCom.setMinWidth(categoryComp.computeSize(
						SWT.DEFAULT, SWT.DEFAULT).x + 30);
				scrolledCom.setMinHeight(categoryComp.computeSize(
						SWT.DEFAULT, SWT.DEFAULT).y);
			}
		});

		// Only these four profile types are kept, and a later entry of the same type replaces an
		// earlier one. Selectors are then created in the fixed order tizen, tv, wearable, custom,
		// whatever the list order, so the first supported one in that order is auto-selected.
		List<ProfileInfo> supportedPlatformList = InstallProfileConfig
				.getAllSupportedPlatformsWithCustom();
		for (ProfileInfo profileInfo : supportedPlatformList) {
			String profile = profileInfo.getProfile();
			if (ProfileType.WEARABLE.equals(profile)) {
				wearableInfo = profileInfo;
			} else if (ProfileType.TV.equals(profile)) {
				tvInfo = profileInfo;
			} else if (ProfileType.TIZEN.equals(profile)) {
				tizenInfo = profileInfo;
			} else if (ProfileType.CUSTOM.equals(profile)) {
				customInfo = profileInfo;
			}
		}
		if (tizenInfo != null) {
			createPlatformSelector(tizenInfo);
		}
		if (tvInfo != null) {
			createPlatformSelector(tvInfo);
		}
		if (wearableInfo != null) {
			createPlatformSelector(wearableInfo);
		}
		if (customInfo != null) {
			createPlatformSelector(customInfo);
		}

		// Builds the flat list first, then renders it through the checkboxes, which all start
		// checked, so every entry is shown at first.
		setFlatViewPlatformList();
		updateFilteredList();
		setControl(baseComp);
		// Initial completeness reflects the auto-selection made while the selectors were created.
		setPageComplete(validate());
	}

	/**
	 * The flat view is a row of filter checkboxes above an inner scrolled area holding
	 * platformGroupFlatView. Each checkbox re-runs updateFilteredList when toggled.
	 */
	private void createFlatViewComposite() {
		Composite flatComp = new Composite(scrolledCom, SWT.NONE);
		viewComposites.add(flatComp);
		flatComp.setData(TITLE, FLAT_VIEW);

		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		flatComp.setLayout(gridLayout);
		flatComp.setBackground(BG);

		GridData gridData = new GridData(850, 535);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.CENTER;
		gridData.verticalAlignment = GridData.CENTER;
		flatComp.setLayoutData(gridData);

		Composite filtergroupComposite = new Composite(flatComp, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginLeft = 100;
		filtergroupComposite.setLayout(gridLayout);
		filtergroupComposite.setBackground(BG);

		Composite filterGroup = new Composite(filtergroupComposite, SWT.NONE);
		gridLayout = new GridLayout(4, false);
		gridLayout.horizontalSpacing = 50;
		filterGroup.setLayout(gridLayout);
		filterGroup.setBackground(BG);

		gridData = new GridData();
		gridData.horizontalAlignment = GridData.BEGINNING;
		gridData.verticalAlignment = GridData.BEGINNING;
		filterGroup.setLayoutData(gridData);

		tizenButton = new Button(filterGroup, SWT.CHECK);
		tizenButton.setText(TIZEN);
		// Starts checked so the first render includes this bucket.
		tizenButton.setSelection(true);
		tizenButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				updateFilteredList();
			}

		});

		wearableButton = new Button(filterGroup, SWT.CHECK);
		wearableButton.setText(WEARABLE);
		wearableButton.setSelection(true);
		wearableButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				updateFilteredList();
			}

		});

		tvButton = new Button(filterGroup, SWT.CHECK);
		tvButton.setText(TV);
		tvButton.setSelection(true);
		tvButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				updateFilteredList();
			}

		});

		customButton = new Button(filterGroup, SWT.CHECK);
		customButton.setText(CUSTOM);
		customButton.setSelection(true);
		customButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				updateFilteredList();
			}

		});

		final ScrolledComposite flatViewScrolledCom = new ScrolledComposite(flatComp,
				SWT.H_SCROLL | SWT.V_SCROLL);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		flatViewScrolledCom.setLayout(gridLayout);
		flatViewScrolledCom.setLayoutData(new GridData(GridData.FILL_BOTH));
		flatViewScrolledCom.setExpandHorizontal(true);
		flatViewScrolledCom.setExpandVertical(true);
		// Same sizing rule as the outer scrolled composite, but measured on the flat group:
		// preferred width plus 30, preferred height unchanged.
		flatViewScrolledCom.addControlListener(new ControlAdapter() {
			@Override
			public void controlResized(ControlEvent event) {
				flatViewScrolledCom.setMinWidth(platformGroupFlatView
						.computeSize(SWT.DEFAULT, SWT.DEFAULT).x + 30);
				flatViewScrolledCom.setMinHeight(platformGroupFlatView
						.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
			}
		});

		platformGroupFlatView = new SelectableGroup(flatViewScrolledCom);
		platformGroupFlatView.addListener(this);
		// Four equal-width columns, 50 pixels apart, with a 100 pixel side margin.
		gridLayout = new GridLayout(4, true);
		gridLayout.marginWidth = 100;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 50;
		gridLayout.verticalSpacing = 50;

		platformGroupFlatView.setLayout(gridLayout);
		platformGroupFlatView.setBackground(BG);

		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.CENTER;
		gridData.verticalAlignment = GridData.CENTER;
		platformGroupFlatView.setLayoutData(gridData);

		flatViewScrolledCom.setContent(platformGroupFlatView);
	}

	/**
	 * Rebuilds the flat view from scratch: disposes old selectors, sorts entries into buckets,
	 * then shows the checked buckets in the fixed order tizen, mobile/wearable, tv, custom. For
	 * example, with tizen and tv unchecked, only wearable/mobile entries appear, followed by
	 * custom entries.
	 */
	private void updateFilteredList() {
		boolean isWearableSelected = wearableButton.getSelection();
		boolean isTVSelected = tvButton.getSelection();
		boolean isCustomSelected = customButton.getSelection();
		boolean isTizenSelected = tizenButton.getSelection();

		List<ProfileInfo> customProfileInfo = new ArrayList<ProfileInfo>();
		List<ProfileInfo> wearableProfileInfo = new ArrayList<ProfileInfo>();
		List<ProfileInfo> tvProfileInfo = new ArrayList<ProfileInfo>();
		List<ProfileInfo> tizenProfileInfo = new ArrayList<ProfileInfo>();

		// Every previous flat selector is disposed before rebuilding; the isDisposed check in
		// getSelectedProfileInfo guards against reading one of them.
		for (Control control : platformGroupFlatView.getChildren()) {
			control.dispose();
		}

		List<ProfileInfo> filteredProfiles = new ArrayList<ProfileInfo>();

		for (ProfileInfo profileInfo : flatViewFilteredPlatformList) {
			// The first matching bucket wins, so an entry with profile mobile and parent tv lands
			// in the wearable bucket. getProfile and getParentProfile must be non-null, since
			// equals is called on both.
			if (profileInfo.getProfile().equals("tizen") //$NON-NLS-1$
					|| profileInfo.getParentProfile().equals("tizen")) { //$NON-NLS-1$
				tizenProfileInfo.add(profileInfo);
				continue;
			}

			if (profileInfo.getProfile().equals("wearable") //$NON-NLS-1$
					|| profileInfo.getParentProfile().equals("wearable") //$NON-NLS-1$
					|| profileInfo.getProfile().equals("mobile") //$NON-NLS-1$
					|| profileInfo.getParentProfile().equals("mobile")) { //$NON-NLS-1$
				wearableProfileInfo.add(profileInfo);
				continue;
			}

			if (profileInfo.getProfile().equals("tv") //$NON-NLS-1$
					|| profileInfo.getParentProfile().equals("tv")) { //$NON-NLS-1$
				tvProfileInfo.add(profileInfo);
				continue;
			}

			// Reached only when no earlier bucket matched. An entry that matches nothing and is
			// not custom is never shown.
			if (profileInfo.isCustomProfile()) {
				customProfileInfo.add(profileInfo);
			}
		}

		if (isTizenSelected) {
			filteredProfiles.addAll(tizenProfileInfo);
		}
		if (isWearableSelected) {
			filteredProfiles.addAll(wearableProfileInfo);
		}
		if (isTVSelected) {
			filteredProfiles.addAll(tvProfileInfo);
		}
		if (isCustomSelected) {
			filteredProfiles.addAll(customProfileInfo);
		}

		// Also auto-selects the first supported entry of the new list.
		createFlatViewPlatformSelectors(filteredProfiles);

		// Validates after the rebuild because the selection may have changed to the newly
		// auto-selected entry, then lays out the group so the new children get positioned.
		setPageComplete(validate());
		platformGroupFlatView.layout();
	}

	/**
	 * The category view is index 0: a two-column group of selectors, 20 pixels apart, with a
	 * negative top margin that pulls it up by 30 pixels.
	 */
	private void createCategoryViewComposite() {
		categoryComp = new Composite(scrolledCom, SWT.NONE);
		viewComposites.add(categoryComp);

		categoryComp.setData(TITLE, CATEGORY_VIEW);

		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.marginTop = -30;

		categoryComp.setLayout(gridLayout);
		categoryComp.setBackground(BG);

		GridData gridData = new GridData(850, 535);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.CENTER;
		gridData.verticalAlignment = GridData.CENTER;
		categoryComp.setLayoutData(gridData);

		platformGroup = new SelectableGroup(categoryComp);
		platformGroup.addListener(this);
		gridLayout = new GridLayout(2, true);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 20;
		gridLayout.verticalSpacing = 20;

		platformGroup.setLayout(gridLayout);
		platformGroup.setBackground(BG);

		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.CENTER;
		gridData.verticalAlignment = GridData.CENTER;
		platformGroup.setLayoutData(gridData);
	}

	/**
	 * Fills flatViewFilteredPlatformList only on the first call and returns early once it has
	 * entries, though the installed list is fetched before that check. It uses the same bucket
	 * rules and order as updateFilteredList, but expands each profile into one entry per version.
	 */
	private void setFlatViewPlatformList() {
		List<ProfileInfo> allInstalledPlatforms = InstallProfileConfig
				.getAllInstalledPlatforms();

		if (flatViewFilteredPlatformList.size() > 0) {
			return;
		}
		List<ProfileInfo> customProfileInfo = new ArrayList<ProfileInfo>();
		List<ProfileInfo> wearableProfileInfo = new ArrayList<ProfileInfo>();
		List<ProfileInfo> tvProfileInfo = new ArrayList<ProfileInfo>();
		List<ProfileInfo> tizenProfileInfo = new ArrayList<ProfileInfo>();

		for (ProfileInfo profileInfo : allInstalledPlatforms) {

			if (profileInfo.getProfile().equals("tizen") //$NON-NLS-1$
					|| profileInfo.getParentProfile().equals("tizen")) { //$NON-NLS-1$
				addToProfileList(tizenProfileInfo, profileInfo);
				continue;
			}

			if (profileInfo.getProfile().equals("wearable") //$NON-NLS-1$
					|| profileInfo.getParentProfile().equals("wearable") //$NON-NLS-1$
					|| profileInfo.getProfile().equals("mobile") //$NON-NLS-1$
					|| profileInfo.getParentProfile().equals("mobile")) { //$NON-NLS-1$
				addToProfileList(wearableProfileInfo, profileInfo);
				continue;
			}

			if (profileInfo.getProfile().equals("tv") //$NON-NLS-1$
					|| profileInfo.getParentProfile().equals("tv")) { //$NON-NLS-1$
				addToProfileList(tvProfileInfo, profileInfo);
				continue;
			}

			if (profileInfo.isCustomProfile()) {
				addToProfileList(customProfileInfo, profileInfo);
			}
		}

		flatViewFilteredPlatformList.addAll(tizenProfileInfo);
		flatViewFilteredPlatformList.addAll(wearableProfileInfo);
		flatViewFilteredPlatformList.addAll(tvProfileInfo);
		flatViewFilteredPlatformList.addAll(customProfileInfo);
	}

	// Adds one entry per version of the profile, newest version first.
	private void addToProfileList(List<ProfileInfo> profileList,
			ProfileInfo profileInfo) {
		// Each copy keeps the profile, parent and custom flag, and takes its version name, path
		// and version info from the map keyed by that name. Every name in the sorted list must be
		// a key in getVersionInfoMap. For a profile with versions 3.0 and 2.0, this adds the 3.0
		// entry, then the 2.0 entry.
		for (ProfileVersionInfo versionInfo : profileInfo
				.getSortDescendPlatformVersion()) {
			String version = versionInfo.getVersionName();
			profileList.add(new ProfileInfo(profileInfo.getProfile(),
					profileInfo.getParentProfile(), version,
					profileInfo.getVersionInfoMap().get(version).getVersionPath(),
					profileInfo.getVersionInfoMap().get(version), profileInfo.isCustomProfile()));
		}
	}

	private void createFlatViewPlatformSelectors(
			List<ProfileInfo> filteredProfileInfos) {
		// Cleared because category creation already set it; without this, a rebuilt flat view
		// would start with nothing selected.
		this.profileInitialSelected = false;

		for (ProfileInfo profileInfo : filteredProfileInfos) {
			PlatformSelectorFlatView platformSelectorFlatView = new PlatformSelectorFlatView(platformGroupFlatView,
					profileInfo
					, getWizard()
					);
			platformGroupFlatView.addSelectable(platformSelectorFlatView);
			// Added before the synthetic event below, so the auto-selection also runs validate.
			platformSelectorFlatView.addMouseListener(new MouseAdapter() {

				@Override
				public void mouseDown(MouseEvent event) {
					setPageComplete(validate());
				}
			});

			if (!profileInitialSelected && platformSelectorFlatView.isSupported()) {
				profileInitialSelected = true;
				// A synthetic MouseDown with an empty Event acts as a click, letting the
				// selector's own listeners make it the selection.
				platformSelectorFlatView.notifyListeners(SWT.MouseDown, new Event());
			}
		}
	}

	/**
	 * Adds one category-view selector for a profile, and auto-selects it if it is the first
	 * supported one created while the flag is clear.
	 */
	private void createPlatformSelector(ProfileInfo profileInfo) {

		PlatformSelector platformSelector = new PlatformSelector(platformGroup,
				profileInfo, getWizard());
		platformGroup.addSelectable(platformSelector);
		platformSelector.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseDown(MouseEvent event) {
				setPageComplete(validate());
			}
		});

		// Same auto-selection rule as the flat view; creation order in createControl decides which
		// profile wins.
		if (!profileInitialSelected && platformSelector.isSupported()) {
			profileInitialSelected = true;
			platformSelector.notifyListeners(SWT.MouseDown, new Event());
		}
	}

	public String getSelectedPlatform() {
		return (selectedPlatform == null) ? "" : selectedPlatform; //$NON-NLS-1$
	}

	/**
	 * Index 0 reads the category group and any other index reads the flat group. The cast relies
	 * on each group holding only its own selector type.
	 */
	public ProfileVersionInfo getSelectedVersionInfo() {
		if (viewTypeComboSelectedIndex == 0) {
			PlatformSelector selector = (PlatformSelector) platformGroup
					.getSelected();
			if (selector == null) {
				return null;
			}
			return selector.getSelectedProfileVersionInfo();
		}
		PlatformSelectorFlatView selector = (PlatformSelectorFlatView) platformGroupFlatView
				.getSelected();
		if (selector == null) {
			return null;
		}
		return selector.getSelectedProfileVersionInfo();
	}

	/**
	 * Returns null when nothing is selected; for the flat view, also when the selected selector
	 * was disposed by a rebuild.
	 */
	public ProfileInfo getSelectedProfileInfo() {
		if (viewTypeComboSelectedIndex == 0) {
			PlatformSelector selector = (PlatformSelector) platformGroup
					.getSelected();
			if (selector == null) {
				return null;
			} else {
				return selector.getSelectedProfileInfo();
			}
		}

		PlatformSelectorFlatView selector = (PlatformSelectorFlatView) platformGroupFlatView
				.getSelected();
		if (selector == null || selector.isDisposed()) {
			return null;
		}
		return selector.getSelectedProfileInfo();
	}

	/**
	 * Both getters follow the same combo index, so profile and version always come from the same
	 * view. The page is complete only when both are present and installed.
	 */
	private boolean validate() {
		ProfileInfo profileInfo = this.getSelectedProfileInfo();
		ProfileVersionInfo versionInfo = this.getSelectedVersionInfo();

		if (profileInfo == null
				|| !profileInfo.isInstalledProfile()) {
			return false;
		}

		if (versionInfo == null
				|| !versionInfo.isInstalledVersion()) {
			return false;
		}

		return true;
	}

	/**
	 * Either group may fire this, so the stored value is the latest one reported, whichever view
	 * is showing. The event data must be a String or null.
	 */
	@Override
	public void handleEvent(Event e) {
		selectedPlatform = (String) e.data;
	}
}
