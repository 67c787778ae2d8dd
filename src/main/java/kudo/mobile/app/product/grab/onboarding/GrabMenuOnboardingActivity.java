/*
 * Shows the driver-registration menu screen. setupScreen sets up the action bar, draws any menu
 * already cached in the account store, and then fetches a fresh menu from the user API. When the
 * fetch succeeds, the new menu is saved to the store and drawn again, so the cached copy shows
 * first and the fetched one replaces it. The banner, description, numbered option rows and
 * learn-more text all come from the menu object. Each registration action checks
 * handleBlockedState, logs an analytics event and opens another screen. The view fields start out
 * null, so setupScreen must run only after they have been assigned.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.IOException;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageProcessorKey;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.driveronboarding.config.LeanplumVariables;
import kudo.mobile.app.driveronboarding.form.completed.CompletedSubmissionListActivity;
import kudo.mobile.app.driveronboarding.form.olddap.OldDriverMenuOnboardingActivity;
import kudo.mobile.app.entity.grab.GrabContentMenu;
import kudo.mobile.app.entity.grab.StatusRegistrationItem;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.ResizableImageView;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.sdk.dss.Dss;

public class GrabMenuOnboardingActivity extends KudoActivity {

    /**
     * page and pageSize are passed unchanged to the status request, and nothing in this class
     * changes them, so the request always asks for page 1 with 10 items.
     */
    private int page = 1;
    private int pageSize = 10;

    ResizableImageView bannerImage;

    KudoTextView bannerDescription;

    LinearLayout itemDetail;

    KudoTextView learnMore;

    ProgressBar cityProgress;

    View scrollView;

    GrabContentMenu menu;

    /**
     * The banner is cached in memory only, never on disk, and is decoded as RGB_565. The same grey
     * placeholder is used while loading, for an empty URL and on failure.
     */
    protected DisplayOptions imageOptions =
            new DisplayOptions.Builder()
                    .setResetViewBeforeLoading()
                    .setCacheOnDisk(false)
                    .setScaleType(ImageScaleType.DEFAULT)
                    .setPostProcessor(new ImageProcessorKey(500))
                    .setCacheInMemory(true)
                    .setFailResId(R.drawable.ic_placeholder_mpb_grey)
                    .setEmptyResId(R.drawable.ic_placeholder_mpb_grey)
                    .setLoadingResId(R.drawable.ic_placeholder_mpb_grey)
                    .setBitmapConfig(Bitmap.Config.RGB_565)
                    .build();

    /**
     * setLoading(true) hides the banner and shows the progress bar. showMenu switches back only if
     * a cached menu exists, so the spinner stays up on a first run until loadMenu succeeds.
     */
    public final void setupScreen() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.grab_title));
        setLoading(true);
        findViewById(R.id.grab_onboarding_rl_old_menu_dap).setVisibility(
                LeanplumVariables.sShowOldMenuDap ? View.VISIBLE : View.GONE);
        findViewById(R.id.grab_onboarding_tv_old_menu_dap).setOnClickListener(
                this::onOldMenuClick);
        showMenu();
        loadMenu();
        application.getAnalyticsTracker().advanceTo("GRAB_DRIVER_HOME");
        loadRegistrationStatus();
    }

    /**
     * Stores the cached menu in the menu field, which openMoreDetails also reads. The method runs
     * both at startup and after each successful fetch.
     */
    private void showMenu() {
        menu = application.getAccountStore().getGrabContentMenu();
        if (menu != null) {
            setLoading(false);
            bannerDescription.setText(menu.getDescription());
            ImageLoader.loadImage(menu.getImage(), bannerImage, imageOptions);
            learnMore.setText(menu.getOptionNext());

            // Clearing the rows first stops the redraw after a fetch from adding a second copy of
            // the option list below the first.
            itemDetail.removeAllViews();
            // The loop runs to getOptionLimit, not to the array length, so the limit must not
            // exceed the number of items or the array access throws. For example, a limit of 3
            // with items {A, B, C, D} gives rows "1 A", "2 B" and "3 C".
            for (int i = 0; i < menu.getOptionLimit(); i++) {
                String optionItem = menu.getOptionsItems()[i];
                View menuView = LayoutInflater.from(this)
                        .inflate(R.layout.item_description_grab_menu_onboarding, null);

                KudoTextView number =
                        (KudoTextView) menuView.findViewById(R.id.item_description_tv_number);
                KudoTextView title =
                        (KudoTextView) menuView.findViewById(R.id.item_description_tv_title);

                number.setText(String.valueOf(i + 1));
                title.setText(optionItem);
                itemDetail.addView(menuView);
            }
        } else {
            setLoading(true);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key, and the event is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    protected final void openMoreDetails() {
        // Does nothing until a menu has been cached or fetched, because the link comes from that
        // menu.
        if (menu != null) {
            trackEvent("GRAB_DRIVER_VIEW_MORE_DETAILS", "GRAB_DRIVER_HOME");
            WebViewActivity_.intent(this).pageTitle(" ").pageUrl(menu.getOptionLink()).authorization().start();
        }
    }

    protected final void startNewRegistration() {
        // When handleBlockedState returns true, the action stops before any tracking or
        // navigation. continueRegistration, checkRegistrationStatus and onOldMenuClick use the
        // same guard.
        if (handleBlockedState()) {
            return;
        }
        trackEvent("GRAB_DRIVER_START_NEW_REGISTRATION", "GRAB_DRIVER_HOME");
        Dss.startShortFormRegistration(this, AccountUtils.getEmail());
    }

    protected final void continueRegistration() {
        if (handleBlockedState()) {
            return;
        }
        trackEvent("GRAB_DRIVER_CONTINUE_EXISTING_REGISTRATION", "GRAB_DRIVER_HOME");
        Dss.startOngoingSubmissionList(this, AccountUtils.getEmail());
    }

    protected final void checkRegistrationStatus() {
        if (handleBlockedState()) {
            return;
        }
        trackEvent("GRAB_DRIVER_CHECK_STATUS_OF_EXISTING_REGISTRATION", "GRAB_DRIVER_HOME");
        startActivity(new Intent(this, CompletedSubmissionListActivity.class));
    }

    // The generated subclass runs this on a background thread.
    public void loadRegistrationStatus() {
        // The request is sent synchronously on the calling thread, and its response is not read
        // here.
        RetryableCall<List<StatusRegistrationItem>> statusCall =
                application.getUserApi().postStatusRegistration(page, pageSize, 1);
        try {
            statusCall.execute();
        } catch (IOException e) {
            // Failure is ignored.
        }
    }

    /**
     * The progress bar is always in the opposite state to the banner image and description. The
     * option rows and learn-more text keep their visibility.
     */
    private void setLoading(boolean isLoading) {
        cityProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        bannerImage.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        bannerDescription.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    private void loadMenu() {
        // The fetch runs asynchronously. Error, retry and cancel each clear the spinner and show a
        // snackbar whose action calls loadMenu again, so the user can retry any number of times.
        application.getUserApi()
                .getContentRegistrationMenu()
                .enqueue(new ResultCallback<GrabContentMenu>() {
                    @Override public void onSuccess(GrabContentMenu result) {
                        // The result is saved before showMenu runs because showMenu reads the menu
                        // back from the store, not from the result.
                        application.getAccountStore().saveGrabContentMenu(result);
                        showMenu();
                    }

                    @Override public void onError(int error, String errorMsg) {
                        setLoading(false);
                        showRetrySnackbar(scrollView, errorMsg, view -> loadMenu());
                    }

                    @Override public void onFailure(Throwable t) {
                        setLoading(false);
                        // On failure, there is no retry: the caller receives result code 9 and the
                        // screen closes.
                        setResult(9);
                        finish();
                    }
                }, new RetryCallback() {
                    @Override public void onRetry() {
                        setLoading(false);
                        showRetrySnackbar(scrollView, getString(R.string.no_internet_access),
                                view -> loadMenu());
                    }

                    @Override public void onCancel() {
                        setLoading(false);
                        showRetrySnackbar(scrollView,
                                getString(R.string.connection_timeout_message),
                                view -> loadMenu());
                    }
                });
    }

    private void trackEvent(String event, String screenName) {
        application.getAnalyticsTracker().trackStateEvent(event, screenName);
    }

    private void onOldMenuClick(View view) {
        if (!handleBlockedState()) {
            startActivity(new Intent(this, OldDriverMenuOnboardingActivity.class));
        }
    }
}
