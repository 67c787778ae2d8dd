package kudo.mobile.app.finance.binding2;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.finance.form.FinanceFormState;

/**
 * Base for the extra form fields layout: 24 views and the bound form. It declares no click
 * handlers; setForm is left to subclasses.
 */
public abstract class FormExtraFieldsBinding extends ViewDataBinding {

  /**
   * BindingVariables.form is the id that setVariable and notifyPropertyChanged use for this
   * property.
   */
  @Bindable
  protected kudo.mobile.app.finance.form.FinanceFormState form;

  /**
   * Each argument is stored in the field of the same name. Several arguments share a type, so
   * passing them out of order still compiles but binds the wrong views.
   */
  protected FormExtraFieldsBinding(DataBindingComponent bindingComponent, View root,
      kudo.mobile.app.ui.KudoEditText addressInput,
      kudo.mobile.app.ui.KudoInputLayout addressLayout,
      android.support.v7.widget.AppCompatSpinner provinceSpinner,
      android.widget.LinearLayout provinceContainer,
      android.support.v7.widget.AppCompatSpinner citySpinner,
      android.widget.LinearLayout cityContainer, kudo.mobile.app.ui.KudoEditText districtInput,
      kudo.mobile.app.ui.KudoInputLayout districtLayout, kudo.mobile.app.ui.KudoEditText postalInput,
      kudo.mobile.app.ui.KudoInputLayout postalLayout, kudo.mobile.app.ui.KudoEditText landmarkInput,
      kudo.mobile.app.ui.KudoInputLayout landmarkLayout,
      android.support.v7.widget.AppCompatSpinner occupationSpinner,
      kudo.mobile.app.ui.KudoTextView occupationLabel, kudo.mobile.app.ui.KudoEditText incomeInput,
      kudo.mobile.app.ui.KudoInputLayout incomeLayout, kudo.mobile.app.ui.KudoButton saveButton,
      kudo.mobile.app.ui.KudoEditText notesInput, kudo.mobile.app.ui.KudoInputLayout notesLayout,
      kudo.mobile.app.ui.KudoTextView noteHint, kudo.mobile.app.ui.KudoTextView errorText,
      android.widget.ProgressBar progressIndicator,
      android.support.v7.widget.AppCompatSpinner statusSpinner,
      android.widget.ImageView statusIcon
  ) {
    // 0 is the number of observed local fields; this layout observes none.
    super(bindingComponent, root, 0);
    this.addressInput = addressInput;
    this.addressLayout = addressLayout;
    this.provinceSpinner = provinceSpinner;
    this.provinceContainer = provinceContainer;
    this.citySpinner = citySpinner;
    this.cityContainer = cityContainer;
    this.districtInput = districtInput;
    this.districtLayout = districtLayout;
    this.postalInput = postalInput;
    this.postalLayout = postalLayout;
    this.landmarkInput = landmarkInput;
    this.landmarkLayout = landmarkLayout;
    this.occupationSpinner = occupationSpinner;
    this.occupationLabel = occupationLabel;
    this.incomeInput = incomeInput;
    this.incomeLayout = incomeLayout;
    this.saveButton = saveButton;
    this.notesInput = notesInput;
    this.notesLayout = notesLayout;
    this.noteHint = noteHint;
    this.errorText = errorText;
    this.progressIndicator = progressIndicator;
    this.statusSpinner = statusSpinner;
    this.statusIcon = statusIcon;
  }

  /**
   * Implementations store the form and request a rebind; nothing in this class reacts to it.
   */
  public abstract void setForm(FinanceFormState form);
  /**
   * These fields are set once in the constructor and hold the same views for the life of the
   * binding.
   */
  public final kudo.mobile.app.ui.KudoEditText addressInput;
  public final kudo.mobile.app.ui.KudoInputLayout addressLayout;
  public final android.support.v7.widget.AppCompatSpinner provinceSpinner;
  public final android.widget.LinearLayout provinceContainer;
  public final android.support.v7.widget.AppCompatSpinner citySpinner;
  public final android.widget.LinearLayout cityContainer;
  public final kudo.mobile.app.ui.KudoEditText districtInput;
  public final kudo.mobile.app.ui.KudoInputLayout districtLayout;
  public final kudo.mobile.app.ui.KudoEditText postalInput;
  public final kudo.mobile.app.ui.KudoInputLayout postalLayout;
  public final kudo.mobile.app.ui.KudoEditText landmarkInput;
  public final kudo.mobile.app.ui.KudoInputLayout landmarkLayout;
  public final android.support.v7.widget.AppCompatSpinner occupationSpinner;
  public final kudo.mobile.app.ui.KudoTextView occupationLabel;
  public final kudo.mobile.app.ui.KudoEditText incomeInput;
  public final kudo.mobile.app.ui.KudoInputLayout incomeLayout;
  public final kudo.mobile.app.ui.KudoButton saveButton;
  public final kudo.mobile.app.ui.KudoEditText notesInput;
  public final kudo.mobile.app.ui.KudoInputLayout notesLayout;
  public final kudo.mobile.app.ui.KudoTextView noteHint;
  public final kudo.mobile.app.ui.KudoTextView errorText;
  public final android.widget.ProgressBar progressIndicator;
  public final android.support.v7.widget.AppCompatSpinner statusSpinner;
  public final android.widget.ImageView statusIcon;
}
