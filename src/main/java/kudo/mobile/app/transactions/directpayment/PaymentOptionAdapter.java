/*
 * Lists the banks of one PaymentOption in a RecyclerView of radio-button rows and keeps at most
 * one of them selected. Each row is a BankViewHolder that draws the bank's icon, name, maintenance
 * state and a numbered list of descriptions. A click on a row or its radio button updates the
 * adapter-wide selectedPosition, redraws the old and new rows, and posts a PaymentSelectedEvent on
 * the default EventBus. setPaymentOption replaces the data and redraws every row.
 */
package kudo.mobile.app.transactions.directpayment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOption;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionMethod;
import kudo.mobile.app.event.PaymentSelectedEvent;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.ui.KudoTextView;

public final class PaymentOptionAdapter extends RecyclerView.Adapter {
  private final Order order;
  private final Context context;
  /**
   * Inflater that each holder's bind uses to create description rows; onCreateViewHolder uses its
   * own local inflater instead.
   */
  private LayoutInflater inflater;

  private PaymentOption paymentOption;
  /**
   * Adapter position of the chosen bank, shared by all holders so that at most one row shows as
   * selected; -1 means no bank has been chosen yet.
   */
  private int selectedPosition = -1;

  /**
   * Shared by every holder for bank icons: cached in memory and on disk, with the placeholder
   * shown on empty or failed loads, and RGB_565 bitmaps.
   */
  private final DisplayOptions imageOptions = new DisplayOptions.Builder().setResetViewBeforeLoading()
      .setCacheOnDisk(true)
      .setCacheInMemory(true)
      .setScaleType(ImageScaleType.STANDARD)
      .setEmptyResId(
          AppResources.DrawableIds.image_placeholder)
      .setFailResId(
          AppResources.DrawableIds.image_placeholder)
      .setBitmapConfig(
          android.graphics.Bitmap.Config.RGB_565)
      .build();

  public PaymentOptionAdapter(Context context, Order order) {
    this.context = context;
    this.order = order;
    inflater = LayoutInflater.from(context);
  }

  public final void setPaymentOption(PaymentOption paymentOption) {
    this.paymentOption = paymentOption;
    notifyDataSetChanged();
  }

  @Override
  public final int getItemCount() {
    // With no option set the list is empty; otherwise there is one row per entry in the option's
    // bank list.
    return this.paymentOption != null
        ? this.paymentOption.getPaymentMethod().getListBank().size()
        : 0;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
      final int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(context);
    final View view = inflater.inflate(AppResources.Layout2.item_bank_option, parent, false);
    // The holder keeps the PaymentOption that was current when it was created, and bind reads
    // banks from that reference rather than from the adapter's field.
    return new BankViewHolder(context, imageOptions, paymentOption, order, view);
  }

  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    ((BankViewHolder) holder).bind(position);
  }

  final class BankViewHolder extends PaymentOptionViewHolder {

    AppCompatRadioButton radioButton =
        (AppCompatRadioButton) itemView.findViewById(AppResources.Id.bank_radio_button);
    ImageView iconView = (ImageView) itemView.findViewById(AppResources.Id.bank_icon);
    KudoTextView nameView = (KudoTextView) itemView.findViewById(AppResources.Id.bank_name);
    LinearLayout backgroundLayout = (LinearLayout) itemView.findViewById(AppResources.Id.bank_container);
    LinearLayout descriptionLayout =
        (LinearLayout) itemView.findViewById(AppResources.Id.bank_description_container);

    BankViewHolder(
        final Context context, final DisplayOptions imageOptions, final PaymentOption paymentOption,
        final Order order, final View view
    ) {
      super(context, imageOptions, paymentOption, order, view);
    }

    /**
     * Rebinds every view of a possibly recycled row, so listeners, check state, background and
     * description rows are all reset for the bank at this position.
     */
    void bind(int position) {
      PaymentOptionMethod.Bank bank = paymentOption.getPaymentMethod().getListBank().get(position);

      final android.view.View.OnClickListener onClickListener =
          (l) -> onBankClicked(bank, l);
      itemView.setOnClickListener(onClickListener);
      radioButton.setOnClickListener(onClickListener);
      ImageLoader.loadImage(bank.getIcon(), iconView, imageOptions);
      nameView.setText(bank.getName());
      radioButton.setChecked(position == selectedPosition);

      // Maintenance takes priority over selection: a bank with maintenance status 1 gets the
      // maintenance color and hides its description, even when its position equals
      // selectedPosition.
      if (isUnderMaintenance(bank)) {
        backgroundLayout.setBackgroundColor(
            ContextCompat.getColor(context,
                bank.getMaintenanceStatus() == 1
                    ? AppResources.ColorResources.bank_maintenance
                    : AppResources.ColorResources.bank_available));
        descriptionLayout.setVisibility(View.GONE);
      } else if (position == selectedPosition) {
        backgroundLayout.setBackgroundColor(
            ContextCompat.getColor(context, AppResources.ColorResources.bank_selected));
        descriptionLayout.setVisibility(View.VISIBLE);
      } else {
        // Zero is a fully transparent color, which clears any highlight left by an earlier bank
        // bound to this row.
        backgroundLayout.setBackgroundColor(0);
        descriptionLayout.setVisibility(View.GONE);
      }
      // Cleared on every bind so that a recycled row doesn't keep description lines from a
      // previous bank.
      descriptionLayout.removeAllViews();
      if (!bank.getDescription().isEmpty()) {
        // Lines are numbered from 1: a bank with two descriptions gets rows labelled "1." and
        // "2.".
        int count = 1;
        for (String description : bank.getDescription()) {
          final String textOne = count + ".";
          final String textTwo = description;
          final View child =
              inflater.inflate(AppResources.Layout2.item_bank_description, descriptionLayout, false);
          final KudoTextView one = (KudoTextView) child.findViewById(AppResources.Id.description_number);
          final KudoTextView two = (KudoTextView) child.findViewById(AppResources.Id.description_text);
          descriptionLayout.addView(child);
          one.setText(textOne);
          two.setText(textTwo);
          count++;
        }
      }
    }

    private static boolean isUnderMaintenance(PaymentOptionMethod.Bank bank) {
      return bank.getMaintenanceStatus() == 1;
    }

    private void onBankClicked(PaymentOptionMethod.Bank bank, View l) {
      if (isUnderMaintenance(bank)) {
        // A bank under maintenance can't be selected; the event still reports the attempt.
        radioButton.setChecked(false);
        de.greenrobot.event.EventBus.getDefault()
            .post(new PaymentSelectedEvent(bank.getId(), bank.getName(), true));
      } else {
        // The old index is saved before it is overwritten so that both the new and the previous
        // row are redrawn; moving from row 2 to row 5 redraws rows 5 and 2. The list size is
        // passed as the payload argument.
        int previousPosition = selectedPosition;
        selectedPosition = getAdapterPosition();
        notifyItemChanged(selectedPosition,
            paymentOption.getPaymentMethod().getListBank().size());
        notifyItemChanged(previousPosition,
            paymentOption.getPaymentMethod().getListBank().size());
        de.greenrobot.event.EventBus.getDefault()
            .post(new PaymentSelectedEvent(bank.getId(), bank.getName(), false));
      }
    }
  }
}
