/*
 * Declares the views and the two bindable variables of one row in a list of ongoing submissions:
 * the OngoingSubmissionItem being shown and an OngoingSubmissionListener for the row's call and
 * chat buttons. The concrete subclass finds the views and passes them through the constructor in
 * the order listed there. It implements both abstract setters so that each stores its value and
 * requests a rebind.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.entity.ongoing.OngoingSubmissionItem;
import kudo.mobile.sdk.dss.onboarding.ongoing.OngoingSubmissionListener;

public abstract class OngoingItemBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView callButton;

  @NonNull
  public final ImageView chatButton;

  // layouts
  @NonNull
  public final LinearLayout contentLayout;

  // labels
  @NonNull
  public final KudoTextView nameText;

  @NonNull
  public final KudoTextView phoneText;

  @NonNull
  public final KudoTextView serviceText;

  @NonNull
  public final KudoTextView statusText;

  // data
  @Bindable
  protected OngoingSubmissionItem submission;

  // callback
  @Bindable
  protected OngoingSubmissionListener callback;

  protected OngoingItemBinding(DataBindingComponent bindingComponent, View root,
      ImageView avatarView, LinearLayout contentLayout, ImageView callButton, ImageView chatButton,
      KudoTextView nameText, KudoTextView phoneText, KudoTextView serviceText,
      KudoTextView statusText) {
    // Zero local fields: the row watches no observable fields and refreshes only when a setter
    // runs or the binding is invalidated.
    super(bindingComponent, root, 0);
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.callButton = callButton;
    this.chatButton = chatButton;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.serviceText = serviceText;
    this.statusText = statusText;
  }

  public abstract void setSubmission(
      @Nullable OngoingSubmissionItem submission);

  public abstract void setCallback(@Nullable OngoingSubmissionListener callback);
}
