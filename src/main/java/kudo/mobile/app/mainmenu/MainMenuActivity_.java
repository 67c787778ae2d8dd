/*
 * Extends the main menu activity so that intent extras, saved state, view lookups, click handlers,
 * activity results and thread switching are in place around the parent's logic. onCreate reads the
 * extras and the saved flag, then runs the parent's onCreate with this class's notifier installed,
 * then sets the layout. Setting any content view fires onViewChanged, which looks up every view
 * field by id, attaches click listeners and finally calls initViews. Activity results are routed
 * by request code to the parent's handlers. Several parent methods are wrapped so they run on the
 * main thread or on a background executor.
 */
package kudo.mobile.app.mainmenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import de.hdodenhof.circleimageview.CircleImageView;

import kudo.mobile.app.common.entity.ServiceType;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.MultiStateView;

/**
 * Subclass of {@link MainMenuActivity} that injects views and intent extras
 * and runs the annotated calls on the matching threads.
 */
public final class MainMenuActivity_
    extends MainMenuActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Owned by this activity: onViewChanged is registered on it during onCreate, and every
     * setContentView overload fires it so the view fields are rebound to the new content.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Making this notifier current first means the registration below, and any registration
        // done inside the parent's onCreate, attaches to it rather than to whichever notifier was
        // active; the previous one is restored right after.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are read before the parent's onCreate, so its code already sees expiredSession,
        // targetIndex and the other fields filled from the intent.
        loadIntentExtras();
        // Only onChangeServer is restored here, again ahead of the parent's onCreate; on a first
        // launch the field keeps its declared value.
        if (savedInstanceState!= null) {
            onChangeServer = ((boolean) savedInstanceState.getBoolean("onChangeServer"));
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
        // Runs after the previous notifier is back in place, but it still fires viewNotifier
        // because each setContentView override notifies the instance field directly. onViewChanged
        // therefore runs here, after the parent's onCreate has finished.
        this.setContentView(MainMenuResources.IncludeIds.activity_main);
    }

    @Override
    public final<T extends View> T internalFindViewById(int id) {
        // Searches the activity's current content, so lookups made before any setContentView call
        // return null.
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent has set the content means views from the new layout are
        // found. A second setContentView call repeats the whole binding, including listener
        // attachment and initViews.
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void onViewChanged(HasViews viewsInjector) {
        // Each field gets whatever the lookup returns, so an id missing from the current layout
        // leaves its field null. A cast throws ClassCastException if an id points at a view of
        // another type.
        this.root = viewsInjector.internalFindViewById(MainMenuResources.Id.root);
        this.viewPager = ((ViewPager) viewsInjector.internalFindViewById(MainMenuResources.Id.view_pager));
        this.tabLayout = ((TabLayout) viewsInjector.internalFindViewById(MainMenuResources.Id.tab_layout));
        this.fragmentContainer = viewsInjector.internalFindViewById(MainMenuResources.Id.fragment_container);
        this.avatarImage = ((ImageView) viewsInjector.internalFindViewById(MainMenuResources.Id.avatar_image));
        this.profileLayout = ((RelativeLayout) viewsInjector.internalFindViewById(MainMenuResources.Id.profile_layout));
        this.splashLayout = ((FrameLayout) viewsInjector.internalFindViewById(MainMenuResources.Id.splash_layout));
        this.toolbar = ((Toolbar) viewsInjector.internalFindViewById(MainMenuResources.Id.toolbar));
        this.titleText = ((KudoTextView) viewsInjector.internalFindViewById(MainMenuResources.Id.title_text));
        this.logoImage = ((ImageView) viewsInjector.internalFindViewById(MainMenuResources.Id.logo_image));
        this.profileImage = ((CircleImageView) viewsInjector.internalFindViewById(MainMenuResources.Id.profile_image));
        this.drawerLayout = ((DrawerLayout) viewsInjector.internalFindViewById(MainMenuResources.Id.drawer_layout));
        this.actionButton = ((KudoButton) viewsInjector.internalFindViewById(MainMenuResources.Id.action_button));
        this.nameText = ((KudoTextView) viewsInjector.internalFindViewById(MainMenuResources.Id.name_text));
        this.idText = ((KudoTextView) viewsInjector.internalFindViewById(MainMenuResources.Id.id_text));
        this.balanceLayout = viewsInjector.internalFindViewById(MainMenuResources.Id.balance_layout);
        this.stateView = ((MultiStateView) viewsInjector.internalFindViewById(MainMenuResources.Id.state_view));
        this.contentStateView = ((MultiStateView) viewsInjector.internalFindViewById(MainMenuResources.Id.content_state_view));
        this.icon1 = ((ImageView) viewsInjector.internalFindViewById(MainMenuResources.Id.icon1));
        this.label1 = ((TextView) viewsInjector.internalFindViewById(MainMenuResources.Id.label1));
        this.icon2 = ((ImageView) viewsInjector.internalFindViewById(MainMenuResources.Id.icon2));
        this.label2 = ((TextView) viewsInjector.internalFindViewById(MainMenuResources.Id.label2));
        this.icon3 = ((ImageView) viewsInjector.internalFindViewById(MainMenuResources.Id.icon3));
        this.label3 = ((TextView) viewsInjector.internalFindViewById(MainMenuResources.Id.label3));
        this.icon4 = ((ImageView) viewsInjector.internalFindViewById(MainMenuResources.Id.icon4));
        this.label4 = ((TextView) viewsInjector.internalFindViewById(MainMenuResources.Id.label4));
        this.icon5 = ((ImageView) viewsInjector.internalFindViewById(MainMenuResources.Id.icon5));
        this.label5 = ((TextView) viewsInjector.internalFindViewById(MainMenuResources.Id.label5));
        this.icon6 = ((ImageView) viewsInjector.internalFindViewById(MainMenuResources.Id.icon6));
        this.label6 = ((TextView) viewsInjector.internalFindViewById(MainMenuResources.Id.label6));
        this.icon7 = ((ImageView) viewsInjector.internalFindViewById(MainMenuResources.Id.icon7));
        this.label7 = ((TextView) viewsInjector.internalFindViewById(MainMenuResources.Id.label7));
        this.icon8 = ((ImageView) viewsInjector.internalFindViewById(MainMenuResources.Id.icon8));
        this.label8 = ((TextView) viewsInjector.internalFindViewById(MainMenuResources.Id.label8));
        this.balanceText = ((TextView) viewsInjector.internalFindViewById(MainMenuResources.Id.balance_text));
        this.pointsText = ((TextView) viewsInjector.internalFindViewById(MainMenuResources.Id.points_text));
        this.label9 = ((TextView) viewsInjector.internalFindViewById(MainMenuResources.Id.label9));
        this.label10 = ((TextView) viewsInjector.internalFindViewById(MainMenuResources.Id.label10));
        this.headerView = viewsInjector.internalFindViewById(MainMenuResources.Id.header_view);
        this.layout1 = ((RelativeLayout) viewsInjector.internalFindViewById(MainMenuResources.Id.layout1));
        this.layout2 = ((RelativeLayout) viewsInjector.internalFindViewById(MainMenuResources.Id.layout2));
        this.image1 = ((ImageView) viewsInjector.internalFindViewById(MainMenuResources.Id.image1));
        this.image2 = ((ImageView) viewsInjector.internalFindViewById(MainMenuResources.Id.image2));
        // These views are kept only as locals because they are needed just to attach the click
        // listeners below.
        View view_avatar_layout = viewsInjector.internalFindViewById(MainMenuResources.Id.view_avatar_layout);
        View view_status_not_registered = viewsInjector.internalFindViewById(MainMenuResources.Id.view_status_not_registered);
        View layout_redeem_point = viewsInjector.internalFindViewById(MainMenuResources.Id.layout_redeem_point);
        View layout_failed_transfer = viewsInjector.internalFindViewById(MainMenuResources.Id.layout_failed_transfer);
        View layout_refund_point = viewsInjector.internalFindViewById(MainMenuResources.Id.layout_refund_point);
        View layout_request_agent = viewsInjector.internalFindViewById(MainMenuResources.Id.layout_request_agent);
        View layout_transfer_agent = viewsInjector.internalFindViewById(MainMenuResources.Id.layout_transfer_agent);
        View layout_upgrade_agent = viewsInjector.internalFindViewById(MainMenuResources.Id.layout_upgrade_agent);
        View layout_feature_announcement = viewsInjector.internalFindViewById(MainMenuResources.Id.layout_feature_announcement);
        View layout_disable_login_disclaimer = viewsInjector.internalFindViewById(MainMenuResources.Id.layout_disable_login_disclaimer);
        {
            // Each listener is attached only when its view was found, so a layout without that id
            // gets no handler instead of a NullPointerException. Every listener ignores its view
            // argument and calls a parent method with no parameters.
            View view = view_avatar_layout;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MainMenuActivity_.this.onAvatarLayoutClicked();
                    }

                });
            }
        }
        {
            MultiStateView view = contentStateView;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MainMenuActivity_.this.onContentStateViewClicked();
                    }

                });
            }
        }
        {
            View view = view_status_not_registered;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MainMenuActivity_.this.onStatusNotRegisteredClicked();
                    }

                });
            }
        }
        {
            View view = layout_redeem_point;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MainMenuActivity_.this.onRedeemPointClicked();
                    }

                });
            }
        }
        {
            // layout1, layout2, contentStateView and actionButton are fields, so the handler goes
            // on the instance assigned earlier in this same pass.
            RelativeLayout view = layout2;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MainMenuActivity_.this.onLayout2Clicked();
                    }

                });
            }
        }
        {
            View view = layout_failed_transfer;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MainMenuActivity_.this.onFailedTransferClicked();
                    }

                });
            }
        }
        {
            View view = layout_refund_point;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MainMenuActivity_.this.onRefundPointClicked();
                    }

                });
            }
        }
        {
            RelativeLayout view = layout1;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MainMenuActivity_.this.onLayout1Clicked();
                    }

                });
            }
        }
        {
            View view = layout_request_agent;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MainMenuActivity_.this.onRequestAgentClicked();
                    }

                });
            }
        }
        {
            View view = layout_transfer_agent;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MainMenuActivity_.this.onTransferAgentClicked();
                    }

                });
            }
        }
        {
            View view = layout_upgrade_agent;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MainMenuActivity_.this.onUpgradeAgentClicked();
                    }

                });
            }
        }
        {
            View view = layout_feature_announcement;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MainMenuActivity_.this.onFeatureAnnouncementClicked();
                    }

                });
            }
        }
        {
            View view = layout_disable_login_disclaimer;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MainMenuActivity_.this.onDisableLoginDisclaimerClicked();
                    }

                });
            }
        }
        {
            KudoButton view = actionButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MainMenuActivity_.this.onActionButtonClicked();
                    }

                });
            }
        }
        // initViews runs last, after all fields and listeners are in place, so it can use them; it
        // runs again on every content change.
        initViews();
    }

    /**
     * Each key is read only when present, so a missing extra leaves the field's current value
     * untouched rather than resetting it to false or null. With no extras bundle at all, nothing
     * changes.
     */
    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("expiredSession")) {
                this.expiredSession = extras.getBoolean("expiredSession");
            }
            if (extras.containsKey("accessForbidden")) {
                this.accessForbidden = extras.getBoolean("accessForbidden");
            }
            if (extras.containsKey("noSplashScreen")) {
                this.noSplashScreen = extras.getBoolean("noSplashScreen");
            }
            if (extras.containsKey("targetIndex")) {
                // The serializable extra is cast to ServiceType, so a value of another type under
                // this key throws ClassCastException.
                this.targetIndex = ((ServiceType) extras.getSerializable("targetIndex"));
            }
            if (extras.containsKey("firstLinked")) {
                this.firstLinked = extras.getBoolean("firstLinked");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Replacing the intent re-reads the extras: keys present in the new intent overwrite
        // earlier values, and absent keys keep them.
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored after the parent's state is saved; onCreate reads it back when the activity is
        // recreated.
        savedInstanceState.putBoolean("onChangeServer", onChangeServer);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent's handling runs first, then the request code selects at most one case; codes
        // not listed are ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  1 :
                this.onRequestCode1Result(resultCode);
                break;
            case  51 :
                this.onRequestCode51Result(resultCode);
                break;
            case  45 :
                this.onRequestCode45Result(resultCode);
                break;
            case  11 :
                this.onRequestCode11Result(resultCode);
                break;
            case  12 :
                // This case passes the activity itself to a static handler and ignores both
                // resultCode and data.
                StatusRegistrationAdapter.handleResult(this);
                break;
            case  42 :
                this.onRequestCode42Result(resultCode);
                break;
            case  10 :
                this.onRequestCode10Result(resultCode);
                // Both handlers receive the same resultCode, in this order.
                this.afterRequestCode10Result(resultCode);
                break;
            case  41 :
                this.onRequestCode41Result(resultCode);
                break;
            case  44 :
                this.onRequestCode44Result(resultCode);
                break;
            case  48 :
                // Only RESULT_OK triggers the handler; for example, RESULT_CANCELED (0) leaves
                // this case without calling anything.
                if (RESULT_OK == resultCode) {
                    this.onRequestCode48Ok();
                }
                break;
            case  46 :
                this.onRequestCode46Result(resultCode);
                break;
            case  47 :
                this.onRequestCode47Result(resultCode);
                break;
            case  43 :
                this.onRequestCode43Result(resultCode);
                break;
            case  100 :
                // Shown for any result code and anchored on fragmentContainer, so it needs that
                // view to have been found during onViewChanged.
                Snackbar.make(this.fragmentContainer, MainMenuResources.Strings.request_result_message, Snackbar.LENGTH_SHORT).show();
                break;
            case  49 :
                if (RESULT_OK == resultCode) {
                    // On RESULT_OK a completion event is posted on the default EventBus for any
                    // subscriber registered there; other result codes post nothing.
                    de.greenrobot.event.EventBus.getDefault().post(new kudo.mobile.app.mainmenu.event.RequestCompletedEvent());
                }
                break;
            case  40 :
                this.onRequestCode40Result(resultCode);
                break;
            case  20 :
                // The handler fires only for the literal result code 33; RESULT_OK (-1) and every
                // other value are ignored.
                if (resultCode == 33) {
                    this.onRequestCode20Result33();
                }
                break;
        }
    }

    @Override
    public final void showAlertDialog(final boolean showConfirmation, final CharSequence title, final CharSequence message, final CharSequence positiveButtonText, final String negativeButtonText, final DialogInterface.OnClickListener positiveButtonListener, final boolean disableAfterClick) {
        // On the main thread the parent is called directly, so the dialog is shown within this
        // call. From any other thread the call is posted to the main thread with zero delay, and
        // this method returns before the dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlertDialog(showConfirmation, title, message, positiveButtonText, negativeButtonText, positiveButtonListener, disableAfterClick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MainMenuActivity_.super.showAlertDialog(showConfirmation, title, message, positiveButtonText, negativeButtonText, positiveButtonListener, disableAfterClick);
                }
            }, 0);
        }
    }

    @Override
    final void runDelayedUpdate() {
        // Always posted with a 1000 ms delay, even from the main thread, so the parent's update
        // runs on the main thread at least one second later and never within this call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainMenuActivity_.super.runDelayedUpdate();
            }
        }, 1000);
    }

    @Override
    protected final void updateViews() {
        // Same dispatch as showAlertDialog: a direct call on the main thread, otherwise the call
        // is posted with zero delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateViews();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MainMenuActivity_.super.updateViews();
                }
            }, 0);
        }
    }

    @Override
    protected final void refreshViews() {
        // Same dispatch, applied to the parent's refreshViews.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshViews();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MainMenuActivity_.super.refreshViews();
                }
            }, 0);
        }
    }

    @Override
    final void runDelayedRefresh() {
        // Scheduled like runDelayedUpdate: the parent's refresh runs on the main thread after 1000
        // ms.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainMenuActivity_.super.runDelayedRefresh();
            }
        }, 1000);
    }

    @Override
    final void loadInBackground(final int type) {
        // The parent's load runs on a BackgroundExecutor worker, so this method returns at once.
        // updateViews and refreshViews are wrapped above so they still run on the main thread when
        // called from a worker like this one.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MainMenuActivity_.super.loadInBackground(type);
                }
                catch (Throwable ex) {
                    // Any Throwable, Errors included, is handed with the worker thread to the
                    // process's default uncaught-exception handler instead of propagating out of
                    // execute.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
                }
            }
        }
        );
    }

}
