/*
 * Binds top suppliers into cards. createBinding inflates each card and attaches the action
 * listener current at that moment as its presenter, and bindItem only sets the supplier on the
 * binding. Because the listener is captured at inflation, setHomeHandler must be called before
 * cards are created to reach them.
 */
package kudo.mobile.app.product.online.category;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kudo.mobile.app.R;
import kudo.mobile.app.binding.TopSupplierBaseBinding;
import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.entity.onlineshop.TopSupplier;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;

public final class TopSupplierAdapter extends BindingListAdapter<TopSupplier, ViewDataBinding> {

  private HomePageActionListener homeHandler;

  @Override
  protected void bindItem(ViewDataBinding binding, TopSupplier itemData) {
    TopSupplierBaseBinding supplierBinding = (TopSupplierBaseBinding) binding;
    supplierBinding.setSupplier(itemData);
  }

  @Override
  protected boolean areItemsSame(TopSupplier oldItem, TopSupplier newItem) {
    // Always false, so no old and new supplier ever count as the same row.
    return false;
  }

  @Override
  protected boolean areContentsEqual(TopSupplier oldItem, TopSupplier newItem) {
    // Always false as well, so contents are never reported equal.
    return false;
  }

  public void setHomeHandler(HomePageActionListener homeHandler) {
    this.homeHandler = homeHandler;
  }

  @Override
  protected ViewDataBinding createBinding(ViewGroup parent, int viewType) {
    TopSupplierBaseBinding binding = DataBindingUtil
        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_child_top_supplier, parent,
            false);

    // Cards built before setHomeHandler is called keep a null presenter.
    binding.setPresenter(homeHandler);
    return binding;
  }

}
