/*
 * Extends the train order detail screen with field setup, view binding and main-thread dialog
 * dispatch. onCreate fills the preference and application fields and registers this object as a
 * view-change listener. Each setContentView call then fires onViewChanged, which looks up the tab
 * layout, pager and two buttons, attaches click handlers and finishes with initData. The dialog
 * and error overrides run the superclass method directly on the main thread, or post it there from
 * any other thread. IntentBuilder builds the launching Intent and picks how to start it.
 */
package kudo.mobile.app.product.train;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Serves as its own view source through internalFindViewById and as its own listener through
 * onViewChanged.
 */
public final class TrainOrderDetailActivity_ extends TrainOrderDetailActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier that holds the listener registered in onCreate and is fired by every
     * setContentView overload below.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Route view-change callbacks to this activity while it is being created
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // These fields are set before super.onCreate, so the superclass onCreate can already use
        // them.
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        application = KudoMobileApplication_.cancelNotifications();
        // The layout is set only after this returns, so tabLayout and viewPager are still
        // unassigned while the superclass onCreate runs.
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier means later registrations by other objects go there
        // instead of into viewHelper.
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        setContentView(R.layout.activity_train_order_detail);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Lookups in onViewChanged go through here; an id missing from the current layout yields
        // null.
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the new views exist when onViewChanged looks
        // them up.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    public static TrainOrderDetailActivity_.IntentBuilder intent(Context context) {
        return new TrainOrderDetailActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews viewsInjector) {
        // A missing id leaves the field null, because casting null succeeds.
        tabLayout = (TabLayout) viewsInjector.internalFindViewById(R.id.detail_ticket_tl_menu_tab);
        viewPager = (ViewPager) viewsInjector.internalFindViewById(R.id.detail_ticket_vp_menu);
        View view = viewsInjector.internalFindViewById(R.id.btn_passanger_detail);
        View view2 = viewsInjector.internalFindViewById(R.id.btn_order);
        // With no such button in the layout, the lookup returns null and no click handler is
        // attached.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    reload();
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TrainOrderDetailActivity activity = TrainOrderDetailActivity_.this;
                    // Show the success dialog only if it is not already on screen
                    if ((ConfirmDialogFragment) activity.getSupportFragmentManager()
                            .findFragmentByTag(ConfirmDialogFragment.class.getSimpleName()) == null) {
                        // Strings come from resources, and the message is passed through
                        // CommonFormatUtils.format before display.
                        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(activity.getString(R.string.title_success_order_ticket),
                                CommonFormatUtils.format(activity.getString(R.string.msg_success_order_ticket)),
                                activity.getString(R.string.text_pay), activity.getString(R.string.back));
                        dialog.setClickListener(new TrainOrderDetailActivity$2(activity));
                        // Showing under the same simple-name tag that the check above searches for
                        // means a second tap finds this dialog and adds no duplicate.
                        dialog.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.class.getSimpleName());
                    }
                }
            });
        }
        // initData runs after the views and handlers are set, and again on every later
        // setContentView call, since each one fires onViewChanged.
        initData();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode; any other code
        // gets only the superclass handling.
        switch (requestCode) {
            case 10:
                handleDialogResult(resultCode);
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
        }
    }

    @Override
    public final void showFragmentDialog(final boolean cancelable, final CharSequence text, final CharSequence text2, final CharSequence item, final String text3, final DialogInterface.OnClickListener onClickListener, final boolean b) {
        // On the main thread the superclass method runs at once and returns before anything is
        // posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, text, text2, item, text3, onClickListener, b);
            return;
        }
        // From any other thread the call is queued on the main thread with no delay, so this
        // method returns before the dialog appears.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                TrainOrderDetailActivity_.super.showFragmentDialog(cancelable, text, text2, item, text3, onClickListener, b);
            }
        }, 0L);
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence text, final CharSequence text2, final CharSequence charSequence, final String s, final DialogInterface.OnClickListener onClickListener, final boolean b, final boolean b2) {
        // Same thread dispatch as showFragmentDialog, with the extra flag passed through
        // unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, text, text2, charSequence, s, onClickListener, b, b2);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                TrainOrderDetailActivity_.super.showFragmentDialogWithFlags(cancelable, text, text2, charSequence, s, onClickListener, b, b2);
            }
        }, 0L);
    }

    @Override
    public final void showListDialog(final String text, final List<String> asList, final CharSequence text2, final DialogInterface.OnClickListener onClickListener, final String s) {
        // Same main-thread dispatch; the list is captured by reference, so changes made to it
        // before the queued task runs are what the dialog shows.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(text, asList, text2, onClickListener, s);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                TrainOrderDetailActivity_.super.showListDialog(text, asList, text2, onClickListener, s);
            }
        }, 0L);
    }

    @Override
    public final void showChoiceDialog(final CharSequence text, final CharSequence text2, final CharSequence text3, final CharSequence text4, final String s, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onClickListener2) {
        // Both click listeners are captured and passed through unchanged to the superclass, on the
        // main thread in either branch.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(text, text2, text3, text4, s, onClickListener, onClickListener2);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                TrainOrderDetailActivity_.super.showChoiceDialog(text, text2, text3, text4, s, onClickListener, onClickListener2);
            }
        }, 0L);
    }

    @Override
    public final void showError(final String s, final int n) {
        // The error display follows the same rule, running directly on the main thread or posted
        // there otherwise.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(s, n);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                TrainOrderDetailActivity_.super.showError(s ,n);
            }
        }, 0L);
    }

    /**
     * Holds the Intent aimed at this activity; an optional fragment takes priority as the
     * launcher.
     */
    public static final class IntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<TrainOrderDetailActivity_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(final Context context) {
            super(context, TrainOrderDetailActivity_.class);
        }

        @Override
        public final org.androidannotations.api.builder.PostActivityStarter startForResult(final int requestCode) {
            // A fragment, when set, launches the activity so that the result comes back to that
            // fragment.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                // Activity contexts pass lastOptions along with the request code through
                // ActivityCompat.
                android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // A non-Activity context cannot receive results, so it starts the activity plainly
                // and the request code is dropped.
                context.startActivity(intent);
            }
            // The returned starter wraps the same context whichever branch launched the Intent.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }
}
