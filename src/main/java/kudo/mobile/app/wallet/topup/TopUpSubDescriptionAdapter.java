/*
 * The innermost adapter of the top-up step lists. Each row inflates the subdescription layout and
 * passes its OvoTopUpSubDescription to the binding, so the layout's own expressions decide how the
 * text is displayed. TopUpDescriptionAdapter creates one of these for every step it binds.
 */
package kudo.mobile.app.wallet.topup;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.databinding.OvoTopUpSubTextBinding;
import kudo.mobile.app.wallet.entity.OvoTopUpSubDescription;

public final class TopUpSubDescriptionAdapter extends BindingListAdapter {

  @Override
  protected ViewDataBinding createBinding(final ViewGroup parent, final int viewType) {
    final OvoTopUpSubTextBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.getContext()),
        R.layout.module_topup_detail_subdescription,
        parent,
        false);
    return binding;
  }

  @Override
  protected void bindItem(final ViewDataBinding binding, final Object item) {
    final OvoTopUpSubTextBinding subBinding = (OvoTopUpSubTextBinding) binding;
    final OvoTopUpSubDescription description = (OvoTopUpSubDescription) item;
    // Only the entity is set here, with no listener or formatting, so any change to how a sub-item
    // looks belongs in the layout.
    subBinding.setSubDescription(description);
  }

  @Override
  protected boolean areItemsSame(final Object oldItem, final Object newItem) {
    // Both diff checks return false, so no old sub-item is ever matched to a new one, and none are
    // treated as unchanged.
    return false;
  }

  @Override
  protected boolean areContentsEqual(final Object oldItem, final Object newItem) {
    return false;
  }
}
