/*
 * Base for row binders: each creates and fills a ViewHolder for one row layout. Its getLayoutId is
 * what TreeAdapter matches against a node content's layout to pick it.
 */
package kudo.mobile.app.product.online.sellerlocation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ItemBinder<VH extends RecyclerView.ViewHolder> implements LocationItem {
  public abstract VH createViewHolder(View itemView);

  public abstract void bindViewHolder(VH holder, int position, FifLoanDetailAdapter node);

  public static class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
      super(itemView);
    }
  }
}
