/*
 * Abstract binding base for the operator list screen: it exposes the layout's RecyclerView and
 * holds the bindable view model that the concrete binding fills in.
 */
package kudo.mobile.app.airtime.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kudo.mobile.app.airtime.detail.PulsaOperatorListViewModel;

public abstract class PulsaOperatorListBaseBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  @Bindable
  protected PulsaOperatorListViewModel viewModel;

  protected PulsaOperatorListBaseBinding(DataBindingComponent bindingComponent, View root,
      RecyclerView recyclerView) {
    // Passes 0 as the number of observed local fields, which matches the subclass's onFieldChange
    // always returning false.
    super(bindingComponent, root, 0);
    this.recyclerView = recyclerView;
  }

}
