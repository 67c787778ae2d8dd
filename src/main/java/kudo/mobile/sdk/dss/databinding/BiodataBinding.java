/*
 * Holds fixed references to the views of a form with four text inputs, each inside its own input
 * layout, plus a submit button, three labels, an avatar image and two separator views. It also
 * declares two bindable variables, a BiodataViewModel and a BiodataRefreshable callback. A
 * concrete subclass finds the views and passes them into the protected constructor, which stores
 * each in a final field, so the references cannot change after construction.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.onboarding.biodata.BiodataRefreshable;
import kudo.mobile.sdk.dss.onboarding.biodata.BiodataViewModel;

public abstract class BiodataBinding extends ViewDataBinding {
  // views
  @NonNull
  public final KudoButton submitButton;

  @NonNull
  public final KudoEditText nameEdit;

  @NonNull
  public final KudoEditText emailEdit;

  @NonNull
  public final KudoEditText phoneEdit;

  @NonNull
  public final KudoEditText addressEdit;

  // layouts
  @NonNull
  public final KudoInputLayout nameLayout;

  @NonNull
  public final KudoInputLayout emailLayout;

  @NonNull
  public final KudoInputLayout phoneLayout;

  @NonNull
  public final KudoInputLayout addressLayout;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final ImageView avatarView;

  // labels
  @NonNull
  public final KudoTextView titleText;

  @NonNull
  public final KudoTextView subtitleText;

  @NonNull
  public final KudoTextView hintText;

  // view model
  @Bindable
  protected BiodataViewModel viewModel;

  @Bindable
  protected BiodataRefreshable biodataCallback;

  protected BiodataBinding(DataBindingComponent bindingComponent, View root,
      KudoButton submitButton, KudoEditText nameEdit, KudoEditText emailEdit,
      KudoEditText phoneEdit, KudoEditText addressEdit, KudoInputLayout nameLayout,
      KudoInputLayout emailLayout, KudoInputLayout phoneLayout, KudoInputLayout addressLayout,
      View separatorTop, View separatorBottom, ImageView avatarView,
      KudoTextView titleText, KudoTextView subtitleText, KudoTextView hintText) {
    // The 0 is the local field count: this binding registers no observable fields and refreshes
    // only through its variable setters or invalidation.
    super(bindingComponent, root, 0);
    this.submitButton = submitButton;
    this.nameEdit = nameEdit;
    this.emailEdit = emailEdit;
    this.phoneEdit = phoneEdit;
    this.addressEdit = addressEdit;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.addressLayout = addressLayout;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.avatarView = avatarView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  /**
   * Null is accepted, so the layout has to cope with having no callback set.
   */
  public abstract void setBiodataCallback(@Nullable BiodataRefreshable biodataCallback);
}
