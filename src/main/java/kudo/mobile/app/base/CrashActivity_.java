/*
 * Concrete CrashActivity that wires its views through AndroidAnnotations. onCreate binds the two
 * buttons through an OnViewChangedNotifier and then runs afterViews, and every setContentView
 * variant triggers that binding again. It also fills inherited preference and application fields
 * and routes two activity-result codes to inherited handlers. Each dialog and error method can be
 * called from any thread: it runs directly on the main thread or is posted there.
 */
package kudo.mobile.app.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CrashActivity_
    extends CrashActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's own notifier is installed while init_ runs, so
        // registerOnViewChangedListener attaches the activity to it; the previous notifier is put
        // back before setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which calls onViewChanged and so binds the
        // buttons and runs afterViews.
        setContentView(R.layout.activity_crash);
    }

    private void init_(Bundle savedInstanceState) {
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.cancelNotifications();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change rebinds the buttons and runs afterViews again, which re-registers
        // the click listeners each time.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups use ids from activity_crash; a layout without these ids leaves the fields null.
        errorButton = ((Button) hasViews.internalFindViewById(R.id.error_button));
        restartButton = ((Button) hasViews.internalFindViewById(R.id.restart_button));
        afterViews();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type decides T, so a wrong type only fails where
        // the result is used.
        return ((T)(findViewById(id)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 goes to handleDialogResult and code 20 to refreshCartOnCode, both
        // inherited; other codes do nothing beyond the base call.
        switch (requestCode) {
            case  10 :
                handleDialogResult(resultCode);
                break;
            case  20 :
                refreshCartOnCode(resultCode);
                break;
            default :
                break;
        }
    }

    @Override
    public void showFragmentDialog(final boolean cancellable, final CharSequence title, final CharSequence message, final CharSequence okButtonName, final String tag, final DialogInterface.OnClickListener onClickListener, final boolean showIcon) {
        // On the main thread the base dialog runs at once. From any other thread it is posted
        // through UiThreadExecutor with an empty id and no delay, so the call returns before the
        // dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancellable, title, message, okButtonName, tag, onClickListener, showIcon);
        } else {
            // Parameters are final so the posted Runnable can capture them, and the Runnable calls
            // the superclass directly so the thread check does not run again.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrashActivity_.super.showFragmentDialog(cancellable, title, message, okButtonName, tag, onClickListener, showIcon);
                }
            }
            , 0L);
        }
    }

    @Override
    public void showFragmentDialogWithFlags(final boolean cancellable, final CharSequence title, final CharSequence message, final CharSequence okButtonName, final String tag, final DialogInterface.OnClickListener onClickListener, final boolean dontAskAgain, final boolean showIcon) {
        // Same thread check and posting as showFragmentDialog, passing the extra dontAskAgain flag
        // through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancellable, title, message, okButtonName, tag, onClickListener, dontAskAgain, showIcon);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrashActivity_.super.showFragmentDialogWithFlags(cancellable, title, message, okButtonName, tag, onClickListener, dontAskAgain, showIcon);
                }
            }
            , 0L);
        }
    }

    @Override
    public void showListDialog(final String title, final List<String> listArray, final CharSequence okButtonName, final DialogInterface.OnClickListener onClickListener, final String tag) {
        // Same thread handling as above; the list is captured by reference, so changes made before
        // the posted task runs will show in the dialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, listArray, okButtonName, onClickListener, tag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrashActivity_.super.showListDialog(title, listArray, okButtonName, onClickListener, tag);
                }
            }
            , 0L);
        }
    }

    @Override
    public void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence okButtonName, final CharSequence negativeButtonName, final String tag, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        // Same thread handling as above, with separate positive and negative listeners passed
        // through unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, okButtonName, negativeButtonName, tag, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrashActivity_.super.showChoiceDialog(title, message, okButtonName, negativeButtonName, tag, positiveListener, negativeListener);
                }
            }
            , 0L);
        }
    }

    @Override
    public void showError(final String message, final int stringResId) {
        // Errors raised off the main thread are deferred the same way, so they appear after the
        // calling code continues.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, stringResId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrashActivity_.super.showError(message, stringResId);
                }
            }
            , 0L);
        }
    }

}
