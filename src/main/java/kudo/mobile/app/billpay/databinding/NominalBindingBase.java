/*
 * Gives the nominal selection screen typed access to its layout's views and its view model, and
 * leaves the concrete binding to a subclass. The constructor only stores the seven views it is
 * handed, so each field keeps what the subclass passed, null included, for the life of the
 * binding.
 */
package kudo.mobile.app.billpay.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.billpay.form.denom.BillpayNominalViewModel;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Base for the nominal fragment's layout: the card panel, its container, the selected-nominal
 * header with its two price texts and change button, and the nominal list.
 */
public abstract class NominalBindingBase extends ViewDataBinding {

  @NonNull
  public final CardView nominalPanel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout selectedNominalLayout;

  @NonNull
  public final RecyclerView nominalList;

  @NonNull
  public final KudoTextView changeNominalButton;

  @NonNull
  public final KudoTextView selectedResPriceText;

  @NonNull
  public final KudoTextView selectedPriceText;

  @Bindable
  protected BillpayNominalViewModel mViewModel;

  protected NominalBindingBase(DataBindingComponent bindingComponent, View root,
      CardView nominalPanel, LinearLayout container, RelativeLayout selectedNominalLayout,
      RecyclerView nominalList, KudoTextView changeNominalButton,
      KudoTextView selectedResPriceText, KudoTextView selectedPriceText) {
    // A local field count of 0 tells ViewDataBinding that this binding watches no observable
    // fields of its own.
    super(bindingComponent, root, 0);
    this.nominalPanel = nominalPanel;
    this.container = container;
    this.selectedNominalLayout = selectedNominalLayout;
    this.nominalList = nominalList;
    this.changeNominalButton = changeNominalButton;
    this.selectedResPriceText = selectedResPriceText;
    this.selectedPriceText = selectedPriceText;
  }
}
