/*
 * Shows one operator row with its title, icon and the sum of its chosen nominals, highlighting the
 * row when that sum is above zero. It also turns the arrow when the group opens or closes.
 */
package kudo.mobile.app.credit;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import kudo.mobile.app.R;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;

public final class PulsaOperatorViewHolder extends GroupViewHolder {

  private TextView nameView;
  private ImageView arrowView;
  private ImageView iconView;
  private TextView totalView;

  PulsaOperatorViewHolder(View itemView) {
    super(itemView);
    nameView = (TextView) itemView.findViewById(R.id.list_item_operator_name);
    arrowView = (ImageView) itemView.findViewById(R.id.list_item_operator_arrow);
    iconView = (ImageView) itemView.findViewById(R.id.list_item_operator_icon);
    totalView = (TextView) itemView.findViewById(R.id.list_item_operator_nominal);
  }

  /**
   * Called again after each quantity change, so the total and background reflect the quantities at
   * the time of binding.
   */
  final void bind(ExpandableGroup group) {
    nameView.setText(group.getTitle());
    PulsaCreditOperatorGroup operatorGroup = (PulsaCreditOperatorGroup) group;
    ImageLoader.loadImageDefault(operatorGroup.getOperator().getIcon(), iconView);

    final int total = operatorGroup.getOperator().getNominalTotal();
    if (total > 0) {
      // The currency text is shown with every "Rp" removed; a zero total shows an empty label.
      totalView.setText(NumberFormatUtils.formatCurrency(total).replaceAll("Rp", ""));
    } else {
      totalView.setText("");
    }

    boolean hasValue = total > 0;
    int background = hasValue ? R.color.selected_topup_background : R.color.white;
    // The background is set on both branches, so a recycled row that was highlighted returns to
    // white.
    itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), background));
  }

  @Override
  public void expand() {
    // Turns the arrow about its center from 360 to 180 degrees over 300 ms; setFillAfter holds it
    // at 180 once the animation ends.
    RotateAnimation rotateAnimation = new RotateAnimation(360, 180,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

    rotateAnimation.setDuration(300);
    rotateAnimation.setFillAfter(true);
    arrowView.setAnimation(rotateAnimation);
  }

  @Override
  public void collapse() {
    // Reverses expand, from 180 back to 360 degrees.
    RotateAnimation rotateAnimation = new RotateAnimation(180, 360,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

    rotateAnimation.setDuration(300);
    rotateAnimation.setFillAfter(true);
    arrowView.setAnimation(rotateAnimation);
  }
}
