/*
 * Abstract AppCompat activity base that ties the shared navigator, analytics tracker and
 * MainMenuView to lifecycle handling, dialogs, snackbars and EventBus subscriptions. It registers
 * itself on the default bus in onResume and unregisters in onPause, so its onEvent handlers run
 * only between those points. The paused flag is raised in onSaveInstanceState, onPause and onStop
 * and cleared only in onResumeFragments; showDialogWithListener checks it so no dialog is
 * committed after state is saved, and isStateSaved reports it. The optional mainHandler follows
 * the same pause and resume points and is created lazily by getMainHandler. Guest-mode checks send
 * the user to a session reset or a tab before actions that need login.
 */
package kudo.mobile.app.mainmenu.backwardcompatibility;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.mikepenz.actionitembadge.library.ActionItemBadge;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.analytic.entity.KudoCustomDimension;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.activity.ActivityConstants;
import kudo.mobile.app.common.activity.DetectedActivityHolder;
import kudo.mobile.app.common.activity.RetryCounter;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.event.EventMarker;
import kudo.mobile.app.event.TextState;
import kudo.mobile.app.mainmenu.MainMenuResources;
import kudo.mobile.app.mainmenu.contract.MainMenuView;
import kudo.mobile.app.ui.CustomAlertDialogFragment;

