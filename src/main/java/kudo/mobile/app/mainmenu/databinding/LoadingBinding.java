/*
 * Declares the abstract binding for the loading layout. It exposes the frame, icon, progress bar,
 * content layout, title and subtitle views and one bindable flag, mLoading, which the subclass
 * applies through setLoading. The 0 passed to the superclass means no observable fields are
 * watched, so the view changes only when setLoading is called.
 */
package kudo.mobile.app.mainmenu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoTextView;

public abstract class LoadingBinding extends ViewDataBinding {
	public final FrameLayout frame;
	public final ImageView icon;
	public final ProgressBar progress;
	public final RelativeLayout contentLayout;
	public final KudoTextView title;

	@Bindable
	protected boolean mLoading;

	protected LoadingBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout frame, ImageView icon, ProgressBar progress, RelativeLayout contentLayout, KudoTextView title, KudoTextView subtitle) {
		super(_bindingComponent, _root, 0);
		this.frame = frame;
		this.icon = icon;
		this.progress = progress;
		this.contentLayout = contentLayout;
		this.title = title;
		this.subtitle = subtitle;
	}

	public abstract void setLoading(boolean loading);

	public final KudoTextView subtitle;
}
