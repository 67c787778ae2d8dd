/*
 * Supplies the activity's dependencies and view wiring. onCreate fills storage, cartRefresher and
 * application, reads categoryId and categoryTitle from the extras, lets parseDeeplink override
 * them, and then sets the layout. Every setContentView call fires viewHelper, whose listener
 * onViewChanged looks up three views and runs setupViews. The inherited dialog and error methods
 * are moved onto the main thread when called from another thread, and onActivityResult routes two
 * request codes to dialog and cart handling.
 */
package kudo.mobile.app.product.ecommerce;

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

public final class EcommercePageActivity_ extends EcommercePageActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override public void onCreate(Bundle bundle) {

        // Makes viewHelper current while onCreate runs so the listener registration below attaches
        // to it; the previous notifier is restored afterwards.
        final OnViewChangedNotifier h = OnViewChangedNotifier.replaceNotifier(viewHelper);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        application = KudoMobileApplication_.getInstance();

        readIntentExtras();

        // Runs after the extras are read, so deep-link values replace them.
        parseDeeplink();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(h);
        // Set after super.onCreate and after categoryId and categoryTitle are settled; the
        // override below then binds views and runs setupViews with those values.
        setContentView(R.layout.activity_ecommerce_page);
    }

    @Override public <T extends View> T internalFindViewById(int i) {
        // Unchecked cast: the type the caller expects must match the view's real class, or the
        // cast fails where the result is used.
        return (T) findViewById(i);
    }

    private void readIntentExtras() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only present keys overwrite the fields; missing keys keep the current values (0 and
            // null on first launch).
            if (bundle.containsKey("categoryId")) {
                categoryId = bundle.getInt("categoryId");
            }
            if (bundle.containsKey("title")) {
                categoryTitle = bundle.getString("title");
            }
        }
    }

    @Override public void setIntent(Intent intent) {
        // Re-reads the extras so categoryId and categoryTitle follow the new intent; parseDeeplink
        // and setupViews are not run again here.
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode, and any other
        // code gets only the base handling. For example, a result for code 20 passes its
        // resultCode to refreshCartOnCode.
        if (requestCode != 10) {
            if (requestCode == 20) refreshCartOnCode(resultCode);
        } else handleDialogResult(resultCode);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding and setupViews run after every content change, so each call also builds a new
        // presenter and starts another category load.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rvMenu = hasViews.internalFindViewById(R.id.rv_menu);
        actionbarEtSearchBox = hasViews.internalFindViewById(R.id.actionbar_et_search_box);
        appbarEcommerce = hasViews.internalFindViewById(R.id.appbar_ecommerce);

        // Runs only after the views are bound, since setupViews uses rvMenu and appbarEcommerce.
        setupViews();
    }

    @Override
    public void showFragmentDialog(final boolean negatifScreen, final CharSequence title,
            final CharSequence positifMessage, final CharSequence positifBtnMessage,
            final String customDialog, final DialogInterface.OnClickListener clickLis,
            final boolean hasClickLis) {
        // On the main thread, the base dialog is shown at once; otherwise it is posted with zero
        // delay. Calling through EcommercePageActivity_.super reaches the base implementation
        // without re-entering this override.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(negatifScreen, title, positifMessage, positifBtnMessage, customDialog, clickLis, hasClickLis);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override public void run() {
                    EcommercePageActivity_.super.showFragmentDialog(negatifScreen, title, positifMessage, positifBtnMessage, customDialog, clickLis, hasClickLis);
                }
            }, 0L);
        }
    }

    @Override
    public void showFragmentDialogWithFlags(final boolean negatifScreen, final CharSequence title,
            final CharSequence positifMessage, final CharSequence positifBtnMessage,
            final String customDialog, final DialogInterface.OnClickListener clickLis,
            final boolean hasClickLis, final boolean withFlags) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same main-thread rule as showFragmentDialog, with the extra flags argument passed
            // through.
            super.showFragmentDialogWithFlags(negatifScreen, title, positifMessage, positifBtnMessage, customDialog, clickLis, hasClickLis, withFlags);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override public void run() {
                    EcommercePageActivity_.super.showFragmentDialogWithFlags(negatifScreen, title, positifMessage, positifBtnMessage, customDialog, clickLis, hasClickLis, withFlags);
                }
            }, 0L);
        }
    }

    @Override
    public void showListDialog(final String title, final List<String> items, final CharSequence buttonText,
            final DialogInterface.OnClickListener listener, final String dialogTag) {
        // List dialogs follow the same main-thread rule; the parameters are final so the posted
        // task can read them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, items, buttonText, listener, dialogTag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override public final void run() {
                    EcommercePageActivity_.super.showListDialog(title, items, buttonText, listener, dialogTag);
                }
            }, 0L);
        }
    }

    @Override
    public void showChoiceDialog(final CharSequence title, final CharSequence message,
        final CharSequence positiveText,
        final CharSequence negativeText, final String dialogTag,
        final DialogInterface.OnClickListener positiveListener,
        final DialogInterface.OnClickListener negativeListener) {
        // Choice dialogs are forwarded to the main thread the same way.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, positiveText, negativeText, dialogTag, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    EcommercePageActivity_.super.showChoiceDialog(title, message, positiveText, negativeText, dialogTag, positiveListener, negativeListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showError(final String message, final int code) {
        // From a worker thread this returns before the error appears, because the display is
        // posted to the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, code);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    EcommercePageActivity_.super.showError(message, code);
                }
            }, 0L);
        }
    }
}
