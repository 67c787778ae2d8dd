/*
 * Shows the Grab menu as a two-column grid and routes taps on its items. setupActivity sets up the
 * action bar, creates the presenter and asks it for items, and the presenter hands them straight
 * back through showMenuItems. A tap on item id 0 opens either a tutorial or the onboarding screen,
 * and the onboarding screen's result comes back through handleErrorCode. A tap on any other id
 * runs the blocked-state check and then asks the presenter for a voucher, which ends in the top-up
 * form or a dialog. The presenter is created only in setupActivity, so onDestroy relies on that
 * method having run.
 */
package kudo.mobile.app.product.grab.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.prompt.PromptType;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.grab.GrabMenuItem;
import kudo.mobile.app.entity.grab.GrabVoucher;
import kudo.mobile.app.product.grab.onboarding.GrabMenuOnboardingActivity_;
import kudo.mobile.app.product.grab.onboarding.GrabOnboardingTutorialActivity_;
import kudo.mobile.app.product.grab.topup.GrabTopUpFormActivity_;
import kudo.mobile.app.ui.HorizontalSpacingDecoration;
import kudo.mobile.app.util.PromptPolicy;

import org.parceler.Parcels;

public class GrabMenuActivity extends KudoActivity implements GrabMenuAdapter.ItemClickListener,
    GrabMenuContract.View {

  RecyclerView recyclerView;

  private GrabMenuPresenter presenter;

  /**
   * Must run after recyclerView is assigned, because loadMenuItems calls showMenuItems
   * synchronously and that method uses the view at once.
   */
  public void setupActivity() {
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar.setTitle(getString(R.string.grab_title));
    }

    presenter = new GrabMenuPresenter(this, KudoMobileApplication_.getInstance());
    presenter.loadMenuItems();
  }

  @Override protected void onDestroy() {
    presenter.clear();
    super.onDestroy();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The action bar's up arrow behaves exactly like the back button.
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void showMenuItems(List<GrabMenuItem> items) {
    final int NUM_COLUMN = 2;
    // The same pixel spacing is passed as both arguments of the decoration below.
    int spacing = getResources().getDimensionPixelOffset(R.dimen.mainmenu_shop_grid_spacing);

    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, NUM_COLUMN);
    recyclerView.setLayoutManager(layoutManager);
    final GrabMenuAdapter adapter = new GrabMenuAdapter(this, items, this);
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new HorizontalSpacingDecoration(spacing, spacing));
  }

  @Override public void onItemClick(int viewType) {
    String label;
    // The value is the item id that the adapter reads from the tapped view's tag. With the
    // presenter's items, id 0 is the driver registration item and id 1 is the top-up item.
    if (viewType == 0) {
      label = "Driver";
      // The tutorial opens only when the prompt policy allows it and the account has tutorials.
      // Otherwise the onboarding screen is started with request code 8, which brings an existing
      // instance to the front.
      if (PromptPolicy.shouldShowPrompt(application.getSettingsStore(), PromptType.ONBOARDING_TUTORIAL)
          && !application.getAccountStore().getGrabItemTutorials().isEmpty()) {
        GrabOnboardingTutorialActivity_.intentBuilder(this).start();
      } else {
        GrabMenuOnboardingActivity_.intent(this)
            .flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .startForResult(8);
      }
    } else {
      label = "Top Up";
      // A blocked state returns early, so no voucher request is made and no analytics event is
      // sent.
      if (handleBlockedState()) {
        return;
      } else {
        presenter.requestVoucher();
      }
    }
    // Reached for the driver tap and for an unblocked top-up tap, logging the chosen category
    // label.
    Map<String, Object> map = new HashMap<>();
    map.put("category_level_0", label);
    application.getAnalyticsTracker().trackStateMap("GRAB_GO_TO_CATEGORY", "GRAB_HOME", map);
  }

  // Result of the onboarding screen opened from the driver menu item.
  public void handleErrorCode(final int code) {
    // Only result code 9 shows the maintenance dialog. It is posted to the main handler, so it
    // runs as a later message rather than inside the result callback.
    if (code == 9) {
      getMainHandler().post(new Runnable() {
        @Override public void run() {
          showDialog(getString(R.string.oops), getString(R.string.grab_maintenance_msg),
              getString(R.string.ok), "error_dialog_grab_menu");
        }
      });
    }
  }

  /**
   * Shown for timeouts. The dialog is on top, can't be cancelled and is vertical, and its positive
   * button sends the voucher request again.
   */
  @Override public void showErrorDialog(CharSequence title, CharSequence message, CharSequence positiveText, String tag) {
    showFragmentDialogWithFlags(true, title, message, positiveText, tag, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        presenter.requestVoucher();
      }
    }, false, true);
  }

  @Override public void showLoadingMessage(String message) {
    super.showLoading(message);
  }

  /**
   * The voucher is wrapped with Parceler so it can travel as an intent extra to the top-up form.
   */
  @Override public void openTopUpForm(GrabVoucher voucher) {
    GrabTopUpFormActivity_.intentBuilder(GrabMenuActivity.this)
        .voucherExtra(Parcels.wrap(voucher))
        .start();
  }
}
