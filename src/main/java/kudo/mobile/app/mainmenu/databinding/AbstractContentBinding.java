/*
 * Declares the drawer menu's view references and its bindable MainMenuViewModel, and leaves the
 * actual binding to a concrete subclass. That subclass hands every view to the constructor, which
 * stores each one in a public final field, so callers reach the views without a lookup and no
 * field is ever reassigned. The model arrives only through setViewModel. Until a subclass stores
 * one, viewModel is null, and any expression that reads it has nothing to show.
 */
package kudo.mobile.app.mainmenu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.mainmenu.feature.MainMenuViewModel;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Drawer menu views (view_main_drawer_menu_mvvm): nine clickable rows, the fourteen row icons and
 * labels that dim for guests, and the version title. Bound from the shared MainMenuViewModel.
 */
public abstract class AbstractContentBinding extends ViewDataBinding {
	/**
	 * Image rows of the drawer. The names come from the layout ids as they stand, and fifthItem
	 * and fifthitem are two separate views.
	 */
	public final ImageView firstItem;
	public final ImageView seventhItem;
	public final ImageView fifthItem;
	public final ImageView thirdItem;
	public final ImageView fifthitem;
	public final ImageView ninthItem;
	public final ImageView thirteenthItem;
	public final ImageView eleventhItem;
	public final ImageView iconview;
	public final KudoTextView titletext;
	/**
	 * The nine RelativeLayout and LinearLayout fields are the clickable rows. The KudoTextView
	 * fields are row labels and texts.
	 */
	public final RelativeLayout activeTrxView;
	public final KudoTextView secondItem;
	public final KudoTextView titleText;
	public final LinearLayout myCustomerView;
	public final KudoTextView eighthItem;
	public final LinearLayout favoriteView;
	public final KudoTextView sixthItem;
	public final RelativeLayout helpView;
	public final RelativeLayout performanceView;
	public final KudoTextView fourthItem;
	public final RelativeLayout promoView;
	public final KudoTextView descriptiontext;
	public final LinearLayout referralAgentView;
	public final KudoTextView tenthItem;
	public final LinearLayout settingView;
	public final KudoTextView fourteenthItem;
	public final RelativeLayout storeOnboardingView;
	public final KudoTextView twelfthItem;
	public final KudoTextView footertext;
	public final KudoTextView captiontext;

	@Bindable
	protected MainMenuViewModel viewModel;

	/**
	 * Each argument goes straight into its field of the same name. The views must already belong
	 * to _root, and nothing here checks them or checks for null.
	 */
	protected AbstractContentBinding(DataBindingComponent _bindingComponent, View _root, ImageView firstItem, ImageView seventhItem, ImageView fifthItem, ImageView thirdItem, ImageView fifthitem, ImageView ninthItem, ImageView thirteenthItem, ImageView eleventhItem, ImageView iconview, KudoTextView titletext, RelativeLayout activeTrxView, KudoTextView secondItem, KudoTextView titleText, LinearLayout myCustomerView, KudoTextView eighthItem, LinearLayout favoriteView, KudoTextView sixthItem, RelativeLayout helpView, RelativeLayout performanceView, KudoTextView fourthItem, RelativeLayout promoView, KudoTextView descriptiontext, LinearLayout referralAgentView, KudoTextView tenthItem, LinearLayout settingView, KudoTextView fourteenthItem, RelativeLayout storeOnboardingView, KudoTextView twelfthItem, KudoTextView footertext, KudoTextView captiontext) {
		// Two observable slots: the title field and the login state field.
		super(_bindingComponent, _root, 2);
		this.firstItem = firstItem;
		this.seventhItem = seventhItem;
		this.fifthItem = fifthItem;
		this.thirdItem = thirdItem;
		this.fifthitem = fifthitem;
		this.ninthItem = ninthItem;
		this.thirteenthItem = thirteenthItem;
		this.eleventhItem = eleventhItem;
		this.iconview = iconview;
		this.titletext = titletext;
		this.activeTrxView = activeTrxView;
		this.secondItem = secondItem;
		this.titleText = titleText;
		this.myCustomerView = myCustomerView;
		this.eighthItem = eighthItem;
		this.favoriteView = favoriteView;
		this.sixthItem = sixthItem;
		this.helpView = helpView;
		this.performanceView = performanceView;
		this.fourthItem = fourthItem;
		this.promoView = promoView;
		this.descriptiontext = descriptiontext;
		this.referralAgentView = referralAgentView;
		this.tenthItem = tenthItem;
		this.settingView = settingView;
		this.fourteenthItem = fourteenthItem;
		this.storeOnboardingView = storeOnboardingView;
		this.twelfthItem = twelfthItem;
		this.footertext = footertext;
		this.captiontext = captiontext;
	}

	/**
	 * The subclass stores the model and refreshes the bound expressions. This is the single entry
	 * point for supplying MainMenuViewModel.
	 */
	public abstract void setViewModel(MainMenuViewModel viewModel);
}
