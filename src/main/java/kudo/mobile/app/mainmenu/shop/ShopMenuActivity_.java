/*
 * Concrete activity for ShopMenuActivity; it supplies the fields its parent declares and drives
 * the parent's setup order. onCreate reads the intent extras, restores categoryType from saved
 * state and builds the presenter before it sets the layout. Setting the layout then notifies
 * onViewChanged, which binds the views, attaches click listeners and calls setupActionBar. Top-up
 * taps register a ShopMenuActivityListener with Leanplum, and onDestroy removes it. Activity
 * results are routed by request code, and the dialog and error methods always run their parent
 * versions on the main thread. The nested builder writes the extras that readIntentExtras reads
 * back.
 */
package kudo.mobile.app.mainmenu.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.leanplum.Leanplum;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopMenuActivity_ extends ShopMenuActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * setContentView calls notifyViewChanged on this helper, which reaches onViewChanged through
     * the registration made in onCreate.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Holds at most one handler registered with Leanplum at a time; null when none is pending.
     */
    private ShopMenuActivityListener pendingTopUpListener;
    
    @Override
    public final void onCreate(Bundle bundle) {
        // While this helper is the current notifier, registerOnViewChangedListener adds to it. The
        // previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.getInstance();
        readIntentExtras();
        // Saved state wins over the intent, but only for categoryType; menuId and menuTitle come
        // from the intent each time.
        if (bundle!= null) {
            categoryType = bundle.getInt("categoryType");
        }
        // Runs before super.onCreate and before the layout exists, so the fragment is ready when
        // onViewChanged calls setupActionBar.
        initPresenter();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Goes through the setContentView override below, which calls viewHelper directly, so
        // onViewChanged still runs after the previous notifier has been restored.
        setContentView(R.layout.activity_shop_menu);
    }

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        // findViewById returns null for ids missing from the current layout, which is why
        // onViewChanged null-checks the views before attaching listeners.
        return findViewById(i);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public static ShopMenuActivityBuilder builder(Context context) {
        return new ShopMenuActivityBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // balanceView holds rl_guest_mode_container; tapping it enters agent mode just like the
        // button.
        balanceView = hasViews.internalFindViewById(R.id.rl_guest_mode_container);
        agentModeContainer = hasViews.internalFindViewById(R.id.rl_agent_mode_container);
        balanceValue = (TextView)hasViews.internalFindViewById(R.id.tv_balance_value);
        fragmentContainer = (FrameLayout) hasViews.internalFindViewById(R.id.fl_container);
        balanceProgress = (ProgressBar)hasViews.internalFindViewById(R.id.pb_balance_loading);
        View btmp0 = hasViews.internalFindViewById(R.id.btn_enter_as_agent);
        View btmp1 = hasViews.internalFindViewById(R.id.btn_balance_topup);
        if (btmp0 != null) {
            btmp0.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    enterAgentMode();
                }

            });
        }
        if (balanceView != null) {
            balanceView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    enterAgentMode();
                }

            });
        }
        if (btmp1 != null) {
            btmp1.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    ShopMenuActivity_ activity = ShopMenuActivity_.this;
                    // Each tap replaces any pending one-shot listener. It acts when Leanplum
                    // variables are ready and then unregisters itself.
                    if (pendingTopUpListener != null) {
                        Leanplum.removeVariablesChangedHandler(pendingTopUpListener);
                    }
                    pendingTopUpListener = new ShopMenuActivityListener(activity);
                    Leanplum.addVariablesChangedHandler(pendingTopUpListener);
                }

            });
        }
        // setupActionBar also replaces the fragment in fl_container, so it must come after
        // initPresenter and after the layout is set.
        setupActionBar();
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras, the fields keep their current values: 0, 0 and null on first creation.
        if (extras == null) {
            return ;
        }
        if (extras.containsKey("menuId")) {
            menuId = extras.getInt("menuId");
        }
        if (extras.containsKey("categoryType")) {
            categoryType = extras.getInt("categoryType");
        }
        if (extras.containsKey("menuTitle")) {
            menuTitle = extras.getString("menuTitle");
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // Keeps the fields in step with a new intent. The presenter and fragment built in onCreate
        // are not rebuilt here.
        readIntentExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only categoryType is saved; onCreate reads it back before initPresenter.
        bundle.putInt("categoryType", categoryType);
    }

    @Override
    public void onDestroy() {
        // Removing the handler here means a Leanplum callback that arrives after destruction does
        // not act on this activity.
        if (pendingTopUpListener != null) {
            Leanplum.removeVariablesChangedHandler(pendingTopUpListener);
            pendingTopUpListener = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes not listed are ignored.
        switch (requestCode) {
        case 10: 
            // For code 10 the dialog handler runs first, then the contact reader, which checks
            // resultCode itself.
            handleDialogResult(resultCode);
            onContactResult(resultCode, data);
            break;

        case 20: 
            refreshCartOnCode(resultCode);
            break;

        case 100: 
            goHome();
            break;
        }
    }

    @Override
    public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveBtnText, final String tag, final android.content.DialogInterface.OnClickListener onClickListener, final boolean dismissOnClick) {
        // The five dialog and error methods here share one pattern. On the main thread the parent
        // method runs at once. From any other thread it is posted to the UI thread with an empty
        // task id and zero delay, so the call returns before the dialog shows.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, positiveBtnText, tag, onClickListener, dismissOnClick);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    ShopMenuActivity_.super.showFragmentDialog(cancelable, title, message, positiveBtnText, tag, onClickListener, dismissOnClick);
                }

            }, 0L);
            return;
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveBtnText, final String tag, final android.content.DialogInterface.OnClickListener onClickListener, final boolean dismissOnClick, final boolean value) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, positiveBtnText, tag, onClickListener, dismissOnClick, value);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    ShopMenuActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, positiveBtnText, tag, onClickListener, dismissOnClick, value);
                }

            }, 0L);
            return;
        }
    }

    @Override
    public final void showListDialog(final String title, final List<String> items, final CharSequence headerText, final android.content.DialogInterface.OnClickListener onClickListener, final String tag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, items, headerText, onClickListener, tag);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    ShopMenuActivity_.super.showListDialog(title, items, headerText, onClickListener, tag);
                }

            }, 0L);
            return;
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence messageText, final CharSequence positiveBtnText, final CharSequence negativeBtnText, final String tag, final android.content.DialogInterface.OnClickListener onPositiveClickListener, final android.content.DialogInterface.OnClickListener onNegativeClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, messageText, positiveBtnText, negativeBtnText, tag, onPositiveClickListener, onNegativeClickListener);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    ShopMenuActivity_.super.showChoiceDialog(title, messageText, positiveBtnText, negativeBtnText, tag, onPositiveClickListener, onNegativeClickListener);
                }

            }, 0L);
            return;
        }
    }

    @Override
    public final void showError(final String message, final int errorCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, errorCode);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    ShopMenuActivity_.super.showError(message, errorCode);
                }

            }, 0L);
            return;
        }
    }

    public static final class ShopMenuActivityBuilder extends ActivityIntentBuilder<ShopMenuActivityBuilder>
    {

        private Fragment fragment;

        public ShopMenuActivityBuilder(Context context) {
            super(context, kudo.mobile.app.mainmenu.shop.ShopMenuActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int i) {
            // When a fragment is set, it receives the result. Otherwise an Activity context starts
            // the screen for a result with lastOptions. Any other context just starts the
            // activity, so the request code is not used and no result comes back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, i);
            } else
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public final ShopMenuActivityBuilder withMenuId(int i) {
            // These keys must match the ones readIntentExtras checks: "menuId", "categoryType" and
            // "menuTitle".
            return super.extra("menuId", i);
        }

        public final ShopMenuActivityBuilder withCategoryType(int i) {
            return super.extra("categoryType", i);
        }

        public final ShopMenuActivityBuilder withMenuTitle(String s) {
            return super.extra("menuTitle", s);
        }

    }

}
