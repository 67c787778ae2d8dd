/*
 * Base activity that sets up Dagger injection and ties an EventBus registration and a
 * PausableHandler to the lifecycle, with loading dialog, confirm dialog, snackbar and toast
 * helpers. The paused flag is set in onPause, onSaveInstanceState and onStop and cleared in
 * onResumeFragments. While it is set, showLoading and showConfirmDialog do nothing, so no fragment
 * transaction is committed after state is saved.
 */
package kudo.mobile.sdk.phantom.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import javax.inject.Inject;
import de.greenrobot.event.EventBus;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.dialog.ConfirmDialog;
import kudo.mobile.sdk.phantom.dialog.LoadingDialog;
import kudo.mobile.sdk.phantom.util.PausableHandler;

public abstract class PhantomActivity extends AppCompatActivity implements HasSupportFragmentInjector {

    protected PausableHandler presenter;

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Override
    public final AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection and PhantomSdk.init run before super.onCreate, so fields are ready for any
        // fragments the framework restores during that call.
        AndroidInjection.inject(this);
        PhantomSdk.init(this);
        super.onCreate(savedInstanceState);
    }

    public final void updateActionBar(String title, boolean customTitle) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // With customTitle, the title is drawn in an inflated custom view instead of the plain
            // action bar title; the Up button is enabled either way, and without an action bar
            // nothing happens.
            if (customTitle) {
                View titleView = LayoutInflater.from(this)
                    .inflate(R.layout.action_bar_custom_title, null);
                TextView titleTV = ((TextView) titleView.findViewById(R.id.action_bar_title));
                actionBar.setCustomView(titleView, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
                actionBar.setDisplayShowCustomEnabled(true);
                titleTV.setText(title);
                titleTV.requestFocus();
                titleTV.setSelected(true);
            } else {
                actionBar.setTitle(title);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Marks the activity paused and pauses the handler before state is saved, since dialog
        // transactions committed after this point would fail.
        paused = true;
        if (presenter != null) presenter.pause();
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        // Unregistered here and registered in onResume, so events reach this activity only while
        // it is in the foreground.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        paused = true;
        if (presenter != null) presenter.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        paused = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dropped so the handler is not kept by a destroyed activity.
        presenter = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        super.onResume();
        // build type check, skipped in debug builds
        if (!"release".equals("debug")) {
            // Tags crash reports with the simple class name of the running subclass.
            Crashlytics.setString(getString(R.string.crashlytics_key_screen),
                getClass().getSimpleName());
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Cleared only after fragments have resumed, so dialogs shown from here on commit against
        // a live fragment manager.
        paused = false;
        if (presenter != null) presenter.resume();
    }

    public final boolean isPaused() {
        return paused;
    }

    protected boolean paused;

    /**
     * showNow commits at once, so a second call finds the "loading" tag and only updates the text
     * rather than adding a second dialog.
     */
    public final synchronized void showLoading(final CharSequence text) {
        if (!paused) {
            LoadingDialog dialog =
                (LoadingDialog) getSupportFragmentManager().findFragmentByTag("loading");
            if (dialog == null) {
                dialog = LoadingDialog.newInstance(text);
                if (!paused) dialog.showNow(getSupportFragmentManager(), "loading");
            } else dialog.setMessage(text);
        }
    }

    public void hideLoading() {
        final LoadingDialog dialog =
            (LoadingDialog) getSupportFragmentManager().findFragmentByTag("loading");
        // Allows state loss, so hiding still works after onSaveInstanceState, when a plain dismiss
        // could throw.
        if (dialog != null) dialog.dismissAllowingStateLoss();
    }

    private static void showSnackbar(View parent, String message, int length,
        String actionMessage, View.OnClickListener clickListener) {
        final Snackbar snackbar =
            Snackbar.make(parent, message, length);
        // A null or empty actionMessage leaves the snackbar without an action; otherwise, tapping
        // the action only dismisses the snackbar.
        if (!TextUtils.isEmpty(actionMessage)) {
            snackbar.setAction(actionMessage, v -> onSnackbarAction(snackbar, v));
        }
        snackbar.show();
    }

    private static void onSnackbarAction(final Snackbar snackbar, final View v) {
        snackbar.dismiss();
    }

    /**
     * Catch-all EventBus handler that does nothing; EventBus needs at least one onEvent method on
     * a registered class, and subclasses add their own.
     */
    public void onEvent(Object event) {
    }

    /**
     * Indefinite snackbar with the default action text, so it stays until dismissed, for example
     * through that action.
     */
    public final void showMessage(final View parent,
        final String message) {
        showIndefiniteSnackbar(parent, message,
            getString(R.string.snackbar_default_action));
    }

    public final void showMessageWithAction(final View parent,
        final String message, final String actionMessage) {
        showIndefiniteSnackbar(parent, message, actionMessage);
    }

    private static void showIndefiniteSnackbar(View parent, String message,
        String actionMessage) {
        showSnackbar(parent, message,
            Snackbar.LENGTH_INDEFINITE, actionMessage, null);
    }

    protected final void showToast(final String message) {
        // Uses the application context, so the toast does not hold onto this activity.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
            .show();
    }

    public final void showConfirmDialog(final CharSequence title,
        final CharSequence message, final CharSequence positiveText, final String tag,
        final DialogInterface.OnClickListener listener) {
        if (!paused) {
            // Shown with no icon; a non-null listener also makes the dialog non-cancelable.
            final ConfirmDialog dialog =
                ConfirmDialog.newInstanceWithOptions(title, message, positiveText, listener, false);
            dialog.show(getSupportFragmentManager(), tag);
        }
    }

    public final void showContentSnackbar(String message) {
        // Anchors on the window content view with no action, so the snackbar stays until it is
        // dismissed by other means.
        final View anchor = findViewById(android.R.id.content);
        if (anchor != null) {
            showIndefiniteSnackbar(anchor, message, null);
        }
    }
}
