/*
 * Base binding for the city selection screen. It exposes an empty-state view, a progress bar and
 * the list, plus a bindable ListCitySelectionViewModel; the subclass supplies the views and stores
 * the model.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import kudo.mobile.sdk.dss.onboarding.cityselection.ListCitySelectionViewModel;

public abstract class CitySelectionBinding extends ViewDataBinding {
  public final View emptyView;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerView;
  @Bindable
  protected ListCitySelectionViewModel viewModel;
  
  protected CitySelectionBinding(final DataBindingComponent bindingComponent, final View root, final View emptyView, final ProgressBar progressBar, final RecyclerView recyclerView) {
    super(bindingComponent, root, 0);
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }
}
