/*
 * Shows one cart operator row with its icon, its name and its getNominalTotal value, and reports
 * delete taps for that operator to a CartDeleteListener.
 */
package kudo.mobile.app.credit.shoppingcart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.credit.CreditOperator;

public final class CartItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Refreshed on each bind so the delete click reports the operator currently shown in this
     * recycled row.
     */
    private CreditOperator operator;
    private CartDeleteListener listener;
    private final ImageView iconView;
    private final TextView nameView, nominalView, deleteView;

    public CartItemViewHolder(View itemView, CartDeleteListener listener) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(R.id.iv_icon_product);
        nameView = (TextView) itemView.findViewById(R.id.tv_product_name);
        nominalView = (TextView) itemView.findViewById(R.id.tv_product_nominal);
        deleteView = (TextView) itemView.findViewById(R.id.tv_delete);
        this.listener = listener;
    }

    final void bind(CreditOperator operator) {
        this.operator = operator;
        ImageLoader.loadImageDefault(operator.getIcon(), iconView);
        nameView.setText(operator.getName());
        // The value is formatted as currency, then every literal Rp is stripped from the text,
        // leaving only the amount.
        String totalPrice = NumberFormatUtils.formatCurrency((double) operator.getNominalTotal());
        totalPrice = totalPrice.replaceAll("Rp", "");
        nominalView.setText(totalPrice);

        // Delete only notifies the listener; any confirmation and removal happen there.
        deleteView.setOnClickListener(view -> onDeleteClicked(view));
    }

    private void onDeleteClicked(View view) {
        listener.onDeleteOperator(operator);
    }
}
