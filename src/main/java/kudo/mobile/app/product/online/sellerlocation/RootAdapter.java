/*
 * Binds the top row of the location tree: an arrow turned 90 degrees when expanded and hidden with
 * no children, plus a checkbox tied to the node's checked flag. Toggling the box cascades the flag
 * through every province and city below. It then posts a NodeEvent with the bind-time position and
 * level left at 0.
 */
package kudo.mobile.app.product.online.sellerlocation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import kudo.mobile.app.R;

public final class RootAdapter extends ItemBinder {
  public RootAdapter() {
  }

  @Override
  public final void bindViewHolder(RecyclerView.ViewHolder holder,
                                   final int position,
                                   final FifLoanDetailAdapter node) {
    final AddressFormView viewHolder = (AddressFormView) holder;
    viewHolder.arrowView.setRotation(0);

    int rotateDegree = node.isExpanded() ? 90 : 0;

    viewHolder.arrowView.setRotation(rotateDegree);
    viewHolder.arrowView.setVisibility(node.isLeaf() ? View.INVISIBLE : View.VISIBLE);
    // Clearing the old listener first stops the restored state of a recycled holder from firing
    // for another node.
    viewHolder.checkBox.setOnCheckedChangeListener(null);
    viewHolder.checkBox.setChecked(node.isChecked());
    viewHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
      onCheckChanged(node, position, buttonView, isChecked);
    });
  }

  private static void onCheckChanged(FifLoanDetailAdapter node,
                                     int position,
                                     CompoundButton buttonView,
                                     boolean isChecked) {
    node.setChecked(isChecked);
    // Unlike the province and city binders, this posts without first checking for a subscriber.
    de.greenrobot.event.EventBus.getDefault().post(new NodeEvent<>(node.getContent(), position, isChecked));
  }

  @Override
  public final RecyclerView.ViewHolder createViewHolder(View itemView) {
    return new AddressFormView(itemView);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.layout_item_seller_location_root;
  }

  public static final class AddressFormView extends ItemBinder.BaseViewHolder {
    private CheckBox checkBox;
    private ImageView arrowView;

    public AddressFormView(View itemView) {
      super(itemView);
      this.checkBox = itemView.findViewById(R.id.checkbox_root);
      this.arrowView = itemView.findViewById(R.id.iv_root_arrow);
    }

    public final ImageView getArrowView() {
      return this.arrowView;
    }
  }
}
