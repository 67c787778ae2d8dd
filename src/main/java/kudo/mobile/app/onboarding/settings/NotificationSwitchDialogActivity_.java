/*
 * Subclass that wires NotificationSwitchDialogActivity to its layout, preferences and buttons, and
 * supplies an intent builder for starting it. onCreate injects the preferences, runs the parent's
 * onCreate under this instance's view notifier and then loads the popup layout. Loading the layout
 * fires onViewChanged, which binds the two labels, hooks Cancel and OK and fills the labels from
 * the stored flag. OK flips the flag through toggleNotification; Cancel returns RESULT_CANCELED
 * and leaves the flag as it was. The show methods run their parent versions on the main thread,
 * posting them there when called from another thread.
 */
package kudo.mobile.app.onboarding.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationSwitchDialogActivity_ extends NotificationSwitchDialogActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity; each setContentView overload fires it so onViewChanged can
     * bind views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current for the field setup and the parent's onCreate, so
        // the registration below attaches to it.
        OnViewChangedNotifier previousNotifier =
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // storage must be set before refreshLabels and toggleNotification run, since both read the
        // notification flag through it.
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        // Has to happen while onViewChangedNotifier_ is current, or the buttons would never get
        // their listeners.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.cancelNotifications();
        // The parent's onCreate runs with the preferences already set; the earlier notifier is
        // restored right after.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Loading the layout triggers onViewChanged through the overridden setContentView.
        setContentView(R.layout.activity_dialog_popup_notification);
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

    /**
     * Entry point used by the settings screen to open this dialog for a result.
     */
    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override public void onViewChanged(HasViews hasViews) {
        // The labels are cast to KudoTextView; refreshLabels below writes to them, so they must be
        // bound first.
        titleText = (KudoTextView) hasViews.internalFindViewById(R.id.switch_confirmation_tv_title);
        messageText = (KudoTextView) hasViews.internalFindViewById(R.id.switch_confirmation_tv_message);
        View view_btnCancel = hasViews.internalFindViewById(R.id.btnCancel);
        View view_btnOk = hasViews.internalFindViewById(R.id.btnOk);

        // Each button is hooked only when present in the layout.
        if (view_btnCancel != null) {
            view_btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel leaves the stored flag unchanged and ends with RESULT_CANCELED.
                    NotificationSwitchDialogActivity activity = NotificationSwitchDialogActivity_.this;
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                }
            });
        }
        if (view_btnOk != null) {
            view_btnOk.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // OK flips the stored flag, sets RESULT_OK and finishes.
                    NotificationSwitchDialogActivity_.this.toggleNotification();
                }
            });
        }

        // Runs after both labels are bound; calling it sooner would write to null fields.
        refreshLabels();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 10 and 20 are handled; any other request code is passed to the parent only.
        switch (requestCode) {
            case 10:
                handleDialogResult(resultCode);
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
        }
    }

    @Override public void showFragmentDialog(final boolean retryable, final CharSequence message,
        final CharSequence positiveText, final CharSequence negativeText, final String tag,
        final DialogInterface.OnClickListener onPositiveClick, final boolean outsideTouchable) {
        // On the main thread the parent's dialog is shown directly; from another thread it is
        // posted below.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(retryable, message, positiveText, negativeText, tag,
                onPositiveClick, outsideTouchable);
        } else {
            // Empty id and 0 ms delay: the task runs on the main thread as soon as possible and
            // the caller does not wait.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override public void run() {
                    NotificationSwitchDialogActivity_.super.showFragmentDialog(retryable, message,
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
                    NotificationSwitchDialogActivity_.super.showFragmentDialogWithFlags(finishable,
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
                    NotificationSwitchDialogActivity_.super.showListDialog(title, items, positiveText, onClickListener, tag);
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
                    NotificationSwitchDialogActivity_.super.showChoiceDialog(title, message, positiveText,
                        negativeText, tag, onPositiveClick, onNegativeClick);
                }
            }, 0);
        }
    }

    @Override public void showError(final String message, final int errorType) {
        // Same main-thread rule, so background callbacks can report errors.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, errorType);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override public void run() {
                    NotificationSwitchDialogActivity_.super.showError(message, errorType);
                }
            }, 0);
        }
    }

    /**
     * Builds the intent for this activity class from a Context.
     */
    public static final class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * When set, the start goes through this fragment so the fragment gets the result.
         */
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, NotificationSwitchDialogActivity_.class);
        }

        /**
         * Picks the starter that can deliver a result, falling back to a plain start.
         */
        @Override public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // A non-Activity context cannot receive results, so the activity is started
                // plainly and requestCode is dropped.
                context.startActivity(intent); }

            // Returned in every branch so the caller can chain post-start steps on the same
            // context.
            return new PostActivityStarter(context);
        }
    }
}
