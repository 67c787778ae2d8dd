/*
 * Renders numbered top-up steps. Each row shows its position starting at 1 as a label, its step
 * text rendered from HTML, and a nested list of sub-items drawn by TopUpSubDescriptionAdapter.
 * Both TopUpGroupAdapter and OvoNearbyOutletTopUpActivity feed it step lists.
 */
package kudo.mobile.app.wallet.topup;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.common.dialog.BindingViewHolder;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.databinding.OvoTopUpSubDescriptionsBinding;
import kudo.mobile.app.wallet.entity.OvoTopUpSubDescription;

public final class TopUpDescriptionAdapter extends BindingListAdapter {

  /**
   * Refers only to the nested adapter of the most recently bound row, since bindItem creates a new
   * one on every bind.
   */
  TopUpSubDescriptionAdapter subDescriptionAdapter;

  @Override
  protected ViewDataBinding createBinding(final ViewGroup parent, final int viewType) {
    final OvoTopUpSubDescriptionsBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.getContext()),
        R.layout.module_top_up_detail_description,
        parent,
        false);
    return binding;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position,
      final List payloads) {
    final BindingViewHolder viewHolder = (BindingViewHolder) holder;
    // The base binding runs first, and then the number label overwrites whatever it left in
    // titleText; for example, position 2 shows 3.
    super.onBindViewHolder(viewHolder, position, payloads);
    // Steps are numbered starting from 1.
    ((OvoTopUpSubDescriptionsBinding) viewHolder.binding).titleText.setText(
        String.valueOf(position + 1));
  }

  @Override
  protected void bindItem(final ViewDataBinding binding, final Object item) {
    final OvoTopUpSubDescriptionsBinding subBinding = (OvoTopUpSubDescriptionsBinding) binding;
    final OvoTopUpSubDescription description = (OvoTopUpSubDescription) item;
    // Each bound row gets its own nested adapter, so sub-items from different steps never share a
    // list.
    subDescriptionAdapter = new TopUpSubDescriptionAdapter();
    subBinding.listView.setAdapter(subDescriptionAdapter);
    subDescriptionAdapter.setItems(description.getTopUpSubDescriptionList());
    // Html.fromHtml turns tags in the step text into styled text instead of showing them
    // literally.
    subBinding.valueText.setText(Html.fromHtml(description.getText()));
  }

  @Override
  protected boolean areItemsSame(final Object oldItem, final Object newItem) {
    // Both diff checks return false, so no old step is ever matched to a new one.
    return false;
  }

  @Override
  protected boolean areContentsEqual(final Object oldItem, final Object newItem) {
    return false;
  }
}
