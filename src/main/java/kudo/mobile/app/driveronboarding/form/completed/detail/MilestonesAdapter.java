/*
 * Binds MilestonesItem rows into expandable list cells. bindItem resets each row to a collapsed
 * state, sets its dividers by position, and wires a row click to onItemClicked and the action
 * button to the listener. onItemClicked toggles the value panel through AnimationUtil, measuring
 * the panel before expanding, and reports expanded rows of view type 2 or 3 to the
 * MilestoneActionListener. The listener must be set before rows are bound for the action button to
 * be wired.
 */
package kudo.mobile.app.driveronboarding.form.completed.detail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.driveronboarding.R;
import kudo.mobile.app.driveronboarding.databinding.MilestoneItemBinding;
import kudo.mobile.app.driveronboarding.entity.completed.detail.MilestonesItem;
import kudo.mobile.app.driveronboarding.ui.BindingListAdapter;
import kudo.mobile.app.driveronboarding.util.AnimationUtil;

public final class MilestonesAdapter extends BindingListAdapter {

  /**
   * Optional; while null, the help button is not wired and no step callbacks fire.
   */
  private MilestoneActionListener listener;

  @Override
  protected ViewDataBinding createBinding(ViewGroup parent) {
    return DataBindingUtil.inflate(
        LayoutInflater.from(parent.getContext()), R.layout.completed_submission_detail_item, parent, false);
  }

  @Override
  protected void bindItem(final ViewDataBinding viewBinding, Object data, final int position) {
    final MilestoneItemBinding binding = (MilestoneItemBinding) viewBinding;
    final MilestonesItem item = (MilestonesItem) data;

    binding.setMilestone(item);
    // a recycled row starts collapsed
    binding.valueLayout.setVisibility(View.GONE);
    binding.valueIcon.animate().cancel();
    binding.valueIcon.setRotation(90);
    binding.getRoot().setBackgroundResource(R.color.milestone_background_collapsed);
    // Both values are read once here and captured by the click lambda and the color branch below.
    final int viewType = item.getContent().getViewType();
    final int markType = item.getMarkType();

    // handle divider visibility
    if (position == 0) {
      // first element
      binding.bottomDivider.setVisibility(View.INVISIBLE);
      // With a single item, position 0 is also the last, and this first branch wins, leaving the
      // bottom divider hidden.
      binding.topDivider.setVisibility(View.VISIBLE);
    } else if (position == getItemCount() - 1) {
      // last element
      binding.bottomDivider.setVisibility(View.VISIBLE);
      binding.topDivider.setVisibility(View.INVISIBLE);
    } else {
      // middle element
      binding.bottomDivider.setVisibility(View.VISIBLE);
      binding.topDivider.setVisibility(View.VISIBLE);
    }

    // The lambda captures this bind's item and binding, so a recycled row's click acts on the data
    // bound most recently.
    binding.getRoot().setOnClickListener(view -> onItemClicked(item, binding, viewType, view));

    if (listener != null) {
      // Wired only if a listener exists at bind time; a listener set later affects only rows bound
      // afterwards.
      binding.actionButton.setOnClickListener(this::onHelpClicked);
    }

    // handle milestone point text color
    if (viewType == 2 || viewType == 3) {
      Context context = binding.getRoot().getContext();
      // A markType of -2 picks the negative subtitle color; any other value picks the default one.
      binding.subtitleText.setTextColor(
          markType == -2
              ? ContextCompat.getColor(context, R.color.milestone_subtitle_negative)
              : ContextCompat.getColor(context, R.color.milestone_subtitle_default));
    }
  }

  private void onItemClicked(
      MilestonesItem item, MilestoneItemBinding binding, int viewType, View view) {
    // Rows with empty or null value text cannot expand, so clicks on them do nothing.
    if (TextUtils.isEmpty(item.getContent().getValue())) return;

    if (binding.valueLayout.getVisibility() == View.VISIBLE) {
      // this item was opened, close it
      binding.valueIcon.animate().rotation(90).start();
      AnimationUtil.collapse(binding.valueLayout);

      binding.getRoot().setBackgroundResource(R.color.milestone_background_collapsed);
      binding.valueLayout.setVisibility(View.GONE);
    } else {
      // open this item
      binding.valueIcon.animate().rotation(-90).start();

      // Measures the panel at its parent's exact width with unbounded height to learn its full
      // content height, which expand then animates up to.
      binding.valueLayout.measure(
          View.MeasureSpec.makeMeasureSpec(
              ((View) binding.valueLayout.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      int animateHeight = binding.valueLayout.getMeasuredHeight();
      AnimationUtil.expand(binding.valueLayout, animateHeight);
      binding.getRoot().setBackgroundResource(R.color.milestone_background_expanded);
      binding.valueLayout.setVisibility(View.VISIBLE);

      // notify the listener which step was opened
      if (listener != null) {
        // Only view types 2 and 3 report a step; collapsing reports nothing.
        if (viewType == 2) {
          listener.onFirstStepSelected();
        } else if (viewType == 3) {
          listener.onSecondStepSelected();
        }
      }
    }
  }

  private void onHelpClicked(View view) {
    listener.onHelpClicked();
  }

  public void setListener(MilestoneActionListener listener) {
    this.listener = listener;
  }

  int getPositionOfType2() {
    return findPositionOfViewType(2);
  }

  int getPositionOfType3() {
    return findPositionOfViewType(3);
  }

  /**
   * Get the position of an item on milestone's list with matching view type
   *
   * @param targetViewType view type that will be searched
   * @return position of an item with matching view type
   */
  private int findPositionOfViewType(int targetViewType) {
    // Scans from the start and stops at the first match, so duplicates resolve to the lowest
    // position; -1 means no match, including for an empty or null list.
    int viewTypePosition = -1;
    for (int i = 0; i < getItemCount(); i++) {
      MilestonesItem item = null;

      if (items != null) {
        item = (MilestonesItem) items.get(i);
      }

      if (item != null && targetViewType == item.getContent().getViewType()) {
        viewTypePosition = i;
        break;
      }
    }

    return viewTypePosition;
  }
}
