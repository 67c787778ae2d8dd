/*
 * Abstract binding for the bill payment input form layout. It holds final references to twenty of
 * the layout's views and five bindable variables that the layout reads. A concrete subclass passes
 * every view in through the constructor and implements the abstract setters.
 */
package kudo.mobile.app.billpay.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.billpay.entity.ItemUtilityChild;
import kudo.mobile.app.billpay.form.BillpayInputFormCallback;
import kudo.mobile.app.billpay.form.BillpayInputFormViewModel;
import kudo.mobile.app.billpay.ui.KudoClearablePhoneNumberEditText;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoClearableEditText;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Because this class is abstract, instances come only from a concrete subclass.
 */
public abstract class BillpayInputFormActivityBinding extends ViewDataBinding {
  @NonNull
  public final KudoButton submitButton;
  @NonNull
  public final CheckBox checkBox;
  @NonNull
  public final KudoClearableEditText amountEditText;
  @NonNull
  public final KudoClearablePhoneNumberEditText phoneNumberEditText;
  @NonNull
  public final KudoEditText editText;
  @NonNull
  public final KudoTextView titleText;
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final ImageView firstImage;
  @NonNull
  public final ImageView secondImage;
  @NonNull
  public final ImageView thirdImage;
  @NonNull
  public final LinearLayout firstLayout;
  @NonNull
  public final LinearLayout secondLayout;
  @NonNull
  public final LinearLayout thirdLayout;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final RelativeLayout firstRelativeLayout;
  @NonNull
  public final RelativeLayout secondRelativeLayout;
  @NonNull
  public final KudoTextView firstTextView;
  @NonNull
  public final KudoTextView secondTextView;
  @NonNull
  public final KudoTextView thirdTextView;
  @NonNull
  public final KudoTextView fourthTextView;

  @Bindable
  protected BillpayInputFormCallback handler;
  @Bindable
  protected Integer countNotification;
  @Bindable
  protected BillpayInputFormViewModel viewModel;
  @Bindable
  protected Status item;
  @Bindable
  protected ItemUtilityChild itemUtilityChild;

  protected BillpayInputFormActivityBinding(DataBindingComponent _bindingComponent, View _root,
      KudoButton submitButton, CheckBox checkBox,
      KudoClearableEditText amountEditText, KudoClearablePhoneNumberEditText phoneNumberEditText,
      KudoEditText editText, KudoTextView titleText, FrameLayout frameLayout, ImageView firstImage,
      ImageView secondImage, ImageView thirdImage, LinearLayout firstLayout,
      LinearLayout secondLayout, LinearLayout thirdLayout, NestedScrollView scrollView,
      RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout,
      KudoTextView firstTextView, KudoTextView secondTextView, KudoTextView thirdTextView,
      KudoTextView fourthTextView) {
    // The third argument tells the base ViewDataBinding how many local observable field slots to
    // reserve for this binding, here one.
    super(_bindingComponent, _root, 1);
    // Views are assigned in parameter order, so the subclass must pass them in exactly this order;
    // swapping two parameters of the same type, such as the ImageViews or KudoTextViews, would
    // still compile but bind the wrong view.
    this.submitButton = submitButton;
    this.checkBox = checkBox;
    this.amountEditText = amountEditText;
    this.phoneNumberEditText = phoneNumberEditText;
    this.editText = editText;
    this.titleText = titleText;
    this.frameLayout = frameLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.scrollView = scrollView;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

  /**
   * Each setter takes a value that may be null, and the subclass decides how the stored variable
   * reaches the views.
   */
  public abstract void setHandler(@Nullable BillpayInputFormCallback handler);

  public abstract void setItem(@Nullable Status item);

  public abstract void setItemUtilityChild(@Nullable ItemUtilityChild itemUtilityChild);
}
