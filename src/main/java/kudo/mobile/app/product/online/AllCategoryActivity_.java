/*
 * Wires AllCategoryActivity to its layout and intent. onCreate installs its own
 * OnViewChangedNotifier, runs init_ to set the preferences, the application and the wrapped
 * categories from the extras, then calls the base onCreate. After that it puts the earlier
 * notifier back and sets the layout. Setting the layout fires onViewChanged, which finds the pager
 * and help button and calls populateCategories, so the category pages are built only after both
 * the extras and the views exist. The dialog and error overrides make the base versions run on the
 * main thread.
 */
package kudo.mobile.app.product.online;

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

public final class AllCategoryActivity_ extends AllCategoryActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to come before init_, because init_ registers this activity with whichever
        // notifier is current. Restoring the previous one afterwards leaves the shared notifier as
        // it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the base onCreate, so appContext is already assigned when
        // onViewChanged calls populateCategories.
        setContentView(R.layout.activity_all_category);
    }

    private void init_() {
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        actionHelper = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // application comes from KudoMobileApplication_.cancelNotifications() before
        // super.onCreate, because AllCategoryActivity.onCreate reads it.
        application = KudoMobileApplication_.cancelNotifications();
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up in the layout just set, and the click handler is attached only when
        // the help button exists.
        this.categoryViewPager = hasViews.internalFindViewById(R.id.category_picker_vp_list);
        this.helpButton = hasViews.internalFindViewById(R.id.fab_help);
        if (this.helpButton != null) {
            this.helpButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AllCategoryActivity_.this.showHelp();
                }
            });
        }
        // Every setContentView overload ends here, so each call rebuilds the category pages from
        // savedRootCategories.
        populateCategories();
    }

    private void readIntentExtras() {
        // Only wrappedRootCategories is read; if that key is absent, savedRootCategories keeps its
        // previous value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("wrappedRootCategories")) {
                this.savedRootCategories = extras_.getParcelable("wrappedRootCategories");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent only refreshes the field; pages already built stay until populateCategories
        // runs again.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, request code 10 goes to handleDialogResult and 20 to
        // refreshCartOnCode; other codes get no further handling.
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
    public void showFragmentDialog(final boolean aFragment, final CharSequence aSuccess, final CharSequence aOnClickListener, final CharSequence aImagePath, final String aId, final DialogInterface.OnClickListener aPersonId, final boolean aProductType) {
        // On the main thread the base dialog runs at once. From any other thread it is posted
        // through UiThreadExecutor with an empty id and no delay. The other dialog and error
        // overrides below follow the same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(aFragment, aSuccess, aOnClickListener, aImagePath, aId, aPersonId, aProductType);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    AllCategoryActivity_.super.showFragmentDialog(aFragment, aSuccess, aOnClickListener, aImagePath, aId, aPersonId, aProductType);
                }
            }, 0L);
        }
    }

    @Override
    public void showFragmentDialogWithFlags(final boolean aFragment, final CharSequence aSuccess, final CharSequence aOnClickListener, final CharSequence aImagePath, final String aId, final DialogInterface.OnClickListener aPersonId, final boolean aProductType, final boolean bCustomized) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(aFragment, aSuccess, aOnClickListener, aImagePath, aId, aPersonId, aProductType, bCustomized);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    AllCategoryActivity_.super.showFragmentDialogWithFlags(aFragment, aSuccess, aOnClickListener, aImagePath, aId, aPersonId, aProductType, bCustomized);
                }
            }, 0L);
        }
    }

    @Override
    public void showListDialog(final String aILocation, final List<String> aMsg, final CharSequence aLocation, final DialogInterface.OnClickListener aPositionText, final String aProvince) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(aILocation, aMsg, aLocation, aPositionText, aProvince);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    AllCategoryActivity_.super.showListDialog(aILocation, aMsg, aLocation, aPositionText, aProvince);
                }
            }, 0L);
        }
    }

    @Override
    public void showChoiceDialog(final CharSequence aImagePath, final CharSequence aId, final CharSequence aPersonId, final CharSequence aProductType, final String aStoreId, final DialogInterface.OnClickListener aCloudinaryId, final DialogInterface.OnClickListener bStoreId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(aImagePath, aId, aPersonId, aProductType, aStoreId, aCloudinaryId, bStoreId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    AllCategoryActivity_.super.showChoiceDialog(aImagePath, aId, aPersonId, aProductType, aStoreId, aCloudinaryId, bStoreId);
                }
            }, 0L);
        }
    }

    @Override
    public void showError(final String bphoto, final int aSku) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(bphoto, aSku);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    AllCategoryActivity_.super.showError(bphoto, aSku);
                }
            }, 0L);
        }
    }
}
