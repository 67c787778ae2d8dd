/*
 * Declares the abstract binding for the drawer header: the header's views as final fields plus two
 * bindable variables, a User and a MainMenuViewModel, which callers set through setUser and
 * setViewModel and which DrawerHeaderBindingImpl turns into view updates. The constructor receives
 * views that have already been located in the layout.
 */
package kudo.mobile.app.mainmenu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.mainmenu.feature.MainMenuViewModel;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.MultiStateView;

public abstract class DrawerHeaderBinding extends ViewDataBinding {
	public final KudoButton actionButton;
	public final ImageView bannerImage;
	public final ImageView levelImage;
	public final ImageView closeImage;
	public final CircleImageView avatar;
	public final MultiStateView stateView;
	public final RelativeLayout container;
	public final KudoTextView idText;

	@Bindable
	protected User mUser;
	@Bindable
	protected MainMenuViewModel mViewModel;

	protected DrawerHeaderBinding(DataBindingComponent _bindingComponent, View _root, KudoButton actionButton, ImageView bannerImage, ImageView levelImage, ImageView closeImage, CircleImageView avatar, MultiStateView stateView, RelativeLayout container, KudoTextView idText, KudoTextView nameText) {
		// The 3 reserves observable field slots 0 to 2, which the subclass fills with the view
		// model's selectedIndex, fabEnabled and userData.
		super(_bindingComponent, _root, 3);
		this.actionButton = actionButton;
		this.bannerImage = bannerImage;
		this.levelImage = levelImage;
		this.closeImage = closeImage;
		this.avatar = avatar;
		this.stateView = stateView;
		this.container = container;
		this.idText = idText;
		this.nameText = nameText;
	}

	public abstract void setUser(User user);
	/**
	 * MainMenuBindingImpl passes its own view model in here.
	 */
	public abstract void setViewModel(MainMenuViewModel viewModel);

	public final KudoTextView nameText;
}
