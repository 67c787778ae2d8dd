/*
 * Binds customer records to rows inflated from item_customer_list and passes row taps to an
 * OnCustomerClickListener. The adapter keeps a reference to the list it is given, and
 * updateCustomers swaps that reference and redraws every row. Each view holder looks up its row
 * views once and records the position it was last bound to. Its click handler uses that position
 * to fetch the customer from the current list.
 */
package kudo.mobile.app.onboarding;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.entity.customerlist.CustomerList;
import kudo.mobile.app.util.DateUtil;
import kudo.mobile.app.util.PhoneFormatter;

public final class CustomerListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private List<CustomerList.CustomerListData> customers;
    private OnCustomerClickListener clickListener;

    public CustomerListAdapter(Context context, List<CustomerList.CustomerListData> customers,
            OnCustomerClickListener clickListener) {
        this.context = context;
        this.customers = customers;
        this.clickListener = clickListener;
    }

    /**
     * The fragment passes the same list object it appends to, so this mostly forces a full rebind
     * after new pages arrive.
     */
    public final void updateCustomers(List<CustomerList.CustomerListData> customers) {
        this.customers = customers;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return customers.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view =
                LayoutInflater.from(context).inflate(R.layout.item_customer_list, parent, false);

        return new CustomerViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomerViewHolder customerHolder = (CustomerViewHolder) holder;
        // Holders are recycled, so the position is rewritten on every bind; onClick reads it to
        // find the customer.
        customerHolder.position = position;

        CustomerList.CustomerListData customer = customers.get(position);
        // update name
        customerHolder.nameText.setText(customer.getName());

        // update last transaction date
        String lastTransctionDate =
                DateUtil.formatDate(customer.getLastTrxDate(), "dd MMM yyyy");
        customerHolder.lastTrxText.setText(
                context.getString(R.string.customer_list_last_trx, lastTransctionDate));

        // update phone number
        customerHolder.phoneText.setText(PhoneFormatter.format(customer.getHp()));

        // update total amount
        customerHolder.totalText.setText(
                CommonFormatUtils.NumberFormatUtils.formatCurrency(customer.getTotalTrx()));

        // An inactive account gets a red icon, and its name text is replaced by the formatted
        // phone number. Because the name is set earlier in every bind, a recycled row that
        // switches back to an active customer shows the name again.
        if (customer.isCustomerAccountStatus()) {
            customerHolder.statusIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_shape_circle_green));
        } else {
            customerHolder.statusIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_shape_circle_red));
            customerHolder.nameText.setText(PhoneFormatter.format(customer.getHp()));
        }
    }

    /**
     * Caches the row's five views and acts as the row's click listener.
     */
    final class CustomerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameText;
        TextView totalText;
        TextView lastTrxText;
        TextView phoneText;
        ImageView statusIcon;

        /**
         * The position from the most recent onBindViewHolder call, not a value the RecyclerView
         * looks up at click time.
         */
        int position;

        CustomerViewHolder(final View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            statusIcon = ((ImageView) itemView.findViewById(R.id.item_cl_iv_image));
            nameText = ((TextView) itemView.findViewById(R.id.item_cl_tv_customer_name));
            lastTrxText = ((TextView) itemView.findViewById(R.id.item_cl_tv_last_trx));
            phoneText = ((TextView) itemView.findViewById(R.id.item_cl_tv_phone_number));
            totalText = ((TextView) itemView.findViewById(R.id.item_cl_tv_total_amount));
        }

        @Override
        public final void onClick(View view) {
            // Reads from the adapter's current list at click time, so a list swapped by
            // updateCustomers is used.
            CustomerList.CustomerListData item = customers.get(position);

            if (clickListener != null) {
                clickListener.onClick(item);
            }
        }
    }

    /**
     * Implemented by the fragment to open a customer's detail screen.
     */
    public interface OnCustomerClickListener {
        void onClick(CustomerList.CustomerListData item);
    }
}
