/*
 * Binds a province row: its name, a checkbox showing the node's checked flag, and an arrow turned
 * 90 degrees when expanded and hidden when the province has no children. Checking or unchecking
 * cascades the flag to all of its cities. It then posts a NodeEvent with the row's current layout
 * position and the number of rows the province covers.
 */
package kudo.mobile.app.product.online.sellerlocation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.R;

public final class FifLoanDetailEvent extends ItemBinder {
  @Override
  public final void bindViewHolder(RecyclerView.ViewHolder holder,
                                   final int position,
                                   final FifLoanDetailAdapter node) {
    final ProvinceViewHolder viewHolder = (ProvinceViewHolder) holder;

    viewHolder.arrowView.setRotation(0);

    // Rotation is set on every bind because a recycled holder may still hold another province's
    // angle.
    int rotateDegree = node.isExpanded() ? 90 : 0;

    viewHolder.arrowView.setRotation(rotateDegree);

    ProvinceItem data = (ProvinceItem) node.getContent();

    viewHolder.nameView.setText(data.getName());

    viewHolder.arrowView.setVisibility(node.isLeaf() ? View.INVISIBLE : View.VISIBLE);

    // Detaching first keeps the restore of the checked state on a recycled holder from firing for
    // the node it showed before.
    viewHolder.getCheckBox().setOnCheckedChangeListener(null);
    viewHolder.getCheckBox().setChecked(node.isChecked());
    viewHolder.getCheckBox()
        .setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(node,
            viewHolder,
            buttonView,
            isChecked));
  }

  private static void onCheckChanged(FifLoanDetailAdapter node,
                                     final ProvinceViewHolder viewHolder,
                                     CompoundButton buttonView,
                                     boolean isChecked) {
    // level counts the rows the province covers: its own row plus, when expanded, one per child.
    // An expanded province with 5 cities gives 6 and a collapsed one gives 1. It is read before
    // setChecked, which never touches the expanded flag.
    final boolean isExpanded = node.isExpanded();
    int level = 1;

    if (isExpanded) {
      level += node.getChildren().size();
    }

    node.setChecked(isChecked);

    if (de.greenrobot.event.EventBus.getDefault().hasSubscriberForEvent(NodeEvent.class)) {
      // getLayoutPosition gives the row's position at click time, not the one captured at bind
      // time.
      de.greenrobot.event.EventBus.getDefault().post(new NodeEvent<>(node.getContent(),
          viewHolder.getLayoutPosition(),
          isChecked,
          level));
    }
  }

  @Override
  public final RecyclerView.ViewHolder createViewHolder(View itemView) {
    return new ProvinceViewHolder(itemView);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.item_seller_location_province;
  }

  public static final class ProvinceViewHolder extends ItemBinder.BaseViewHolder {
    private TextView nameView;

    private CheckBox checkBox;

    private ImageView arrowView;

    public ProvinceViewHolder(View itemView) {
      super(itemView);

      nameView = itemView.findViewById(R.id.tv_province_name);
      checkBox = itemView.findViewById(R.id.checkbox_province);
      arrowView = itemView.findViewById(R.id.iv_province_arrow);
    }

    public final CheckBox getCheckBox() {
      return checkBox;
    }

    public final ImageView getArrowView() {
      return arrowView;
    }
  }
}
