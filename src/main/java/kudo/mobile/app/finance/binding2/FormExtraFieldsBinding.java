/*
 * Abstract base for the customer details layout: holds 24 views, among them four spinners, several
 * text inputs, a next button and a progress bar, plus the bindable FinanceFormState, and leaves
 * setForm to a subclass.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.finance.form.FinanceFormState;

public abstract class FormExtraFieldsBinding extends ViewDataBinding {

  /**
   * Protected so the subclass implementing setForm can store the form here.
   */
  @Bindable
  protected kudo.mobile.app.finance.form.FinanceFormState form;

  /**
   * Parameter order is the contract a subclass follows when casting its slots; inserting or
   * reordering a parameter shifts every view after it onto the wrong field.
   */
  protected FormExtraFieldsBinding(DataBindingComponent bindingComponent, View root,
      kudo.mobile.app.ui.KudoEditText addressEditText,
      kudo.mobile.app.ui.KudoInputLayout addressInput,
      android.support.v7.widget.AppCompatSpinner citySpinner,
      android.widget.LinearLayout customerCollapsedLayout,
      android.support.v7.widget.AppCompatSpinner districtSpinner,
      android.widget.LinearLayout customerExpandedLayout, kudo.mobile.app.ui.KudoEditText districtInput,
      kudo.mobile.app.ui.KudoInputLayout homePhoneInput, kudo.mobile.app.ui.KudoEditText postalInput,
      kudo.mobile.app.ui.KudoInputLayout idAddressInput, kudo.mobile.app.ui.KudoEditText landmarkInput,
      kudo.mobile.app.ui.KudoInputLayout idNumberInput,
      android.support.v7.widget.AppCompatSpinner kelurahanSpinner,
      kudo.mobile.app.ui.KudoTextView occupationLabel, kudo.mobile.app.ui.KudoEditText incomeInput,
      kudo.mobile.app.ui.KudoInputLayout nameInput, kudo.mobile.app.ui.KudoButton customerNextButton,
      kudo.mobile.app.ui.KudoEditText notesInput, kudo.mobile.app.ui.KudoInputLayout phoneInput,
      kudo.mobile.app.ui.KudoTextView postCodeLabel, kudo.mobile.app.ui.KudoTextView postCodeText,
      android.widget.ProgressBar progressIndicator,
      android.support.v7.widget.AppCompatSpinner provinceSpinner,
      android.widget.ImageView customerValidIcon
  ) {
    // Zero local field ids: no observable objects are tracked.
    super(bindingComponent, root, 0);
    // Every view is assigned exactly once; the fields are final and never change afterwards.
    this.addressEditText = addressEditText;
    this.addressInput = addressInput;
    this.citySpinner = citySpinner;
    this.customerCollapsedLayout = customerCollapsedLayout;
    this.districtSpinner = districtSpinner;
    this.customerExpandedLayout = customerExpandedLayout;
    this.districtInput = districtInput;
    this.homePhoneInput = homePhoneInput;
    this.postalInput = postalInput;
    this.idAddressInput = idAddressInput;
    this.landmarkInput = landmarkInput;
    this.idNumberInput = idNumberInput;
    this.kelurahanSpinner = kelurahanSpinner;
    this.occupationLabel = occupationLabel;
    this.incomeInput = incomeInput;
    this.nameInput = nameInput;
    this.customerNextButton = customerNextButton;
    this.notesInput = notesInput;
    this.phoneInput = phoneInput;
    this.postCodeLabel = postCodeLabel;
    this.postCodeText = postCodeText;
    this.progressIndicator = progressIndicator;
    this.provinceSpinner = provinceSpinner;
    this.customerValidIcon = customerValidIcon;
  }

  public abstract void setForm(FinanceFormState form);
  public final kudo.mobile.app.ui.KudoEditText addressEditText;
  /**
   * Names ending in Input are not one type: addressInput, homePhoneInput, idAddressInput,
   * idNumberInput, nameInput and phoneInput are KudoInputLayout, while districtInput, postalInput,
   * landmarkInput, incomeInput and notesInput are KudoEditText, as is addressEditText.
   */
  public final kudo.mobile.app.ui.KudoInputLayout addressInput;
  /**
   * citySpinner, districtSpinner, kelurahanSpinner and provinceSpinner are the four
   * AppCompatSpinner views.
   */
  public final android.support.v7.widget.AppCompatSpinner citySpinner;
  public final android.widget.LinearLayout customerCollapsedLayout;
  public final android.support.v7.widget.AppCompatSpinner districtSpinner;
  public final android.widget.LinearLayout customerExpandedLayout;
  public final kudo.mobile.app.ui.KudoEditText districtInput;
  public final kudo.mobile.app.ui.KudoInputLayout homePhoneInput;
  public final kudo.mobile.app.ui.KudoEditText postalInput;
  public final kudo.mobile.app.ui.KudoInputLayout idAddressInput;
  public final kudo.mobile.app.ui.KudoEditText landmarkInput;
  public final kudo.mobile.app.ui.KudoInputLayout idNumberInput;
  public final android.support.v7.widget.AppCompatSpinner kelurahanSpinner;
  public final kudo.mobile.app.ui.KudoTextView occupationLabel;
  public final kudo.mobile.app.ui.KudoEditText incomeInput;
  public final kudo.mobile.app.ui.KudoInputLayout nameInput;
  public final kudo.mobile.app.ui.KudoButton customerNextButton;
  public final kudo.mobile.app.ui.KudoEditText notesInput;
  public final kudo.mobile.app.ui.KudoInputLayout phoneInput;
  public final kudo.mobile.app.ui.KudoTextView postCodeLabel;
  public final kudo.mobile.app.ui.KudoTextView postCodeText;
  /**
   * progressIndicator is a ProgressBar; postCodeLabel and postCodeText are plain KudoTextViews,
   * not inputs.
   */
  public final android.widget.ProgressBar progressIndicator;
  public final android.support.v7.widget.AppCompatSpinner provinceSpinner;
  public final android.widget.ImageView customerValidIcon;
}
