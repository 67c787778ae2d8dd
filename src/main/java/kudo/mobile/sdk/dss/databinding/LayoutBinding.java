/*
 * Base binding for the empty layout, with no variables or view handles. inflate builds it through
 * DataBindingUtil with the default component and returns it without attaching the view to root.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.sdk.dss.DssResources;

public abstract class LayoutBinding extends ViewDataBinding {

  protected LayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }

  public static LayoutBinding inflate(LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return DataBindingUtil.inflate(inflater, DssResources.Layout2.emptyLayout, root, false, component);
  }
}
