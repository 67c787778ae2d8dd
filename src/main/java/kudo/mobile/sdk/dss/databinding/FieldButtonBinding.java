/*
 * Declares the bindable state and view handles for the field button layout. Subclasses store a
 * FieldItem and a FieldActionListener through the abstract setters. The subclass constructor
 * resolves the button, icon, help text and label views. inflate builds the binding through
 * DataBindingUtil with the default component and passes false for attaching, so the caller must
 * add the returned root view to its parent.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;
import kudo.mobile.sdk.dss.onboarding.ongoing.detail.FieldActionListener;

public abstract class FieldButtonBinding extends ViewDataBinding {

  @Bindable protected FieldItem fieldItem;
  @Bindable protected FieldActionListener actionListener;
  public final KudoButton actionButton;
  public final ImageView iconView;
  public final KudoTextView helpTextView;
  public final KudoTextView labelView;

  protected FieldButtonBinding(DataBindingComponent bindingComponent, View root,
      KudoButton actionButton, ImageView iconView, KudoTextView helpTextView,
      KudoTextView labelView) {
    // The zero is the count of observable local fields the binding tracks, and this layout
    // observes none of its values for changes.
    super(bindingComponent, root, 0);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.helpTextView = helpTextView;
    this.labelView = labelView;
  }

  public abstract void setFieldItem(FieldItem fieldItem);

  public abstract void setActionListener(FieldActionListener actionListener);

  public static FieldButtonBinding inflate(LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return DataBindingUtil.inflate(inflater, DssResources.Layout2.fieldButton, root, false, component);
  }
}
