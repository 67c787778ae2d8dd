/*
 * Binds a list of BankChannel items into recycler rows, each holding a nested three-column grid of
 * that channel's options rendered by BankOptionAdapter. Tapping a row posts a
 * BankChannelSelectedEvent on the default greenrobot EventBus, so the adapter needs no reference
 * to the screen that hosts it. The context captured in createBinding is reused by bindItem to
 * build each grid layout manager, so a row has to be created before it is bound.
 */
package kudo.mobile.app.wallet.topup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.databinding.BankChannelItemBinding;
import kudo.mobile.app.wallet.entity.BankChannel;

public final class BankChannelAdapter extends BindingListAdapter {

  /**
   * This is the parent context from the latest createBinding call, and bindItem needs it for the
   * GridLayoutManager.
   */
  Context context;

  BankOptionAdapter optionAdapter;

  @Override
  protected ViewDataBinding createBinding(final ViewGroup parent, final int viewType) {
    final BankChannelItemBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.getContext()),
        R.layout.view_ovo_top_up_group,
        parent,
        false);
    context = parent.getContext();
    return binding;
  }

  @Override
  protected void bindItem(final ViewDataBinding binding, final Object item) {
    final BankChannelItemBinding bankChannelItemBinding = (BankChannelItemBinding) binding;
    final BankChannel bankChannel = (BankChannel) item;
    bankChannelItemBinding.setBankChannel(bankChannel);

    // A new option adapter is made on every bind, so this field only refers to the adapter of the
    // most recently bound row.
    optionAdapter = new BankOptionAdapter();
    bankChannelItemBinding.channelList.setAdapter(optionAdapter);
    bankChannelItemBinding.channelList.setLayoutManager(new GridLayoutManager(context, 3));
    optionAdapter.setItems(bankChannel.getOptionList());

    bankChannelItemBinding.mainLayout.setOnClickListener(view -> onBankClicked(bankChannel, view));
  }

  private static void onBankClicked(final BankChannel bankChannel, final View view) {
    final de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();
    bus.post(new BankChannelSelectedEvent(bankChannel));
  }

  @Override
  protected boolean areItemsSame(final Object oldItem, final Object newItem) {
    final BankChannel oldBankChannel = (BankChannel) oldItem;
    final BankChannel newBankChannel = (BankChannel) newItem;

    // Two channels count as the same item when their selected flags are equal.
    return oldBankChannel.getSelected() == newBankChannel.getSelected();
  }

  @Override
  protected boolean areContentsEqual(final Object oldItem, final Object newItem) {
    final BankChannel oldBankChannel = (BankChannel) oldItem;
    final BankChannel newBankChannel = (BankChannel) newItem;

    // Contents count as equal when the bank group ids compare equal with ==.
    return oldBankChannel.getBankGroupId() == newBankChannel.getBankGroupId();
  }
}
