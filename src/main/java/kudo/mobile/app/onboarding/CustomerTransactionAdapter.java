/*
 * Binds customer transaction records to list rows and groups them under month headers. buildItems
 * walks the transaction list once and produces a parallel list of MonthItem entries, one per
 * transaction at the same index, marking the rows that start a new month; onBindViewHolder reads
 * both lists by position. The constructor and setTransactions are the two places that rebuild the
 * parallel list, so both lists stay the same length only when changes go through them.
 */
package kudo.mobile.app.onboarding;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.customerlist.CustomerListTransaction;
import kudo.mobile.app.entity.transaction.OrderStatusType;
import kudo.mobile.app.util.DateUtil;

public final class CustomerTransactionAdapter extends RecyclerView.Adapter {

    /**
     * Month of the previous transaction while buildItems runs; reset to null so the first
     * transaction always gets a header, since equals(null) is false.
     */
    private String lastMonth;

    /**
     * Per-row month label and whether that row shows the month header.
     */
    private final class MonthItem {

        private String month;
        private boolean showHeader;

        MonthItem(String month, boolean showHeader) {
            this.month = month;
            this.showHeader = showHeader;
        }

        public String getMonth() {
            return month;
        }

        public boolean getShowHeader(){
            return showHeader;
        }
    }

    final class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout monthContainer;
        TextView monthView;
        TextView customerNameView;
        TextView lastTrxView;
        TextView statusView;
        TextView totalAmountView;
        /**
         * Adapter position of the bound row, written in onBindViewHolder and read by onClick.
         */
        int position;

        TransactionViewHolder(final View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            monthContainer = (LinearLayout) itemView.findViewById(R.id.item_cl_trx_ll_month_container);
            monthView = (TextView) itemView.findViewById(R.id.item_cl_trx_tv_month);
            customerNameView = (TextView) itemView.findViewById(R.id.item_cl_trx_tv_customer_name);
            lastTrxView = (TextView) itemView.findViewById(R.id.item_cl_trx_tv_last_trx);
            statusView = (TextView) itemView.findViewById(R.id.item_cl_trx_tv_status);
            totalAmountView = (TextView) itemView.findViewById(R.id.item_cl_trx_tv_total_amount);
        }

        @Override
        public void onClick(final View v) {
            transactions.get(position);
            if(listener != null) {
                // the listener interface declares no callback
            }
        }
    }

    private final Context context;
    /**
     * Held by reference; the row count comes from this list, not from items.
     */
    private List<CustomerListTransaction.CustomerListTrxData> transactions;
    
    private List<MonthItem> items = new ArrayList<>();
    
    private OnTransactionClickListener listener;

    
    public CustomerTransactionAdapter (
            final Context context, List<CustomerListTransaction.CustomerListTrxData> transactions,
            OnTransactionClickListener listener) {
        this.context = context;
        this.transactions = transactions;
        this.listener = listener;

        buildItems(transactions);
    }

    public void setTransactions(List<CustomerListTransaction.CustomerListTrxData> transactions) {
        this.transactions = transactions;
        buildItems(transactions);
        notifyDataSetChanged();
    }

    /**
     * Compares each month only with the one just before it, so grouping works only for records
     * already ordered by month. Example: months A, A, B, A give headers on rows 0, 2 and 3,
     * because the returning A differs from the B before it.
     */
    private void buildItems (List<CustomerListTransaction.CustomerListTrxData> transactions){
        items.clear();
        lastMonth = null;

        for (CustomerListTransaction.CustomerListTrxData data : transactions){
            String month = DateUtil.formatDate(data.getDate(), "MMMM yyyy");
            if (!month.equals(lastMonth)){
                lastMonth = month;
                items.add(new MonthItem(month, true));
            } else {
                items.add(new MonthItem(month, false));
            }
        }
    }

    
    @Override
    public int getItemCount() {
        // Counts transactions; items matches this size only after buildItems has run on this same
        // list.
        return transactions.size();
    }

    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        return new TransactionViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_customer_list_transaction,
                viewGroup, false));
    }

    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TransactionViewHolder transactionViewHolder = (TransactionViewHolder) holder;
        transactionViewHolder.position = position;
        final CustomerListTransaction.CustomerListTrxData trxData =
                transactions.get(position);
        final MonthItem monthItem = items.get(position);
        transactionViewHolder.customerNameView.setText(trxData.getName());
        transactionViewHolder.monthView.setText(monthItem.getMonth());
        if (monthItem.getShowHeader()){
            transactionViewHolder.monthContainer.setVisibility(View.VISIBLE);
        } else {
            transactionViewHolder.monthContainer.setVisibility(View.GONE);
        }

        // The full date goes into the customer_list_trx_date string resource, while the header
        // uses the month-and-year pattern.
        String date = DateUtil.formatDate(trxData.getDate(), "dd-MMM-yyyy");
        transactionViewHolder.lastTrxView.setText(context.getString(R.string.customer_list_trx_date, date));

        // Text and colour both come from the same status value through OrderStatusType, the colour
        // being a resource id resolved by ContextCompat.
        transactionViewHolder.statusView.setText(OrderStatusType.getTrxStatus(trxData.getTrxStatus()));
        transactionViewHolder.statusView.setTextColor(
                ContextCompat.getColor(context, OrderStatusType.getTrxStatusColor(trxData.getTrxStatus())));


        transactionViewHolder.totalAmountView.setText(
                NumberFormatUtils.formatCurrency(trxData.getPrice()));
    }

    public interface OnTransactionClickListener {

    }
}
