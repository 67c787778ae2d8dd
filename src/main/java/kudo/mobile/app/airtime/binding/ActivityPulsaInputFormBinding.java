/*
 * Declares the view references and the two bindable variables of the pulsa input form, and leaves
 * the binding logic to ActivityPulsaInputFormBindingImpl. The constructor stores each view handed
 * in by the subclass, which picks them out of the mapped layout, and reserves three observable
 * slots in the base class.
 */
package kudo.mobile.app.airtime.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kudo.mobile.app.airtime.pulsainputform.PulsaInputFormViewModel;
import kudo.mobile.app.product.pulsa.entity.PulsaInputSuggestion;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;

public abstract class ActivityPulsaInputFormBinding extends ViewDataBinding {
  public final KudoButton submitButton;

  public final CheckBox sameAsCheckBox;

  public final CardView topCard;

  public final CardView bottomCard;

  public final KudoEditText customerNameInput;

  public final KudoEditText customerPhoneInput;

  public final ImageView contactPickerButton;

  public final RelativeLayout operatorLayout;

  public final KudoTextView operatorNameText;

  public final RelativeLayout suggestionLayout;

  public final RelativeLayout loadingLayout;

  public final RecyclerView suggestionList;

  public final TextInputLayout phoneInputLayout;

  public final KudoTextView errorText;

  /**
   * Phone suggestion whose customer name and phone number fill the two inputs; the subclass writes
   * edits to those inputs back into it.
   */
  @Bindable
  protected PulsaInputSuggestion suggestion;

  /**
   * Form state and actions: its observable fields drive visibility and text, and its methods
   * receive clicks, checkbox changes and typed phone text.
   */
  @Bindable
  protected PulsaInputFormViewModel viewModel;

  protected ActivityPulsaInputFormBinding(DataBindingComponent bindingComponent, View root,
      KudoButton submitButton, CheckBox sameAsCheckBox, CardView topCard,
      CardView bottomCard, KudoEditText customerNameInput, KudoEditText customerPhoneInput,
      ImageView contactPickerButton, RelativeLayout operatorLayout, KudoTextView operatorNameText,
      RelativeLayout suggestionLayout, RelativeLayout loadingLayout, RecyclerView suggestionList,
      TextInputLayout phoneInputLayout, KudoTextView errorText) {
    // 3 is the number of observable fields the subclass can watch at once, matching slots 0 to 2
    // that it passes to updateRegistration.
    super(bindingComponent, root, 3);
    this.submitButton = submitButton;
    this.sameAsCheckBox = sameAsCheckBox;
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    this.customerNameInput = customerNameInput;
    this.customerPhoneInput = customerPhoneInput;
    this.contactPickerButton = contactPickerButton;
    this.operatorLayout = operatorLayout;
    this.operatorNameText = operatorNameText;
    this.suggestionLayout = suggestionLayout;
    this.loadingLayout = loadingLayout;
    this.suggestionList = suggestionList;
    this.phoneInputLayout = phoneInputLayout;
    this.errorText = errorText;
  }
}
