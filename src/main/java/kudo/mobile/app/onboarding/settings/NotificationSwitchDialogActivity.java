/*
 * Confirmation screen that asks to open or close notifications according to the stored flag and
 * flips that flag when confirmed.
 */
package kudo.mobile.app.onboarding.settings;

import android.app.Activity;
import android.content.Intent;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.ui.KudoTextView;

public class NotificationSwitchDialogActivity extends KudoActivity {
    KudoTextView titleText;
    KudoTextView messageText;

    public final void refreshLabels() {
        // A true flag means notifications are open, so the close wording is shown; false shows the
        // open wording.
        if ((boolean) storage.getNotifikasiOpenClose().get()) {
            this.titleText.setText(getString(R.string.text_close_notifikasi_2));
            this.messageText.setText(getString(R.string.text_close_notifikasi));
        } else {
            this.titleText.setText(getString(R.string.text_open_notifikasi_2));
            this.messageText.setText(getString(R.string.text_open_notifikasi));
        }
    }

    public final void toggleNotification() {
        // Writes the inverse of the current value, so true becomes false and false becomes true,
        // then reports RESULT_OK with an empty intent and closes.
        storage.getNotifikasiOpenClose().put(!(boolean) storage.getNotifikasiOpenClose().get());
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
