/*
 * Binds a city row of the seller location tree: it shows the city name and a checkbox that mirrors
 * the node's checked flag. Toggling the box sets the flag on the node and its subtree, then posts
 * NodeEvent objects on the default EventBus. Unchecking a city also clears its parent's flag alone
 * and posts a second event for the parent row with a level of 1.
 */
package kudo.mobile.app.product.online.sellerlocation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import kudo.mobile.app.R;

public final class CityAdapter extends ItemBinder {

  @Override
  public final void bindViewHolder(RecyclerView.ViewHolder holder,
                                   final int position,
                                   final FifLoanDetailAdapter node) {
    final CityViewHolder viewHolder = (CityViewHolder) holder;
    final CityItem data = (CityItem) node.getContent();

    viewHolder.nameView.setText(data.getCityName());

    // The old listener is removed first because a recycled holder still carries the listener of
    // the node it showed before, so restoring the checked state would act on that other node.
    viewHolder.checkBox.setOnCheckedChangeListener(null);
    viewHolder.checkBox.setChecked(node.isChecked());
    viewHolder.checkBox
        .setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(node,
            position,
            buttonView,
            isChecked));
  }

  private static void onCheckChanged(final FifLoanDetailAdapter node,
                                     int position,
                                     CompoundButton buttonView,
                                     boolean isChecked) {
    node.setChecked(isChecked);

    // Events are posted only when some NodeEvent subscriber is registered on the default bus.
    if (de.greenrobot.event.EventBus.getDefault().hasSubscriberForEvent(NodeEvent.class)) {
      de.greenrobot.event.EventBus.getDefault().post(new NodeEvent<>(node.getContent(), position, isChecked));
    }

    // Only unchecking reaches the parent, so a province stops showing as checked once any city is
    // off. setCheckedOnly leaves the sibling cities untouched, where setChecked would clear them
    // all.
    if (!isChecked) {
      node.getParent().setCheckedOnly(false);

      if (de.greenrobot.event.EventBus.getDefault().hasSubscriberForEvent(NodeEvent.class)) {
        // Subtracts the city's index among its siblings plus one, e.g. position 7 with index 2 gives 4.
        position -= node.getParent().getChildren().indexOf(node) + 1;

        // The derived position lands on the parent row when earlier siblings are single rows,
        // since flattening puts a parent directly above its children.
        de.greenrobot.event.EventBus.getDefault().post(new NodeEvent<>(node.getParent().getContent(),
            position,
            isChecked,
            1));
      }
    }
  }

  @Override
  public final RecyclerView.ViewHolder createViewHolder(View itemView) {
    return new CityViewHolder(itemView);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.item_seller_location_city;
  }

  public static final class CityViewHolder extends ItemBinder.BaseViewHolder {
    private TextView nameView;

    private CheckBox checkBox;

    public CityViewHolder(View itemView) {
      super(itemView);

      nameView = itemView.findViewById(R.id.tv_city_name);
      checkBox = itemView.findViewById(R.id.checkbox_city);
    }
  }
}
