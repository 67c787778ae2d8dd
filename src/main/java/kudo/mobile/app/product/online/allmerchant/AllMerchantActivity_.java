/*
 * Completes AllMerchantActivity by reading its intent extras, creating its preferences and
 * application objects, and binding views once the layout is set. It also makes dialog and error
 * calls run on the main thread. onCreate registers this object on a private OnViewChangedNotifier,
 * so each setContentView variant triggers onViewChanged. That method finds the grid and help
 * button, builds the presenter and passes it the unwrapped category list. onActivityResult routes
 * two request codes to inherited handlers.
 */
package kudo.mobile.app.product.online.allmerchant;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class AllMerchantActivity_
        extends AllMerchantActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is made current only during creation, so the registration below
        // lands on it. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        actionHelper = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        application = KudoMobileApplication_.getInstance();
        // Extras are read before super.onCreate because the parent onCreate passes title to
        // setSearchText.
        injectExtras_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set after the notifier swap; the call goes through the override below,
        // which fires onViewChanged on viewHelper.
        setContentView(R.layout.activity_all_merchant);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies viewHelper, so views are rebound whichever form is
        // used.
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
    public final void onViewChanged(HasViews viewsInjector) {
        recyclerView = (RecyclerView) viewsInjector.internalFindViewById(R.id.all_merchant_rv_list);
        helpButton = (FloatingActionButton) viewsInjector.internalFindViewById(R.id.fab_help);

        // A layout without fab_help leaves helpButton null, and the click wiring is then skipped.
        if (helpButton != null) {
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AllMerchantActivity_.this.openHelp();
                }
            });
        }

        // A new presenter is built on every view change; it first settles the help button's
        // visibility and then the grid.
        presenter = new AllMerchantPresenter(this);

        presenter.updateHelpButton();

        // wrappedMerchants comes from the extras; the presenter ignores a null or empty list,
        // leaving the grid without an adapter.
        List<CategoryLevel1> merchants = Parcels.unwrap(wrappedMerchants);
        presenter.showCategories(merchants);
    }

    /**
     * Missing extras, or a missing key, leave the matching field unchanged, so on first launch
     * categoryId stays 0 and title and wrappedMerchants stay null.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("id")) {
                categoryId = extras_.getInt("id");
            }
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
            if (extras_.containsKey("wrappedMerchants")) {
                wrappedMerchants = extras_.getParcelable("wrappedMerchants");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras keeps the fields in step with a new intent, but onViewChanged does not
        // run here, so the grid keeps its old list until the layout is set again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 10 and 20 get extra handling, each passing resultCode to an inherited
        // method; any other code reaches only super.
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
    public void showFragmentDialog(
            final boolean cancelable, final CharSequence title, final CharSequence message,
            final CharSequence okText, final String tag,
            final DialogInterface.OnClickListener listener, final boolean isNeedResult
    ) {
        // Off the main thread, the call is posted to the UI thread with no delay and runs later;
        // on the main thread it runs at once. The dialog and error methods below follow the same
        // pattern.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super reaches the parent's implementation directly instead of
                    // re-entering this override.
                    AllMerchantActivity_.super.showFragmentDialog(cancelable, title, message,
                            okText, tag, listener, isNeedResult);
                }
            }, 0L);
        } else {
            super.showFragmentDialog(cancelable, title, message, okText, tag, listener,
                    isNeedResult
            );
        }
    }

    @Override
    public void showFragmentDialogWithFlags(
            final boolean cancelable, final CharSequence title, final CharSequence message,
            final CharSequence okText, final String tag,
            final DialogInterface.OnClickListener listener, final boolean isNeedResult,
            final boolean isNeedActivityClear
    ) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AllMerchantActivity_.super.showFragmentDialogWithFlags(cancelable, title,
                            message, okText, tag, listener, isNeedResult, isNeedActivityClear
                    );
                }
            }, 0L);
        } else {
            super.showFragmentDialogWithFlags(cancelable, title, message, okText, tag, listener,
                    isNeedResult, isNeedActivityClear
            );
        }
    }

    @Override
    public void showListDialog(
            final String tag, final List<String> list, final CharSequence cancelText,
            final DialogInterface.OnClickListener listener, final String title
    ) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AllMerchantActivity_.super.showListDialog(tag, list, cancelText, listener,
                            title
                    );
                }
            }, 0L);
        } else {
            super.showListDialog(tag, list, cancelText, listener, title);
        }
    }

    @Override
    public void showChoiceDialog(
            final CharSequence title, final CharSequence message,
            final CharSequence yesText, final CharSequence noText, final String tag,
            final DialogInterface.OnClickListener yesListener,
            final DialogInterface.OnClickListener noListener
    ) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AllMerchantActivity_.super.showChoiceDialog(title, message, yesText, noText,
                            tag, yesListener, noListener
                    );
                }
            }, 0L);
        } else {
            super.showChoiceDialog(title, message, yesText, noText, tag, yesListener, noListener);
        }
    }

    @Override
    public void showError(final String message, final int errorCode) {
        // The parameters are final so the Runnable can capture them.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AllMerchantActivity_.super.showError(message, errorCode);
                }
            }, 0L);
        } else {
            super.showError(message, errorCode);
        }
    }

}
