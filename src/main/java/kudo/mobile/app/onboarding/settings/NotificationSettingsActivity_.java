/*
 * Subclass that wires NotificationSettingsActivity to its views, preferences and result handling,
 * and forces its dialog and error calls onto the main thread. onCreate injects the preferences,
 * runs the parent's onCreate under this instance's view notifier and then loads the layout.
 * Loading the layout fires onViewChanged, which binds the list, title and switch, hooks the switch
 * to open NotificationSwitchDialogActivity_ with request code 101 and then calls setupViews.
 * onActivityResult sends codes 10, 20 and 101 to their handlers. Each show method runs its parent
 * version directly on the main thread and otherwise posts it there.
 */
package kudo.mobile.app.onboarding.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationSettingsActivity_ extends NotificationSettingsActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity; every setContentView overload uses it to tell onViewChanged
     * that views can be looked up.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while the fields are set and the parent's
        // onCreate runs, so the listener registered below attaches to it; the returned notifier is
        // kept so it can be restored.
        OnViewChangedNotifier previousNotifier =
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Set before super.onCreate so the parent's setup already sees storage and cartRefresher.
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        // Must run while onViewChangedNotifier_ is current, or onViewChanged would never be called
        // for this activity.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later registrations elsewhere do not attach to this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; this overload notifies onViewChangedNotifier_
        // directly, so onViewChanged still fires.
        setContentView(R.layout.activity_notifikasi);
    }

    @Override public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override public void onViewChanged(HasViews hasViews) {
        // Fields are bound here, not in onCreate, because the views exist only once a layout is
        // set.
        notificationList = hasViews.internalFindViewById(R.id.notification_lv);
        switchTitle = hasViews.internalFindViewById(R.id.notification_switch_tv_title);
        notificationSwitch = hasViews.internalFindViewById(R.id.switch_notification);

        // A layout without the switch leaves the field null, so the click hookup is skipped
        // instead of throwing.
        if (notificationSwitch != null) {
            notificationSwitch.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Request code 101 must match the 101 case in onActivityResult, or the switch
                    // result would be dropped.
                    NotificationSwitchDialogActivity_.intentBuilder(NotificationSettingsActivity_
                        .this).startForResult(101);
                }
            });
        }

        // Called last so setupViews sees all three bound views.
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than 10, 20 and 101 are passed to the parent only and otherwise
        // ignored.
        switch (requestCode) {
            case 10:
                handleDialogResult(resultCode);
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
            // Result of the switch dialog opened from the switch's click listener.
            case 101:
                onSwitchResult(resultCode);
        }
    }

    @Override public void showFragmentDialog(final boolean retryable, final CharSequence message,
        final CharSequence positiveText, final CharSequence negativeText, final String tag,
        final DialogInterface.OnClickListener onPositiveClick, final boolean outsideTouchable) {
        // Called on the main thread, the dialog is shown at once; from any other thread it is
        // posted below.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(retryable, message, positiveText, negativeText, tag,
                onPositiveClick, outsideTouchable);
        } else {
            // Posted with an empty id and 0 ms delay, so it runs on the main thread as soon as
            // possible and the caller returns without waiting.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override public void run() {
                    NotificationSettingsActivity_.super.showFragmentDialog(retryable, message,
                        positiveText, negativeText, tag, onPositiveClick, outsideTouchable);
                }
            }, 0);
        }
    }

    @Override
    public void showFragmentDialogWithFlags(final boolean finishable, final CharSequence message,
        final CharSequence positiveText, final CharSequence negativeText, final String tag,
        final DialogInterface.OnClickListener onPositiveClick, final boolean outsideTouchable,
        final boolean scrollable) {
        // Same main-thread rule as showFragmentDialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(finishable, message, positiveText, negativeText, tag,
                onPositiveClick, outsideTouchable, scrollable);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    NotificationSettingsActivity_.super.showFragmentDialogWithFlags(finishable,
                        message, positiveText, negativeText, tag, onPositiveClick, outsideTouchable,
                        scrollable);
                }
            }, 0);
        }
    }

    @Override
    public void showListDialog(final String title, final List<String> items, final CharSequence positiveText,
            final DialogInterface.OnClickListener onClickListener, final String tag) {
        // Same main-thread rule as showFragmentDialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, items, positiveText, onClickListener, tag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override public void run() {
                    NotificationSettingsActivity_.super.showListDialog(title, items, positiveText, onClickListener, tag);
                }
            }, 0);
        }
    }

    @Override
    public void showChoiceDialog(final CharSequence title, final CharSequence message,
        final CharSequence positiveText, final CharSequence negativeText, final String tag,
        final DialogInterface.OnClickListener onPositiveClick,
        final DialogInterface.OnClickListener onNegativeClick) {
        // Same main-thread rule as showFragmentDialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, positiveText, negativeText, tag, onPositiveClick,
                onNegativeClick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    NotificationSettingsActivity_.super.showChoiceDialog(title, message, positiveText,
                        negativeText, tag, onPositiveClick, onNegativeClick);
                }
            }, 0);
        }
    }

    @Override public void showError(final String message, final int errorType) {
        // Same main-thread rule, so showError can be called from a background callback.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, errorType);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override public void run() {
                    NotificationSettingsActivity_.super.showError(message, errorType);
                }
            }, 0);
        }
    }
}
