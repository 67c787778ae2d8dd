/*
 * Header row of an expandable group: it shows the group title and rotates the arrow icon when the
 * library reports that the group is opening or closing.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.DssResources;

public final class GroupItemViewHolder extends GroupViewHolder {

  private ImageView arrowView;
  private KudoTextView titleView;

  public GroupItemViewHolder(View itemView) {
    super(itemView);
    arrowView = itemView.findViewById(DssResources.ViewIds.groupArrow);
    titleView = itemView.findViewById(DssResources.ViewIds.groupTitle);
  }

  public final void setTitle(String title) {
    titleView.setText(title);
  }

  @Override public final void expand() {
    // Turns the arrow from 360 to 180 degrees about its centre over 300 ms; fill-after keeps it at
    // 180 once the animation ends.
    RotateAnimation rotateAnimation = new RotateAnimation(360f, 180f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation.setDuration(300);
    rotateAnimation.setFillAfter(true);
    arrowView.setAnimation(rotateAnimation);
  }

  @Override public final void collapse() {
    // Runs the reverse turn, 180 back to 360, so the arrow returns to its starting position.
    RotateAnimation rotateAnimation = new RotateAnimation(180f, 360f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation.setDuration(300);
    rotateAnimation.setFillAfter(true);
    arrowView.setAnimation(rotateAnimation);
  }
}
