/*
 * Holds typed references to the views of a top-up layout: a root layout around a scroll view with
 * header, content and footer layouts, a card, a list, a logo, an icon, a divider, five texts, a
 * progress bar and a top-up button. It also holds a bindable view model slot. A concrete subclass
 * locates the views and passes each one to the constructor once. The final fields then keep them
 * for the binding's lifetime, so callers reach any view without a lookup.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.topup.OvoBalanceTopUpViewModel;

public abstract class OvoBalanceTopUpBinding extends ViewDataBinding {
  public final KudoButton topUpButton;

  public final LinearLayout headerLayout;

  public final LinearLayout contentLayout;

  public final ImageView logoImage;

  public final ImageView iconImage;

  public final CardView cardView;

  public final LinearLayout footerLayout;

  public final ProgressBar loadingProgress;

  public final NestedScrollView scrollView;

  public final KudoTextView titleText;

  public final KudoTextView subtitleText;

  public final View divider;

  public final RelativeLayout rootLayout;

  public final RecyclerView recyclerView;

  public final KudoTextView amountText;

  public final KudoTextView noteText;

  public final KudoTextView actionText;

  @Bindable
  protected OvoBalanceTopUpViewModel viewModel;

  protected OvoBalanceTopUpBinding(DataBindingComponent _bindingComponent, View _root,
      KudoButton topUpButton, LinearLayout headerLayout, LinearLayout contentLayout,
      ImageView logoImage, ImageView iconImage, CardView cardView, LinearLayout footerLayout,
      ProgressBar loadingProgress, NestedScrollView scrollView, KudoTextView titleText,
      KudoTextView subtitleText, View divider, RelativeLayout rootLayout,
      RecyclerView recyclerView, KudoTextView amountText, KudoTextView noteText,
      KudoTextView actionText) {
    // The zero tells the base class to watch no observable fields, so it registers no change
    // listeners on anything inside the bound view model.
    super(_bindingComponent, _root, 0);
    this.topUpButton = topUpButton;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.logoImage = logoImage;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.footerLayout = footerLayout;
    this.loadingProgress = loadingProgress;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.amountText = amountText;
    this.noteText = noteText;
    this.actionText = actionText;
  }
}
