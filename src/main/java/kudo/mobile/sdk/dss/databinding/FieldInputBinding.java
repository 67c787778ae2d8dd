/*
 * Declares the bindable FieldItem and the edit text and input layout handles for the field input
 * layout. A subclass resolves the views and implements setFieldItem. inflate builds the binding
 * through DataBindingUtil with the default component and does not attach it, so the caller adds
 * the root view to its parent.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;

public abstract class FieldInputBinding extends ViewDataBinding {

  @Bindable protected FieldItem fieldItem;
  public final KudoEditText valueField;
  public final KudoInputLayout inputLayout;

  protected FieldInputBinding(DataBindingComponent bindingComponent, View root,
      KudoEditText valueField, KudoInputLayout inputLayout) {
    // No observable fields are tracked, so the local field count is zero.
    super(bindingComponent, root, 0);
    this.valueField = valueField;
    this.inputLayout = inputLayout;
  }

  public abstract void setFieldItem(FieldItem fieldItem);

  public static FieldInputBinding inflate(LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return DataBindingUtil.inflate(inflater, DssResources.Layout2.fieldInput, root, false, component);
  }

}
