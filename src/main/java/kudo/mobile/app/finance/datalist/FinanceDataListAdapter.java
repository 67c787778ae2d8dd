/*
 * Binds LoanDataList.Application items into inflated list-item bindings for the data list screen.
 * It also supplies the two equality checks the base list adapter uses to compare old and new
 * items. Items arrive as Object and are cast here, so every item must be an Application.
 */
package kudo.mobile.app.finance.datalist;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.finance.R;
import kudo.mobile.app.finance.binding2.LoanApplicationItemBinding;
import kudo.mobile.app.finance.entity.LoanDataList;
import kudo.mobile.util.ObjectUtils;

public final class FinanceDataListAdapter extends BindingListAdapter {

  @Override
  protected final void bindItem(ViewDataBinding binding, Object item) {
    ((LoanApplicationItemBinding) binding).setApplication((LoanDataList.Application) item);
  }

  @Override
  protected final boolean areItemsSame(Object oldItem, Object newItem) {
    return ObjectUtils.areEqual(((LoanDataList.Application) oldItem).getStatus(),
        ((LoanDataList.Application) newItem).getStatus());
  }

  @Override
  protected final boolean areContentsEqual(Object oldItem, Object newItem) {
    return ObjectUtils.areEqual(((LoanDataList.Application) oldItem).getTrxNumber(),
        ((LoanDataList.Application) newItem).getTrxNumber());
  }

  @Override
  protected final ViewDataBinding createBinding(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    return (LoanApplicationItemBinding) DataBindingUtil.inflate(inflater,
        R.layout.module_list_item_finance_data, parent, false);
  }
}
