/*
 * Declares the abstract binding for the profile header. It holds final fields for the avatar
 * image, state view, container and name text, and two bindable variables, a title string and a
 * MainMenuViewModel, which the subclass applies through setTitle and setViewModel.
 */
package kudo.mobile.app.mainmenu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kudo.mobile.app.mainmenu.feature.MainMenuViewModel;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.MultiStateView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
	public final ImageView avatarImage;
	public final MultiStateView stateView;
	public final RelativeLayout container;

	@Bindable
	protected String mTitle;
	@Bindable
	protected MainMenuViewModel mViewModel;

	protected ProfileHeaderBinding(DataBindingComponent _bindingComponent, View _root, ImageView avatarImage, MultiStateView stateView, RelativeLayout container, KudoTextView nameText) {
		// The 1 reserves a single observable field slot for the subclass.
		super(_bindingComponent, _root, 1);
		this.avatarImage = avatarImage;
		this.stateView = stateView;
		this.container = container;
		this.nameText = nameText;
	}

	public abstract void setTitle(String title);
	/**
	 * MainMenuBindingImpl calls this with its own view model whenever that reference changes or
	 * all bindings are invalidated.
	 */
	public abstract void setViewModel(MainMenuViewModel viewModel);

	public final KudoTextView nameText;
}
