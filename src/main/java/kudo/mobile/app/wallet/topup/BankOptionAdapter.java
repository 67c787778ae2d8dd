/*
 * Renders a channel's options as cards inside the grid that BankChannelAdapter builds, and turns a
 * card tap into an EventBus event. Each tap posts exactly one of two events: a BankLinkEvent with
 * the detail top-up URL when the option has no nested options, otherwise an OptionSelectedEvent
 * built from its first nested option.
 */
package kudo.mobile.app.wallet.topup;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.databinding.BankChannelBaseBinding;
import kudo.mobile.app.wallet.entity.BankChannel;

public final class BankOptionAdapter extends BindingListAdapter {

  @Override
  protected ViewDataBinding createBinding(final ViewGroup parent, final int viewType) {
    final BankChannelBaseBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.getContext()),
        R.layout.module_ovo_bank,
        parent,
        false);
    return binding;
  }

  @Override
  protected void bindItem(final ViewDataBinding binding, final Object item) {
    final BankChannelBaseBinding bankChannelBaseBinding = (BankChannelBaseBinding) binding;
    final BankChannel bankOption = (BankChannel) item;

    bankChannelBaseBinding.setBankChannel(bankOption);
    bankChannelBaseBinding.card.setOnClickListener(view -> onChannelClicked(bankOption, view));
  }

  private static void onChannelClicked(final BankChannel bankOption, final View view) {
    final de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();

    // A null list and an empty list both lead to the link event. For example, an option with zero
    // sub-options opens its URL, while one with two sub-options sends only the first.
    if (bankOption.getOptionList() == null || bankOption.getOptionList().size() == 0) {
      bus.post(new BankLinkEvent(
          bankOption.getBankLinkList().getDetailTopUpUrl(),
          bankOption.getBankName()));
    } else {
      bus.post(new OptionSelectedEvent(bankOption.getOptionList().get(0), bankOption.getBankName()));
    }

  }

  @Override
  protected boolean areItemsSame(final Object oldItem, final Object newItem) {
    // Both diff checks return false, so no old item is ever matched to a new one.
    return false;
  }

  @Override
  protected boolean areContentsEqual(final Object oldItem, final Object newItem) {
    return false;
  }
}
