/*
 * Binding adapters for the main menu. They dim a view by login state, pick a MultiStateView state
 * from the user resource's status, and show one of three badge drawables or hide the badge. Each
 * adapter writes only to the view it receives.
 */
package kudo.mobile.app.mainmenu.feature;

import android.arch.lifecycle.LiveData;
import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.ImageView;

import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.mainmenu.R;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.ui.MultiStateView;

public final class MainMenuBindingAdapters {

  @BindingAdapter("isAvailable")
  public static void setAvailability(final View target,
      final MainMenuViewModel.LoginState state) {
    // A null state leaves the alpha untouched; a logged-out state gives 0.38 and a logged-in state
    // gives full opacity.
    if (state != null) {
      target.setAlpha(!state.isLoggedIn() ? 0.38F : 1.0F);
    }
  }

  @BindingAdapter("drawerHeaderState")
  public static void setDrawerHeaderState(final MultiStateView stateView,
      final LiveData<Resource<User>> data) {
    // Only the current value is read. A null LiveData or null value changes nothing; otherwise
    // SUCCESS gives state 0, ERROR gives 1 and any other status gives 3.
    if (data != null && data.getValue() != null) {
      if (data.getValue().status == Status.SUCCESS) {
        stateView.setViewState(0);
      } else if (data.getValue().status == Status.ERROR) {
        stateView.setViewState(1);
      } else {
        stateView.setViewState(3);
      }
    }
  }

  @BindingAdapter("badgeType")
  public static void setBadgeType(final ImageView target, final int badgeType) {
    switch (badgeType) {
      case 1:
        showBadge(target, R.drawable.ic_badge_primary);
        break;
      case 2:
        showBadge(target, R.drawable.ic_badge_secondary);
        break;
      case 3:
        showBadge(target, R.drawable.ic_badge_tertiary);
        break;
      // Any value outside 1 to 3, such as 0, hides the badge.
      default:
        target.setVisibility(View.GONE);
        break;
    }
  }

  private static void showBadge(final ImageView v, final int id) {
    v.setVisibility(View.VISIBLE);
    v.setImageResource(id);
  }
}
