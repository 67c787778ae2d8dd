/*
 * Binds a list of wallet transactions to rows of a RecyclerView, each inflated from one row
 * layout. A row shows the name, date, time, a coloured status badge and an amount signed by
 * status. The date header appears only where the day changes from the previous item, so items
 * sorted by date read as day groups. A tap on a row is passed to the ItemClickListener given at
 * construction.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.text.DecimalFormat;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.DateUtil;

public final class GrabWalletHistoryAdapter extends RecyclerView.Adapter {

	/**
	 * The caller's list, stored as given; item count and binding both read it directly.
	 */
	List<GrabWalletTransactionEntity> transactions;
	private Context context;
	ItemClickListener itemClickListener;

	public GrabWalletHistoryAdapter(Context context,
	                                List<GrabWalletTransactionEntity> transactions,
	                                ItemClickListener itemClickListener) {
		this.context = context;
		this.transactions = transactions;
		this.itemClickListener = itemClickListener;
	}

	@Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
	                                                                  int viewType) {
		return new TransactionViewHolder(LayoutInflater.from(context)
				.inflate(R.layout.item_wallet_grabpay_history, parent, false));
	}

	@Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		TransactionViewHolder transactionHolder = (TransactionViewHolder) holder;
		final GrabWalletTransactionEntity transaction = transactions.get(position);
		final String date = DateUtil.formatDate(transaction.getDate(), DateUtil.flightDatePattern);
		final String time = DateUtil.formatDate(transaction.getDate(), DateUtil.timePattern);
		transactionHolder.nameText.setText(transaction.getName());
		transactionHolder.dateText.setText(date);
		transactionHolder.timeText.setText(time);

		// Item 0 always shows its date header. Any later item hides it when it falls on the same
		// day as the item before, so two transactions on one day show the header once, above the
		// first.
		if (position != 0 && DateUtil.isSameDay(transaction.getDate(),
				transactions.get(position - 1).getDate())) {
			transactionHolder.dateLayout.setVisibility(View.GONE);
		} else {
			transactionHolder.dateLayout.setVisibility(View.VISIBLE);
		}

		transactionHolder.statusText.setText(transaction.getStatus().getStatusName());
		// Color.parseColor throws on a string it cannot parse, so the status colours must be valid
		// colour strings such as #RRGGBB.
		transactionHolder.statusText
				.setTextColor(Color.parseColor(transaction.getStatus().getTextColour()));
		transactionHolder.statusText.setBackgroundColor(
				Color.parseColor(transaction.getStatus().getBackgroundColor()));

		// The pattern "##" has no fraction digits, so the amount is rounded to a whole number with
		// DecimalFormat's default half-even rounding. For example, 15000.6 becomes "15001", which
		// is then parsed back for currency formatting.
		DecimalFormat decimalFormat = new DecimalFormat("##");
		String amount = decimalFormat.format(transaction.getAmount());

		// Status id 1 gets a plus prefix and status id 3 a minus prefix; any other status shows
		// the formatted amount unsigned.
		switch (transaction.getStatus().getStatusId()) {
			case 1:
				transactionHolder.amountText
						.setText("+" + CommonFormatUtils.NumberFormatUtils.formatCurrency(Double
								.parseDouble(amount)));
				break;
			case 3:
				transactionHolder.amountText
						.setText("-" + CommonFormatUtils.NumberFormatUtils.formatCurrency(Double
								.parseDouble(amount)));
				break;
			default:
				transactionHolder.amountText.setText(
						CommonFormatUtils.NumberFormatUtils.formatCurrency(Double.parseDouble(amount)));
		}

		// The click reports the item at the position this row was bound with.
		transactionHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				itemClickListener.onItemClick(transactions.get(position));
			}
		});

	}

	@Override public final int getItemCount() {
		return transactions.size();
	}

	interface ItemClickListener {
		void onItemClick(GrabWalletTransactionEntity transaction);
	}

	final class TransactionViewHolder extends RecyclerView.ViewHolder {

		KudoTextView dateText;
		KudoTextView nameText;
		KudoTextView statusText;
		KudoTextView timeText;
		KudoTextView amountText;
		RelativeLayout dateLayout;
		LinearLayout rootLayout;

		public TransactionViewHolder(View holder) {
			super(holder);
			dateText = (KudoTextView) holder.findViewById(R.id.tv_date_wallet_grab_holder);
			nameText = (KudoTextView) holder.findViewById(R.id.tv_name_wallet_grab);
			statusText = (KudoTextView) holder.findViewById(R.id.tv_status_wallet_grab);
			timeText = (KudoTextView) holder.findViewById(R.id.tv_time_wallet_holder);
			amountText = (KudoTextView) holder.findViewById(R.id.tv_amount_wallet_holder);
			dateLayout = (RelativeLayout) holder.findViewById(R.id.rl_wallet_history_date);
			rootLayout = (LinearLayout) holder.findViewById(R.id.ll_root_history_wallet);
		}
	}


}
