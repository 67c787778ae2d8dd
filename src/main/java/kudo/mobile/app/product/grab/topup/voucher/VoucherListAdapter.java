/*
 * Shows each voucher as a row with a radio button, nominal, price, optional commission and an
 * out-of-stock marker. The adapter and the hosting listener share the selected position: a tap
 * stores it here, then reports it to the listener, which triggers a full rebind so only the
 * matching row is checked. Rows for vouchers out of stock cannot be clicked and are shown dimmed.
 */
package kudo.mobile.app.product.grab.topup.voucher;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.grab.GrabVoucher;

final class VoucherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<GrabVoucher.Voucher> vouchers;
  private Context context;
  /**
   * A value of -1 matches no position, since positions start at 0, so no row is checked; with 3
   * vouchers and index 1, only the second row is checked.
   */
  private int selectedIndex = -1;
  private boolean showCommission;

  private final OnVoucherSelectListener listener;

  VoucherListAdapter(Context context, List<GrabVoucher.Voucher> vouchers, int selectedIndex,
      OnVoucherSelectListener listener, Boolean showCommission) {
    this.context = context;
    this.vouchers = vouchers;
    this.listener = listener;
    this.selectedIndex = selectedIndex;
    // Unboxing a null Boolean here would throw, so the caller must pass a non-null value.
    this.showCommission = showCommission;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(context).inflate(R.layout.item_grab_voucher, parent, false);

    return new VoucherViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((VoucherViewHolder) holder).bind(position);
  }

  @Override
  public int getItemCount() {
    return vouchers.size();
  }

  private final class VoucherViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private TextView statusView;
    private TextView priceView;
    private TextView commissionView;
    private View rootView;
    private RadioButton radioButton;
    /**
     * The layout's own text colours, kept so that a recycled row that was dimmed for an empty
     * stock can be restored when it shows an in-stock voucher.
     */
    private final ColorStateList titleColors;
    private final ColorStateList priceColors;
    private final ColorStateList commissionColors;

    VoucherViewHolder(View itemView) {
      super(itemView);

      titleView = (TextView) itemView.findViewById(R.id.tv_voucher_title);
      statusView = (TextView) itemView.findViewById(R.id.tv_voucher_status);
      priceView = (TextView) itemView.findViewById(R.id.tv_voucher_price);
      commissionView = (TextView) itemView.findViewById(R.id.tv_voucher_commission);
      radioButton = (RadioButton) itemView.findViewById(R.id.rb_voucher);
      rootView = itemView;
      titleColors = titleView.getTextColors();
      priceColors = priceView.getTextColors();
      commissionColors = commissionView.getTextColors();
    }

    final void bind(int position) {
      GrabVoucher.Voucher voucher = vouchers.get(position);
      // Each bind recomputes the checked state from selectedIndex, which keeps recycled views from
      // carrying over a stale check.
      radioButton.setChecked(position == selectedIndex);
      titleView.setText(voucher.getNominal());
      priceView.setText(context.getString(R.string.price_placeholder,
          NumberFormatUtils.formatCurrency((double) voucher.getPrice())));

      if (showCommission) {
        commissionView.setText(context.getString(R.string.commision_placeholder,
            NumberFormatUtils.formatCurrency((double) voucher.getCommission())));
      } else {
        // The commission stays hidden for every row because showCommission is fixed for the
        // adapter's lifetime.
        commissionView.setVisibility(View.GONE);
      }

      // INVISIBLE instead of GONE keeps the row layout the same size whether or not the marker
      // shows.
      statusView.setVisibility(voucher.isStockEmpty() ? View.VISIBLE : View.INVISIBLE);
      // The tag holds the position of the latest bind, so the click handler reads the current
      // position of a recycled view.
      rootView.setTag(position);

      if (!voucher.isStockEmpty()) {
        radioButton.setEnabled(true);
        titleView.setTextColor(titleColors);
        priceView.setTextColor(priceColors);
        commissionView.setTextColor(commissionColors);
        rootView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The adapter's copy is updated before the listener is told, so the rebind that the
            // listener triggers checks the tapped row.
            selectedIndex = (int) v.getTag();
            final StringBuilder builder = new StringBuilder();
            builder.append("clicked ").append(selectedIndex);
            listener.onVoucherSelected(selectedIndex);
          }
        });
      } else {
        // Clearing the listener is needed because a recycled view may still hold the handler from
        // an in-stock row.
        rootView.setOnClickListener(null);
        radioButton.setEnabled(false);

        titleView.setTextColor(ContextCompat.getColor(context, R.color.black_opacity_38));
        priceView.setTextColor(ContextCompat.getColor(context, R.color.black_opacity_38));
        commissionView.setTextColor(ContextCompat.getColor(context, R.color.black_opacity_38));
      }
    }
  }

  interface OnVoucherSelectListener {
    void onVoucherSelected(int selectedIndex);
  }
}
