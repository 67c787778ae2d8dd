/*
 * Subclass of the QR activity that sets up its fields, registers for view-change notices and sets
 * the layout. It then binds the three views by ID and runs initView. Every setContentView overload
 * fires that notice, so each call rebinds the views and reloads the QR code. onActivityResult
 * sends two request codes to base-class handlers. The dialog and error overrides always run their
 * base-class calls on the main thread, posting them there when they are called from another
 * thread.
 */
package kudo.mobile.app.wallet.grabreceive;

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

public final class GrabpayReceiveFeatureActivity_ extends GrabpayReceiveFeatureActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's own notifier is made current so that the registration below attaches to
        // it. The previous notifier is restored after super.onCreate, so this one does not stay
        // current beyond this setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // These fields are assigned before super.onCreate so that base-class setup and initView,
        // which read the application's tracker and prefs, find them already set.
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which binds the views and starts the first
        // QR load.
        setContentView(R.layout.activity_grabpay_receive_feature);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast: the caller's target type decides T, so a view of the wrong
        // type fails with ClassCastException at the caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is inflated lets onViewChanged find the new views. The
        // two other overloads do the same.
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
        // If the layout lacks one of these IDs, the field is left null, and later visibility or
        // image calls on it would throw.
        qrCodeImage = hasViews.internalFindViewById(R.id.iv_qr_code);
        progressBar = hasViews.internalFindViewById(R.id.pb_qr_code);
        failedText = hasViews.internalFindViewById(R.id.tv_failed_load);
        // initView has to come after binding, because loadQrCode calls setFailedVisibility and
        // setProgressVisibility at once.
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 goes to handleDialogResult and request code 20 goes to
        // refreshCartOnCode. Any other code is ignored once the superclass has seen it.
        switch (requestCode) {
            case 10:
                handleDialogResult(resultCode);
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence button1Text, final String requestCode, final DialogInterface.OnClickListener onClickListener, final boolean cancelOnTouchOutside) {
        // Compares the calling thread with the main looper's thread. On the main thread the dialog
        // is shown at once. On any other thread it is queued on the UI thread with an empty id and
        // no delay, so the call returns before the dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, button1Text, requestCode, onClickListener, cancelOnTouchOutside);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // The qualified super call skips this override, so the posted task runs the
                    // base dialog directly instead of repeating the thread check.
                    GrabpayReceiveFeatureActivity_.super.showFragmentDialog(cancelable, title, message, button1Text, requestCode, onClickListener, cancelOnTouchOutside);
                }
            }, 0L);
        }
    }

    @Override
    public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence button1Text, final String requestCode, final DialogInterface.OnClickListener onClickListener, final boolean cancelOnTouchOutside, final boolean flag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, button1Text, requestCode, onClickListener, cancelOnTouchOutside, flag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    GrabpayReceiveFeatureActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, button1Text, requestCode, onClickListener, cancelOnTouchOutside, flag);
                }
            }, 0L);
        }
    }

    @Override
    public void showListDialog(final String title, final List<String> items, final CharSequence button1Text, final DialogInterface.OnClickListener onClickListener, final String requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, items, button1Text, onClickListener, requestCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    GrabpayReceiveFeatureActivity_.super.showListDialog(title, items, button1Text, onClickListener, requestCode);
                }
            }, 0L);
        }
    }

    @Override
    public void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence button1Text, final CharSequence button2Text, final String requestCode, final DialogInterface.OnClickListener onClickPositive, final DialogInterface.OnClickListener onClickNegative) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, button1Text, button2Text, requestCode, onClickPositive, onClickNegative);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    GrabpayReceiveFeatureActivity_.super.showChoiceDialog(title, message, button1Text, button2Text, requestCode, onClickPositive, onClickNegative);
                }
            }, 0L);
        }
    }

    @Override
    public void showError(final String error, final int index) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(error, index);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    GrabpayReceiveFeatureActivity_.super.showError(error, index);
                }
            }, 0L);
        }
    }
}
