/*
 * Declares the abstract binding for the main menu layout. It holds the toolbar, tabs, pager,
 * drawer and containers as final fields, three nested bindings for the profile header, drawer
 * header and splash loading layout, and a bindable MainMenuViewModel. The 4 passed to the
 * superclass reserves four observable field slots for the subclass.
 */
package kudo.mobile.app.mainmenu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import kudo.mobile.app.mainmenu.feature.MainMenuViewModel;
import kudo.mobile.app.ui.NonSwipeableViewPager;

public abstract class MainMenuBinding extends ViewDataBinding {
	@Bindable
	protected MainMenuViewModel mViewModel;
	public final ProfileHeaderBinding profileHeader;
	public final DrawerHeaderBinding drawerHeader;
	public final FrameLayout fragmentContainer;
	public final CoordinatorLayout rootCoordinator;
	public final DrawerLayout drawerLayout;
	public final TabLayout tabLayout;
	public final NonSwipeableViewPager viewPager;
	public final CoordinatorLayout contentCoordinator;
	/**
	 * MainMenuBindingImpl drives this layout's loading flag from the view model's expanded field.
	 */
	public final LoadingBinding splashLayout;

	protected MainMenuBinding(DataBindingComponent _bindingComponent, View _root, ProfileHeaderBinding profileHeader, DrawerHeaderBinding drawerHeader, FrameLayout fragmentContainer, CoordinatorLayout rootCoordinator, DrawerLayout drawerLayout, TabLayout tabLayout, NonSwipeableViewPager viewPager, CoordinatorLayout contentCoordinator, LoadingBinding splashLayout, Toolbar toolbar) {
		super(_bindingComponent, _root, 4);
		this.profileHeader = profileHeader;
		// Marking each nested binding as contained makes any rebind it requests run as part of
		// this binding's pass.
		setContainedBinding(this.profileHeader);
		this.drawerHeader = drawerHeader;
		setContainedBinding(this.drawerHeader);
		this.fragmentContainer = fragmentContainer;
		this.rootCoordinator = rootCoordinator;
		this.drawerLayout = drawerLayout;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
		this.contentCoordinator = contentCoordinator;
		this.splashLayout = splashLayout;
		setContainedBinding(this.splashLayout);
		this.toolbar = toolbar;
	}

	public final Toolbar toolbar;
}
