package kudo.mobile.app.finance.binding2;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import kudo.mobile.app.finance.servicemenu.FinanceServiceMenuViewModel;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.ResizableImageView;

/**
 * Base binding for the finance service menu layout: eleven views plus a view model and a request.
 */
public abstract class FinanceServiceMenuBinding extends ViewDataBinding {
  public final KudoTextView titleText;
  public final LinearLayout detailsLayout;
  public final KudoTextView subtitleText;
  public final KudoTextView priceText;
  public final ResizableImageView icon;
  public final ImageView arrowIcon;
  public final LinearLayout badgeLayout;
  public final KudoTextView badgeText;
  public final KudoTextView actionText;
  public final LinearLayout actionLayout;
  public final ProgressBar progressBar;
  @Bindable
  protected FinanceServiceMenuViewModel viewModel;
  @Bindable
  protected Resource request;

  protected FinanceServiceMenuBinding(DataBindingComponent bindingComponent, View root,
      KudoTextView titleText, LinearLayout detailsLayout, KudoTextView subtitleText,
      KudoTextView priceText, ResizableImageView icon, ImageView arrowIcon,
      LinearLayout badgeLayout, KudoTextView badgeText, KudoTextView actionText,
      LinearLayout actionLayout, ProgressBar progressBar) {
    // The zero means no observable local fields, so changes inside the view model or request do
    // not rebind by themselves; only the setters do.
    super(bindingComponent, root, 0);
    this.titleText = titleText;
    this.detailsLayout = detailsLayout;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.icon = icon;
    this.arrowIcon = arrowIcon;
    this.badgeLayout = badgeLayout;
    this.badgeText = badgeText;
    this.actionText = actionText;
    this.actionLayout = actionLayout;
    this.progressBar = progressBar;
  }

  /**
   * Only the request has an abstract setter; the view model is assigned through setVariable.
   */
  public abstract void setRequest(Resource request);
}
