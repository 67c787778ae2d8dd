/*
 * Lists cart operators, one CartItemViewHolder per operator. Rows are inflated from the context
 * given at construction, and every holder receives the same delete listener, so all delete taps
 * reach one handler.
 */
package kudo.mobile.app.credit.shoppingcart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.credit.CreditOperator;

public final class CreditCartAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CreditOperator> operators = new ArrayList<>();
    private CartDeleteListener listener;

    public CreditCartAdapter(Context context, CartDeleteListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return operators.size();
    }

    /**
     * Copies the elements into the existing list and redraws every row; an empty list shows
     * nothing.
     */
    public final void setOperators(List<CreditOperator> operators) {
        this.operators.clear();
        this.operators.addAll(operators);
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false so the RecyclerView attaches them itself.
        return new CartItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_credit_cart_list, parent, false), listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartItemViewHolder itemViewHolder = (CartItemViewHolder) holder;
        // Position indexes the copied list, which only setOperators changes.
        CreditOperator operator = operators.get(position);
        itemViewHolder.bind(operator);
    }
}
