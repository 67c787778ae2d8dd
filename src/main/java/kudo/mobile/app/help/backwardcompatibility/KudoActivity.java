/*
 * Base activity for the help screens that records whether its instance state has been saved and
 * uses that flag to drop alert dialogs instead of showing them. The flag is set in
 * onSaveInstanceState and onStop and cleared only in onResumeFragments, which also resumes the
 * optional PausableHandler paused on save. All alert overloads funnel into
 * showAlertDialogFragment. openChannel reads the injected ContactHost and Navigator, so member
 * injection must have run before it is called.
 */
package kudo.mobile.app.help.backwardcompatibility;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.ui.CustomAlertDialogFragment;

/**
 * Base activity that tracks whether its state was saved and shows alert dialogs only while it is not.
 */
public abstract class KudoActivity extends AppCompatActivity implements ActivityHost {

    /**
     * Package-private so KudoActivityMembersInjector can assign it; openChannel dereferences both
     * fields without a null check.
     */
    ContactHost contactHost;
    Navigator activityLauncher;
    /**
     * Optional: paused when state is saved, resumed when fragments resume, and set to null in
     * onDestroy so later callbacks skip it.
     */
    protected PausableHandler lifecycleListener;
    protected boolean stateSaved;

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        stateSaved = true;
        if (lifecycleListener != null) {
            lifecycleListener.pause();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        stateSaved = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleListener = null;
        super.onDestroy();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The only place the flag is cleared, so alerts stay suppressed from onStop or a state
        // save until fragments resume.
        stateSaved = false;
        if (lifecycleListener != null) {
            lifecycleListener.resume();
        }
    }

    public final void setupActionBar(final String title, final boolean homeAsUp) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            if (homeAsUp) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    public final void showAlert(final CharSequence title, final CharSequence content,
            final CharSequence btnText, final String tag) {
        showAlertDialog(title, content, btnText, tag);
    }

    public final void showAlertDialog(final CharSequence title,
            final CharSequence content, final CharSequence button,
            final String tag) {
        showAlertDialogInternal(title, content, button, tag);
    }

    private void showAlertDialogInternal(final CharSequence title,
            final CharSequence content, final CharSequence button,
            final String tag) {
        // Both public alert methods end here, always with an image, no click listener and not
        // cancellable.
        showAlertDialogFragment(true, title, content, button, tag, null, false);
    }

    public void showAlertDialogFragment(final boolean withImage, final CharSequence title,
            final CharSequence content, final CharSequence button,
            final String tag, final DialogInterface.OnClickListener listener,
            final boolean cancellable) {
        // Showing a dialog fragment after state is saved would throw IllegalStateException on
        // commit, so the alert is discarded, not queued for later.
        if (!stateSaved) {
            final CustomAlertDialogFragment alertDialogFragment;
            if (withImage) {
                alertDialogFragment = CustomAlertDialogFragment
                        .newInstanceWithImage(true, title, content, button, listener,
                                cancellable);
            } else {
                alertDialogFragment = CustomAlertDialogFragment
                        .newInstanceWithImage(false, title, content, button, listener,
                                cancellable);
            }
            alertDialogFragment.show(getSupportFragmentManager(), tag);
        }
    }

    @Override
    public final boolean isStateSaved() {
        return stateSaved;
    }

    public final boolean openChannel(final int channelId) {
        // Only the email flag is checked, not the chat flag; when email is disabled nothing is
        // launched and false is returned.
        if (contactHost.isEmailEnabled()) {
            activityLauncher.openTabbed(this, false, channelId);
            return true;
        }
        return false;
    }
}
