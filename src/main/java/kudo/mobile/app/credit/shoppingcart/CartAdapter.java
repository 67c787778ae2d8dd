/*
 * Shows one operator's cart entries in a RecyclerView, one row per nominal with a positive
 * quantity. bindOperator copies the operator into the adapter's own CreditOperator. The row count
 * and row binding then read that copy, and each row's delete tap goes to the listener given at
 * construction.
 */
package kudo.mobile.app.credit.shoppingcart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.credit.CreditNominal;
import kudo.mobile.app.entity.credit.CreditOperator;

public final class CartAdapter extends RecyclerView.Adapter {
  private final CartDeleteListener listener;
  private Context context;
  /**
   * Rows read this copy, not the operator passed to bindOperator. Nominals added to or removed
   * from the caller's list show up only after bindOperator runs again.
   */
  private CreditOperator cartOperator = new CreditOperator();

  public CartAdapter(Context context, CartDeleteListener listener) {
    this.context = context;
    this.listener = listener;
  }

  /**
   * Refresh the items of the view.
   * @param operator {@link CreditOperator} to be refreshed on the view.
   */
  public void bindOperator(CreditOperator operator) {
    cartOperator.setName(operator.getName());
    cartOperator.setVendorId(operator.getVendorId());
    cartOperator.setIcon(operator.getIcon());
    List<CreditNominal> cartItems = new ArrayList<>();
    for (CreditNominal nominal : operator.getNominals()) {
      // Zero-quantity nominals are dropped; for example, quantities 2, 0 and 1 give a list, and an
      // item count, of 2.
      if (nominal.getQuantity() > 0) {
        cartItems.add(nominal);
      }
    }
    cartOperator.setNominals(cartItems);
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return cartOperator.getNominals().size();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View root = LayoutInflater.from(context).inflate(R.layout.item_credit_cart_list, parent, false);
    return new CartViewHolder(root, listener);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((CartViewHolder) holder).bind(cartOperator.getNominals().get(position),
        cartOperator.getName(), cartOperator.getIcon());
  }
}
