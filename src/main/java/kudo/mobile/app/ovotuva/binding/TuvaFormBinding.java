/*
 * Gives TuvaFormActivity typed access to the form layout's views and to the TuvaFormViewModel set
 * on it. The activity works through these fields. voucherList holds the voucher adapter, and
 * inputField carries the typed or picked number and its inline error. loadingProgress, detailCard
 * with its four tuvaDetail texts, and submitButton change with the voucher and loading state.
 * Nothing here reacts by itself, because every change is made by the activity's observers.
 */
package kudo.mobile.app.ovotuva.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.app.ovotuva.features.ovotuvaform.TuvaFormViewModel;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Holds the views of the Tuva form layout and its view model. TuvaFormBinding2 fills it.
 */
public abstract class TuvaFormBinding extends ViewDataBinding {

  /**
   * onVoucherSelected enables this button exactly when a voucher is chosen, and disables it
   * otherwise.
   */
  public final KudoButton submitButton;

  public final CardView formCard;

  public final ImageView headerImage;

  public final RelativeLayout contentLayout;

  /**
   * A text watcher forwards every change in this field to TuvaFormViewModel.setPhoneNumber. The
   * activity also writes picked contact numbers into it and clears it on reset.
   */
  public final KudoEditText inputField;

  public final LinearLayout phoneLayout;

  /**
   * This card is visible only while a voucher is selected, and voucherList is shown in the
   * opposite case.
   */
  public final CardView detailCard;

  public final ImageView infoImage;

  public final ImageView phoneContinueImage;

  public final ImageView resetImage;

  public final ImageView contactImage;

  public final ProgressBar loadingProgress;

  /**
   * Filled by OvoVoucherAdapter with the flattened voucher list that onVouchersResult builds.
   */
  public final RecyclerView voucherList;

  public final RelativeLayout rootLayout;

  public final KudoTextView tuvaDetailPrice;

  public final KudoTextView tuvaDetailValidity;

  public final KudoTextView tuvaDetailType;

  public final KudoTextView tuvaDetailPhone;

  public final KudoTextView changeDetailText;

  public final KudoTextView detailTitle;

  public final KudoTextView detailLabel;

  /**
   * Holds no model until one is stored.
   */
  @Bindable
  protected TuvaFormViewModel viewModel;

  protected TuvaFormBinding(DataBindingComponent bindingComponent, View root,
      KudoButton submitButton, CardView formCard, ImageView headerImage,
      RelativeLayout contentLayout, KudoEditText inputField, LinearLayout phoneLayout,
      CardView detailCard, ImageView infoImage, ImageView phoneContinueImage,
      ImageView resetImage, ImageView contactImage, ProgressBar loadingProgress,
      RecyclerView voucherList, RelativeLayout rootLayout, KudoTextView tuvaDetailPrice,
      KudoTextView tuvaDetailValidity, KudoTextView tuvaDetailType,
      KudoTextView tuvaDetailPhone, KudoTextView changeDetailText, KudoTextView detailTitle,
      KudoTextView detailLabel) {
    // No observable fields: the view model is read when a view is clicked.
    super(bindingComponent, root, 0);
    this.submitButton = submitButton;
    this.formCard = formCard;
    this.headerImage = headerImage;
    this.contentLayout = contentLayout;
    this.inputField = inputField;
    this.phoneLayout = phoneLayout;
    this.detailCard = detailCard;
    this.infoImage = infoImage;
    this.phoneContinueImage = phoneContinueImage;
    this.resetImage = resetImage;
    this.contactImage = contactImage;
    this.loadingProgress = loadingProgress;
    this.voucherList = voucherList;
    this.rootLayout = rootLayout;
    this.tuvaDetailPrice = tuvaDetailPrice;
    this.tuvaDetailValidity = tuvaDetailValidity;
    this.tuvaDetailType = tuvaDetailType;
    this.tuvaDetailPhone = tuvaDetailPhone;
    this.changeDetailText = changeDetailText;
    this.detailTitle = detailTitle;
    this.detailLabel = detailLabel;
  }

  /**
   * Returns the field with no check, so it yields null before a model is set.
   */
  public TuvaFormViewModel getViewModel() {
    return viewModel;
  }
}