@SuppressWarnings("WeakerAccess") public abstract class KudoActivity extends AppCompatActivity
        implements ActivityHost {

    public Navigator navigator;
    public AnalyticsTracker analyticsTracker;
    public MainMenuView cartManager;
    private DialogInterface.OnClickListener navigateBackListener =
            new DialogInterface.OnClickListener() {
                @Override public final void onClick(DialogInterface dialog, int which) {
                    navigator.clearSession();
                }
            };
    protected boolean paused;
    protected PausableHandler mainHandler;

    @Override protected void onSaveInstanceState(Bundle outState) {
        // Set before super saves state, so no dialog transaction is attempted between saving and
        // the next resume.
        paused = true;
        if (mainHandler != null) mainHandler.pause();
        super.onSaveInstanceState(outState);
    }

    @Override protected void onPause() {
        paused = true;
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (mainHandler != null) mainHandler.pause();
        super.onPause();
    }

    @Override protected void onStop() {
        paused = true;
        super.onStop();
    }

    @Override protected void onDestroy() {
        // Dropped so a later getMainHandler call builds a fresh handler.
        mainHandler = null;
        super.onDestroy();
    }

    @Override protected void onResume() {
        super.onResume();

        // Registering an already registered subscriber makes EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        if (!"release".equals("debug")) {
            Crashlytics.setString(getString(MainMenuResources.Strings.crashlytics_screen_key),
                    this.getClass().getSimpleName());
        }
    }

    @Override protected void onResumeFragments() {
        super.onResumeFragments();
        // Fragments are resumed at this point, so dialogs may be committed again and queued
        // handler work can run.
        paused = false;
        if (mainHandler != null) mainHandler.resume();
    }

    public final void showDialog(CharSequence title, CharSequence message,
            CharSequence textPositive, String tag) {
        showDialog(title, message, textPositive, tag, false);
    }

    public final void showDialog(CharSequence title, CharSequence message,
            CharSequence textPositive, String tag, boolean isContainsTinNumber) {
        showDialogWithListener(true, title, message, textPositive, tag, null, isContainsTinNumber);
    }

    public void showDialogWithListener(boolean isLinkClick, CharSequence title,
            CharSequence message, CharSequence textPositive, String tag,
            final DialogInterface.OnClickListener listener, boolean isContainsTinNumber) {
        // Dialogs requested while paused are dropped, not queued.
        if (paused) return;

        CustomAlertDialogFragment.newInstanceWithImage(isLinkClick, title, message, textPositive,
                listener, isContainsTinNumber).show(getSupportFragmentManager(), tag);
    }

    @Override public final boolean isStateSaved() {
        return paused;
    }

    /**
     * An empty actionText means no action; with text but no listener the action just dismisses the
     * snackbar. bgColor is a color resource id, where -1 keeps the default background; a null
     * context also skips coloring.
     */
    public final void showSnackbar(Context context, View contentView, String message, int duration,
            final String actionText, int bgColor,
            final View.OnClickListener onClickListener) {

        final Snackbar snackbar = Snackbar.make(contentView, message, duration);

        View view = snackbar.getView();

        if (!TextUtils.isEmpty(actionText)) {
            if (onClickListener != null) {
                snackbar.setAction(actionText, onClickListener);
            } else {
                snackbar.setAction(actionText, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
            }
        }

        if (bgColor != -1 && context != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, bgColor));
        }

        snackbar.show();
    }

    public void onEvent(ActivityConstants activityConstants) {
        Toast.makeText(this, getString(MainMenuResources.Strings.event_toast_message), Toast.LENGTH_SHORT).show();
    }

    public void onEvent(DetectedActivityHolder state) {
        cartManager.onActivityDetected(state);
    }

    public final void openShoppingCart() {
        // For a guest the session is cleared and nothing else happens, including the tracking
        // below.
        if (handleLoginRequired()) return;

        // A static flag picks between openSearch and openCategories as the cart destination.
        if (KudoLeanplumVariables.sShoRevampedCart) {
            navigator.openSearch(this);
        } else {
            navigator.openCategories(this);
        }
        // The login key is attached as a custom dimension on the tracked state.
        KudoCustomDimension dimension = new KudoCustomDimension(5, cartManager.getLoginKey());
        KudoCustomDimension[] dimensions = {dimension};
        analyticsTracker.trackState("GO_TO_SHOPPING_CART", "HOME", dimension);
    }

    public final boolean handleLoginRequired() {
        if (cartManager.isGuestMode()) {
            navigator.clearSession();
            return true;
        }
        return false;
    }

    /**
     * Like handleLoginRequired, but opens the tab given by code instead of clearing the session;
     * returns true when it did.
     */
    public final boolean handleLoginRequiredWithCode(int code) {
        if (cartManager.isGuestMode()) {
            navigator.openTabIndex(code);
            return true;
        }
        return false;
    }

    public final void showSnackbarWithColor(Context context, int bgColor,
            View contentView, String message) {
        showSnackbar(context, contentView, message, Snackbar.LENGTH_LONG, null, bgColor, null);
    }

    /**
     * Sets the pressed and normal colors on the RED badge style, then draws number on the cart
     * menu item with the cart icon.
     */
    public final void tintMenuIcon(Menu menu, int number) {
        ActionItemBadge.BadgeStyles icon = ActionItemBadge.BadgeStyles.RED;
        icon.getStyle().setColor(ContextCompat.getColor(this, MainMenuResources.Colors.badge_primary));
        icon.getStyle().setColorPressed(ContextCompat.getColor(this, MainMenuResources.Colors.badge_secondary));
        ActionItemBadge.update(this, menu.findItem(MainMenuResources.Id.action_cart),
                ContextCompat.getDrawable(this, MainMenuResources.MainMenuIcons.ic_cart), icon, number);
    }

    public void onEvent(RetryCounter retryCounter) {
        // Count 1 opens a page and count 2 opens an int target, both with the event's limit; any
        // other count is ignored.
        if (retryCounter.getCount() == 1) {
            navigator.openPage(this, false, retryCounter.getLimit());
        } else if (retryCounter.getCount() == 2) {
            navigator.openIntTarget(this, retryCounter.getLimit());
        }
    }

    protected final void onLoginResult(int resultCode) {
        // Only a successful result refreshes the update checker and posts EventMarker; cancelled
        // or failed results do nothing.
        if (resultCode == RESULT_OK) {
            cartManager.createUpdateChecker(this).setUpdateListener(null);
            EventBus.getDefault().post(new EventMarker());
        }
    }

    public void onEvent(TextState state) {
        final String title = getString(MainMenuResources.Strings.prompt_title);
        // The message depends on whether the state is active; confirming opens the filter screen
        // with that same state.
        final String message = state.isActive() ?
                getString(MainMenuResources.Strings.prompt_message_active) :
                getString(MainMenuResources.Strings.prompt_message_inactive);
        showDialogWithListener(true, title, message, getString(MainMenuResources.Strings.prompt_positive),
                KudoActivity.class.getSimpleName(),
                (dialog, which) -> onLoginPromptConfirmed(state, dialog, which), false);
    }

    private void onLoginPromptConfirmed(TextState state, DialogInterface dialog, int which) {
        navigator.openFilter(KudoActivity.this, state);
    }

    public final void resetCart() {
        cartManager.clearStoredAccepted();
    }

    /**
     * Synchronized so concurrent first calls share one handler; it always runs on the main looper,
     * whatever thread asks.
     */
    protected final synchronized PausableHandler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new PausableHandler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
