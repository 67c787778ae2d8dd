package kudo.mobile.app.onboarding.settings;

import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.widget.ListView;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Notification setting: one switch for receiving notifications. Tapping it opens
 * NotificationSwitchDialogActivity, which flips the stored flag when confirmed; the switch always
 * shows the stored value.
 */
public class NotificationSettingsActivity extends KudoActivity {

  ListView notificationList;

  KudoTextView switchTitle;

  SwitchCompat notificationSwitch;

  /**
   * Runs once the views are bound.
   */
  final void setupViews() {
    showActionBarTitle(getString(R.string.notifikasi), false, true);
    switchTitle.setText(getString(R.string.notifikasi));
    showStoredState();
  }

  /**
   * Result of the confirmation dialog. Only RESULT_OK changed the stored flag, so re-reading it
   * also undoes the switch's own toggle after a cancel.
   */
  final void onSwitchResult(int resultCode) {
    showStoredState();
  }

  private void showStoredState() {
    notificationSwitch.setChecked((boolean) storage.getNotifikasiOpenClose().get());
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
