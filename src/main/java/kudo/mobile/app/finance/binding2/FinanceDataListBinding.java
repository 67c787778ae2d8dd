/*
 * Abstract binding for a list screen made of a loading bar, a recycler view, a content layout, an
 * empty-state image, and an error layout with a retry button. It holds three bindable values: a
 * Resource result, a FinanceDataListViewModel and an int position. The concrete subclass turns
 * these into view visibility and a retry action. Only result and position have abstract setters;
 * the view model is set through setVariable.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.app.finance.datalist.FinanceDataListViewModel;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoButton;

public abstract class FinanceDataListBinding extends ViewDataBinding {
  public final ProgressBar loadingBar;
  public final RecyclerView recyclerView;
  public final RelativeLayout contentLayout;
  public final ImageView emptyImage;
  public final KudoButton retryButton;
  public final RelativeLayout errorLayout;
  @Bindable
  protected Resource result;
  @Bindable
  protected FinanceDataListViewModel viewModel;
  @Bindable
  protected int position;

  protected FinanceDataListBinding(DataBindingComponent _bindingComponent, View _root,
      ProgressBar loadingBar, RecyclerView recyclerView, RelativeLayout contentLayout, ImageView emptyImage,
      KudoButton retryButton, RelativeLayout errorLayout) {
    super(_bindingComponent, _root, 0);
    this.loadingBar = loadingBar;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.emptyImage = emptyImage;
    this.retryButton = retryButton;
    this.errorLayout = errorLayout;
  }

  public abstract void setResult(Resource result);

  public abstract void setPosition(int position);
}
