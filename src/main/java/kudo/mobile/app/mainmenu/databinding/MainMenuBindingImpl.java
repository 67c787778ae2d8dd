/*
 * Binds the main menu screen, which nests four other bindings: the splash layout, the drawer
 * header, the profile header and a content binding. Its own work is small. When the view model
 * changes, it hands it to three of the children. When the view model's expanded flag changes, it
 * sets the splash's loading flag to the opposite value. Invalidation, pending checks, the
 * lifecycle owner and each rebind pass are forwarded to all four children, so they update together
 * with the parent.
 */
package kudo.mobile.app.mainmenu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kudo.mobile.app.mainmenu.BR;
import kudo.mobile.app.mainmenu.R;
import kudo.mobile.app.mainmenu.feature.MainMenuViewModel;
import kudo.mobile.app.ui.NonSwipeableViewPager;

public final class MainMenuBindingImpl extends MainMenuBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		// The bindings array has 12 slots. Slot 1's child is the splash layout at slot 3; slot 2's
		// children are three included layouts at slots 4, 5 and 6.
		sIncludes = new ViewDataBinding.IncludedLayouts(12);
		sIncludes.setIncludes(1
			, new String[] {"activity_kudo_splash_new_mvvm"}
			, new int[] {3}
			, new int[] {R.layout.activity_kudo_splash_new_mvvm});
		sIncludes.setIncludes(2
			, new String[] {"view_main_drawer_header_mvvm", "view_main_drawer_info_mvvm", "view_main_drawer_menu_mvvm"}
			, new int[] {4, 5, 6}
			, new int[] {R.layout.view_main_drawer_header_mvvm, R.layout.view_main_drawer_info_mvvm, R.layout.view_main_drawer_menu_mvvm});
		// Plain views found by id: toolbar 7, tab layout 8, view pager 9, content coordinator 10,
		// fragment container 11.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 7);
		sViewsWithIds.put(R.id.tab_layout, 8);
		sViewsWithIds.put(R.id.view_pager, 9);
		sViewsWithIds.put(R.id.content_coordinator, 10);
		sViewsWithIds.put(R.id.fragment_container, 11);
	}

	// views
	private final LinearLayout mboundView0;
	private final AbstractContentBinding mboundView4;
	/**
	 * Bits 0x1 to 0x8 follow observable slots 0 to 3, 0x10 is the view model and 0x20 a full
	 * rebind.
	 */
	private long mDirtyFlags = -1;

	public MainMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private MainMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
			, (ProfileHeaderBinding) bindings[5]
			, (DrawerHeaderBinding) bindings[4]
			, (FrameLayout) bindings[11]
			, (CoordinatorLayout) bindings[1]
			, (DrawerLayout) bindings[0]
			, (TabLayout) bindings[8]
			, (NonSwipeableViewPager) bindings[9]
			, (CoordinatorLayout) bindings[10]
			, (LoadingBinding) bindings[3]
			, (Toolbar) bindings[7]
		);
		this.rootCoordinator.setTag(null);
		this.drawerLayout.setTag(null);
		this.mboundView0 = (LinearLayout) bindings[2];
		this.mboundView0.setTag(null);
		// Slot 6 holds an included layout's binding that is not a public field but still receives
		// the view model and the lifecycle owner.
		this.mboundView4 = (AbstractContentBinding) bindings[6];
		setContainedBinding(this.mboundView4);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// The children are invalidated too, so the next pass refreshes every nested layout as
			// well.
			mDirtyFlags = 0x20L;
		}
		splashLayout.invalidateAll();
		drawerHeader.invalidateAll();
		profileHeader.invalidateAll();
		mboundView4.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Any child with pending work counts as pending here, since this binding's pass runs the
		// children's passes.
		if (splashLayout.hasPendingBindings()) {
			return true;
		}
		if (drawerHeader.hasPendingBindings()) {
			return true;
		}
		if (profileHeader.hasPendingBindings()) {
			return true;
		}
		if (mboundView4.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			// The base class declares no typed setter, so the field is set here directly and
			// marked with bit 0x10.
			this.mViewModel = (MainMenuViewModel) variable;
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			notifyPropertyChanged(BR.viewModel);
			super.requestRebind();
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		// The children get the same owner, which the drawer header needs in order to observe its
		// userData LiveData.
		super.setLifecycleOwner(lifecycleOwner);
		splashLayout.setLifecycleOwner(lifecycleOwner);
		drawerHeader.setLifecycleOwner(lifecycleOwner);
		profileHeader.setLifecycleOwner(lifecycleOwner);
		mboundView4.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// executeBindings registers the expanded flag in slot 1, so its changes arrive as case 1
		// and set bit 0x2, which the 0x32 tests pick up.
		switch (localFieldId) {
			case 0 :
				return onChangeDrawerHeader(object, fieldId);
			case 1 :
				return onChangeDrawerInfo(object, fieldId);
			case 2 :
				return onChangeDrawerMenu(object, fieldId);
			case 3 :
				return onChangeSplash(object, fieldId);
		}
		return false;
	}
	private boolean onChangeDrawerHeader(Object object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDrawerInfo(Object object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDrawerMenu(Object object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeSplash(Object object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ObservableBoolean viewModelExpanded = null;
		MainMenuViewModel viewModel = mViewModel;
		boolean viewModelExpandedLOADINGFalseSplashLayoutLoadingViewModelExpanded = false;

		if ((dirtyFlags & 0x32L) != 0) {

				if (viewModel != null) {
					// read viewModel.expanded
					viewModelExpanded = viewModel.expanded;
				}
				updateRegistration(1, viewModelExpanded);


				if (viewModelExpanded != null) {
					// read viewModel.expanded.get()
					viewModelExpandedLOADINGFalseSplashLayoutLoadingViewModelExpanded = viewModelExpanded.get();
				}


				// read !viewModel.expanded.get(); the splash stays visible while nothing is expanded
				viewModelExpandedLOADINGFalseSplashLayoutLoadingViewModelExpanded = !viewModelExpandedLOADINGFalseSplashLayoutLoadingViewModelExpanded;
		}
		// 0x30: the children receive the view model only when the reference changes or on a full
		// rebind, not when expanded flips.
		if ((dirtyFlags & 0x30L) != 0) {

			this.profileHeader.setViewModel(viewModel);
			this.drawerHeader.setViewModel(viewModel);
			mboundView4.setViewModel(viewModel);
		}
		if ((dirtyFlags & 0x32L) != 0) {

			// Example: expanded false gives loading true, so the splash frame is VISIBLE; once
			// expanded is true, the frame becomes GONE.
			this.splashLayout.setLoading(viewModelExpandedLOADINGFalseSplashLayoutLoadingViewModelExpanded);
		}
		// This runs after the children's variables are set above, so they apply the new values in
		// this same pass instead of waiting for their own rebind.
		executeBindingsOn(splashLayout);
		executeBindingsOn(drawerHeader);
		executeBindingsOn(profileHeader);
		executeBindingsOn(mboundView4);
	}
}
