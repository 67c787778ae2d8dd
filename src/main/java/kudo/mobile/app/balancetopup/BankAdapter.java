/*
 * Shows a list of banks under one header row, lets the user open one bank at a time and passes
 * clicks on to a BankActionListener. Adapter position 0 is the header, and position p shows
 * banks.get(p - 1). Each bank row carries its adapter position as a view tag, which onClick turns
 * back into a list index. Selection is kept both in the Bank objects through setSelected and in
 * selectedPosition and noSelection. Every handled click ends with notifyDataSetChanged, so all
 * rows rebind from that state. An open row hosts a nested BankOptionAdapter over the bank's option
 * list, using the same listener.
 */
package kudo.mobile.app.balancetopup;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.wallet.entity.deposit.Bank;

final class BankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
      implements View.OnClickListener {

  private final List<Bank> banks;
  private final BankActionListener listener;

  private final Context context;

  /**
   * Index into banks of the bank the user last opened, or -1 when none is open.
   */
  private int selectedPosition = -1;
  private boolean noSelection = true;

  BankAdapter(Context context, List<Bank> banks, BankActionListener listener) {
    this.context = context;
    this.banks = banks;
    this.listener = listener;
  }

  // Position 0 is the notification header, banks follow from position 1
  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return 0;
    }
    return 1;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 0) {
      return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_balance_topup, parent, false));
    } else if (viewType == 1) {
      return new BalanceTopUpViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_balance_topup, parent, false), this.context);
    }
    // getItemViewType only yields 0 or 1, so this is reached only for some other view type.
    throw new IllegalArgumentException();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
    // Turns the adapter position into a bank index. For the header (pos 0) this gives -1, but the
    // header holder fails the instanceof check below, so no lookup happens.
    int position = pos - 1;
    if (holder instanceof BalanceTopUpViewHolder) {
      Bank bank = this.banks.get(position);
      BalanceTopUpViewHolder balanceTopUpHolder = (BalanceTopUpViewHolder) holder;
      balanceTopUpHolder.titleView.setText(bank.getBankName());
      balanceTopUpHolder.descriptionView.setText(bank.getBankDescription());
      balanceTopUpHolder.dropIcon.setVisibility(bank.isBankOptionAvailable() ? View.VISIBLE : View.INVISIBLE);

      // A row opens only if its bank is not under maintenance, is selected and has options, so a
      // selected bank with no options stays closed.
      final boolean expand = isSelectable(bank);
      balanceTopUpHolder.recyclerView.setVisibility(expand ? View.VISIBLE : View.GONE);
      balanceTopUpHolder.dropIcon.setRotation(
          expand ? 270.0F : 90.0F);
      balanceTopUpHolder.rootLayout.setOnClickListener(this);
      // Adapter position, read back in onClick to find the clicked bank
      balanceTopUpHolder.rootLayout.setTag(position + 1);

      boolean bankMaintenance = bank.getBankMaintenance();

      // A bank under maintenance gets no nested adapter, so its option list shows nothing even
      // when the bank has options.
      balanceTopUpHolder.recyclerView.setAdapter(bankMaintenance ?
          null : new BankOptionAdapter(context, bank.getOptionList(), listener));

      // Maintenance takes precedence over selection: a selected bank under maintenance still gets
      // the grey background, not the highlight.
      balanceTopUpHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, bank.getBankMaintenance() ? R.color.black_opacity_12 : isSelectable(bank) ? R.color.selected_topup_background : R.color.white));

      balanceTopUpHolder.titleView
          .setTextColor(ContextCompat.getColor(context, bank.getBankMaintenance() ? R.color.black_opacity_38 : R.color.black_opacity_87));

      balanceTopUpHolder.descriptionView
          .setTextColor(ContextCompat.getColor(context, bank.getBankMaintenance() ? R.color.black_opacity_38 : R.color.black_opacity_54));

      balanceTopUpHolder.dropIcon
          .setColorFilter(ContextCompat.getColor(context, bank.getBankMaintenance() ? R.color.black_opacity_38 : R.color.black));
    }
  }

  @Override
  public int getItemCount() {
    // The extra row is the header, so an empty bank list still yields one row.
    return banks.size() + 1;
  }

  @Override
  public void onClick(View view) {
    // The tag holds the adapter position, and subtracting one gives the bank index. For example,
    // tag 3 maps to banks.get(2).
    int position = ((Integer) view.getTag()) - 1;
    if ((position >= 0) && !(banks.isEmpty()) && (banks.get(position) != null) && banks.get(position)
        .getBankMaintenance()) {
      listener.onMaintenanceClicked(banks.get(position).getBankName());
    } else {
      // Clicking the bank that is already open closes it and clears the selection, so the next
      // click starts from no selection.
      if (selectedPosition == position) {
        banks.get(selectedPosition).setSelected(false);
        selectedPosition = -1;
        noSelection = true;
      } else {
        // Example: bank 1 is open and the user clicks bank 4. toggleSelection(1) flips bank 1 off,
        // then bank 4 is flipped on and selectedPosition becomes 4.
        if (selectedPosition >= 0) {
          //if 'noSelection' is false, it means its coming from
          //click on different position and we need to deselect previous
          // if not false, it means its just the application start
          if (!noSelection) toggleSelection(selectedPosition);
        }
        noSelection = false;
        selectedPosition = position;
        toggleSelection(position);
      }
      // Both the old row and the new row change, so every row is rebound.
      notifyDataSetChanged();
      // The listener gets the bank index, not the adapter position.
      listener.onPositionClicked(position);
    }
  }

  private static boolean isSelectable(Bank bank) {
    return !bank.getBankMaintenance() && bank.getSelected() && bank.isBankOptionAvailable();
  }

  /**
   * Flips the flag rather than setting it, so the result depends on what getSelected returned
   * before.
   */
  private void toggleSelection(int position) {
    banks.get(position).setSelected(!banks.get(position).getSelected());
  }

  /**
   * onPositionClicked gets a bank index, onBankClicked comes from the nested option cards, and
   * onMaintenanceClicked gets the name of a bank under maintenance.
   */
  interface BankActionListener {

    void onPositionClicked(int position);

    void onBankClicked(Bank bank);

    void onMaintenanceClicked(String bankName);
  }
}
