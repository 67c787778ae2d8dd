/*
 * List adapter that binds OvoTransactionEntity items to WalletInfoBaseBinding rows and forwards
 * row taps to an ItemClickListener. createBinding inflates each row, and bindItem casts the
 * binding and the item, sets the data and wires the container click.
 */
package kudo.mobile.app.wallet.menu;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.wallet.OvoTransactionEntity;
import kudo.mobile.app.wallet.databinding.WalletInfoBaseBinding;

public final class WalletMenuItemAdapter extends BindingListAdapter {

  /**
   * Must be assigned before any row is tapped, because onItemClick calls it without a null check.
   */
  ItemClickListener itemClickListener;

  @Override protected void bindItem(ViewDataBinding binding, Object item) {
    // Items must be OvoTransactionEntity and bindings must come from createBinding, or these casts
    // throw ClassCastException.
    WalletInfoBaseBinding numberBaseBinding = (WalletInfoBaseBinding) binding;
    OvoTransactionEntity transactionEntity = (OvoTransactionEntity) item;
    numberBaseBinding.setBankInfo(transactionEntity);
    numberBaseBinding.container.setOnClickListener(view -> onItemClick(transactionEntity, view));
  }

  private void onItemClick(OvoTransactionEntity transactionEntity, View view) {
    itemClickListener.itemClick(transactionEntity);
  }

  @Override
  protected ViewDataBinding createBinding(ViewGroup parent, int viewType) {
    final WalletInfoBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent
        .getContext()), kudo.mobile.app.R.layout.module_list_recent, parent, false);
    return binding;
  }

  /**
   * Returns false for every pair, so no two items are ever reported as matching.
   */
  @Override protected boolean areItemsSame(Object oldItem, Object newItem) {
    return false;
  }

  @Override protected boolean areContentsEqual(Object oldItem, Object newItem) {
    return false;
  }

  interface ItemClickListener {
    void itemClick(OvoTransactionEntity systemBank);
  }
}
