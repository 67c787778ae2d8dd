/*
 * Base activity that tracks whether the screen may still change its fragments, and offers shared
 * helpers for dialogs, snackbars, a single loading dialog, cart navigation and placing orders. The
 * paused flag is set in onSaveInstanceState, onPause and onStop. Only onResumeFragments clears it.
 * Every dialog helper checks it, so nothing is committed to the fragment manager after state is
 * saved. EventBus registration lasts from onResume to onPause, so the onEvent handlers run only
 * while the activity is in front. An order goes showLoading, then sendPlaceOrderRequest, then the
 * result callback, which opens a transaction screen or an error dialog and dismisses the loading
 * dialog through refreshView.
 */
package kudo.mobile.app.base;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kudo.mobile.app.BuildConfig;
import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.entity.KudoCustomDimension;
import kudo.mobile.app.common.activity.ActivityConstants;
import kudo.mobile.app.common.activity.DetectedActivityHolder;
import kudo.mobile.app.common.activity.RetryCounter;
import kudo.mobile.app.common.activity.StatusFlag;
import kudo.mobile.app.common.dialog.ChoiceDialog;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.credit.shoppingcart.CartStore;
import kudo.mobile.app.credit.shoppingcart.CreditShoppingCartActivity_;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.transaction.MissingOrderItem;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.event.EventMarker;
import kudo.mobile.app.event.TextState;
import kudo.mobile.app.mainmenu.feature.MainMenuNewActivity;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.product.online.shoppingcart.ShoppingCartActivity_;
import kudo.mobile.app.product.online.shoppingcartold.ShoppingCartActivityOld_;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.service.KudoLocationServices_;
import kudo.mobile.app.transactions.ActiveTransactionDetailActivity_;
import kudo.mobile.app.transactions.active.ListActiveTransactionActivity_;
import kudo.mobile.app.ui.CustomAlertDialogFragment;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.CartUtil;
import kudo.mobile.app.util.CollectionUtil;
import kudo.mobile.app.util.DateUtil;
import kudo.mobile.app.util.IntentUtils;
import kudo.mobile.app.util.SessionHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Subclasses inherit the lifecycle bookkeeping below, so overrides of onPause, onResume,
 * onResumeFragments or onSaveInstanceState must call super, or the paused flag and EventBus
 * registration drift out of step.
 */
public abstract class KudoActivity extends AppCompatActivity implements ActivityHost {

    static final String TAG = "KudoActivity";

    /**
     * Read without null checks by trackShoppingCartOpened, the place-order callbacks,
     * handleDialogResult, the RetryCounter handler and fetchTransactionHistory, so it must be set
     * before any of those run.
     */
    public KudoMobileApplication application;

    /**
     * Read without a null check in sendPlaceOrderRequest to choose the order endpoint, so it must
     * be set before an order is placed.
     */
    public AppPrefs storage;

    /**
     * Backs isStateSaved. It is true from onSaveInstanceState, onPause or onStop until the next
     * onResumeFragments. It guards DialogFragment.show, which commits a fragment transaction and
     * would throw after state is saved.
     */
    protected boolean paused = false;

    /**
     * Only touched by refreshCartOnCode, which clears it when the error code is 33.
     */
    protected RegistrationPrefs cartRefresher;

    /**
     * Created lazily by getMainHandler, paused together with the paused flag and resumed in
     * onResumeFragments. It is set to null in onDestroy, so a later getMainHandler call builds a
     * fresh handler.
     */
    protected PausableHandler mainHandler;

    /**
     * The flag is set before super saves state, so a dialog requested from here on is skipped
     * rather than committed into a saved state.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        paused = true;
        if (mainHandler != null) mainHandler.pause();
        super.onSaveInstanceState(outState);
    }

    /**
     * Unregistering here pairs with the isRegistered check in onResume, so the activity is
     * registered at most once per resume and receives no events while paused.
     */
    @Override protected void onPause() {
        paused = true;
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (mainHandler != null) mainHandler.pause();
        super.onPause();
    }

    /**
     * Sets the flag again in case onStop arrives without a matching onPause flag change, keeping
     * isStateSaved true while stopped.
     */
    @Override protected void onStop() {
        paused = true;
        super.onStop();
    }

    /**
     * Dropping the handler reference means getMainHandler on a destroyed activity would create a
     * new handler rather than reuse the paused one.
     */
    @Override protected void onDestroy() {
        mainHandler = null;
        super.onDestroy();
    }

    /**
     * Events delivered between onResume and onResumeFragments still see paused as true, so their
     * dialog helpers do nothing in that window.
     */
    @Override protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        logCurrentActivity();
    }

    /**
     * This is the only place the flag returns to false. It runs after the fragments are resumed,
     * so dialogs may be shown from here on.
     */
    @Override protected void onResumeFragments() {
        super.onResumeFragments();
        paused = false;
        if (mainHandler != null) mainHandler.resume();
    }

    /**
     * In non-debug builds it stores the simple class name under a Crashlytics key. Because every
     * onResume calls it, the key holds the most recently resumed activity.
     */
    protected void logCurrentActivity() {
        if(!BuildConfig.BUILD_TYPE.equals("debug")){
            Crashlytics.setString(getString(R.string.latest_activity), getClass().getSimpleName());
        }
    }

    /**
     * Shows the title on the support action bar, if there is one.
     *
     * @param title
     * @param marquee shows the title in a scrolling custom view
     * @param homeButton
     */
    public final void showActionBarTitle(String title, boolean marquee,
                                         boolean homeButton) {
        // Does nothing when there is no support action bar. In marquee mode the custom view is
        // inflated with no parent, so the layout params are given explicitly. Focus and selection
        // are what let a TextView with marquee ellipsizing scroll. The up button is only ever
        // turned on here, never off.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (marquee) {
                View titleView = LayoutInflater.from(this)
                        .inflate(R.layout.view_marquee_actionbar,
                                null);
                TextView textTitle = (TextView) titleView.findViewById(R.id.tv_title);
                actionBar.setCustomView(titleView,
                        new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                actionBar.setDisplayShowCustomEnabled(true);
                textTitle.setText(title);
                textTitle.requestFocus();
                textTitle.setSelected(true);
            } else {
                actionBar.setTitle(title);
            }

            if (homeButton) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    // Common Dialogs

    /**
     * @param title
     * @param message
     * @param buttonText
     * @param tag
     */
    public void showDialog(CharSequence title, CharSequence message,
                           CharSequence buttonText, String tag) {
        // Delegates to showConfirmDialog with no listener. The chain always ends in
        // showFragmentDialog with a single button and persistent false.
        showConfirmDialog(title, message, buttonText, tag, null);
    }

    public final void showConfirmDialog(CharSequence title, CharSequence message,
                                        CharSequence buttonText, String tag,
                                        DialogInterface.OnClickListener listener) {
        showCancelableDialog(title, message, buttonText, tag, listener);
    }

    public final void showCancelableDialog(CharSequence title, CharSequence message,
                                           CharSequence buttonText, String tag,
                                           DialogInterface.OnClickListener listener) {
        // Both showConfirmDialog and this method pass singleButton true and persistent false. They
        // differ only in name, so the listener is the caller's only hook.
        showFragmentDialog(true, title, message, buttonText, tag, listener, false);
    }

    /**
     * @param title
     * @param message
     * @param firstButtonText
     * @param tag
     * @param listener
     * @param persistent
     */
    public void showFragmentDialog(boolean singleButton, CharSequence title, CharSequence message,
                                   CharSequence firstButtonText, String tag,
                                   DialogInterface.OnClickListener listener, boolean persistent) {
        // Silently skipped while paused. No tag check is done here, unlike showListDialog, so
        // repeated calls with one tag can stack several dialogs.
        if (!isStateSaved()) {
            CustomAlertDialogFragment.newInstanceWithImage(singleButton,
                    title, message, firstButtonText, listener, persistent)
                    .show(getSupportFragmentManager(), tag);
        }
    }

    public final void showHtmlDialog(CharSequence title, CharSequence message,
                                     CharSequence buttonText, String tag) {
        // The message is turned into a String and parsed as HTML, so a null message throws before
        // any state check matters. The place-order handler uses this for code 9001 with the server
        // message.
        if (!isStateSaved()) {
            SingleButtonDialogFragment.newInstance(title, Html.fromHtml(message.toString()),
                    buttonText)
                    .show(getSupportFragmentManager(), tag);
        }
    }

    /**
     * @param title
     * @param message
     * @param firstButtonText
     * @param tag
     * @param listener
     * @param persistent
     * @param reverseColor
     */
    public void showFragmentDialogWithFlags(boolean singleButton, CharSequence title, CharSequence message, CharSequence firstButtonText,
                                            String tag, DialogInterface.OnClickListener listener,
                                            boolean persistent, boolean reverseColor) {
        // Same pause gate as showFragmentDialog. The only extra is reverseColor, handed to
        // CustomAlertDialogFragment.newInstanceFull.
        if (!isStateSaved()) {
            CustomAlertDialogFragment.newInstanceFull(singleButton, title, message,
                    firstButtonText,
                    listener, persistent, reverseColor)
                    .show(getSupportFragmentManager(), tag);
        }
    }

    public void showListDialog(final String title, final java.util.List<String> list,
                               CharSequence buttonText,
                               DialogInterface.OnClickListener confirmListener, String tag) {
        // Besides the pause gate, this skips showing when a fragment with the same tag already
        // exists, so a second request for an open list is dropped.
        if (!isStateSaved() && findFragmentByTag(tag) == null) {
            ChoiceDialog.newInstance(title, list, buttonText, confirmListener)
                    .show(getSupportFragmentManager(), tag);
        }
    }

    public void showChoiceDialog(CharSequence title, CharSequence message,
                                 CharSequence firstButtonText, CharSequence secondButtonText,
                                 String tag,
                                 DialogInterface.OnClickListener firstButtonListener,
                                 DialogInterface.OnClickListener secondButtonListener) {
        // Two-button variant with a separate listener for each button. It is gated only by the
        // paused flag, not by the tag.
        if (!isStateSaved()) {
            CustomAlertDialogFragment.newInstanceWithTwoButtons(title, message, firstButtonText,
                    secondButtonText,
                    firstButtonListener, secondButtonListener).show(getSupportFragmentManager(), tag);
        }
    }

    /**
     * @return true once the activity has been paused or its state saved, until fragments resume.
     */
    @Override
    public final boolean isStateSaved() {
        // It returns this activity's own paused flag rather than asking the fragment manager. It
        // is already true after onPause, before any state is actually saved.
        return this.paused;
    }

    // Common Snackbar

    private void buildAndShowSnackbar(View view, final String messageText, final int duration,
                                      final int maxLines, final String actionText,
                                      View.OnClickListener listener) {
        // The duration goes straight to Snackbar.make. Callers in this class pass 0, which
        // Snackbar treats as LENGTH_LONG, or LENGTH_INDEFINITE for retry.
        final Snackbar snackbar = Snackbar.make(view,
                messageText,
                duration);

        final View snackbarView = snackbar.getView();
        // A maxLines of -1 leaves the snackbar's default line limit. Any other value is applied to
        // the message TextView found by R.id.snackbar_text.
        if (maxLines != -1) {
            final TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            if (maxLines != -1) textView.setMaxLines(maxLines);
        }

        // A null or empty actionText adds no action. With text but no listener, the action just
        // dismisses the snackbar.
        if (!TextUtils.isEmpty(actionText)) {
            if (listener != null) {
                snackbar.setAction(actionText, listener);
            } else {
                snackbar.setAction(actionText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
            }
        }

        snackbar.show();
    }

    /**
     * Show Snackbar inside content view.
     */
    public final void showContentSnackbar(String messageText, String actionText, int maxLines) {
        // Anchors on the window's content view and does nothing if it is missing. The duration is
        // 0 and there is no action listener.
        View view = findViewById(android.R.id.content);
        if (view != null) {
            showSnackbarWithLines(view, messageText, actionText, null, 0, maxLines);
        }
    }

    public final void showSnackbar(View view, String messageText) {
        // Plain message, no action, long duration, at most 3 lines.
        showSnackbarWithLines(view, messageText, null, null, 0, 3);
    }

    public final void showOkSnackbar(View view, String messageText) {
        // An action labelled with R.string.ok and no listener, so tapping it only dismisses.
        showActionSnackbar(view, messageText, getString(R.string.ok), null);
    }

    public final void showSnackbarWithAction(View view, String messageText, String actionText) {
        showActionSnackbar(view, messageText, actionText, null);
    }

    public final void showRetrySnackbar(View view, String messageText, View.OnClickListener listener) {
        // Indefinite duration, so the snackbar stays until the retry action or another dismissal.
        // maxLines -1 keeps the default line limit.
        showSnackbarWithLines(view, messageText, getString(R.string.product_listing_retry),
                listener, Snackbar.LENGTH_INDEFINITE, -1);
    }

    public final void showActionSnackbar(View view, String messageText, String actionText,
                                         View.OnClickListener listener) {
        // Long duration (0) and the default line limit. When listener is null the action falls
        // back to dismissing.
        showSnackbarWithLines(view, messageText, actionText, listener, 0, -1);
    }

    public final void showSnackbarWithLines(View view, String messageText, String actionText,
                                            View.OnClickListener listener, int duration,
                                            int maxLines) {
        // The parameters are reordered for buildAndShowSnackbar, which takes duration and maxLines
        // before the action text and listener.
        buildAndShowSnackbar(view, messageText, duration, maxLines, actionText, listener);
    }

    // Event Handler

    public void onEvent(ActivityConstants constants) {
        // Any ActivityConstants event shows the timeout toast, whatever its value. The argument is
        // never read.
        Toast.makeText(this, getString(R.string.connection_timeout_message), Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * The flag decides whether the location service builder is started or stopped. The value from
     * getServiceHolder here is not used.
     */
    public void onEvent(StatusFlag flag) {
        KudoMobileApplication_.getInstance().getServiceHolder();
        if (flag.getEnabled()) {
            KudoLocationServices_.builder(this).start();
        } else {
            KudoLocationServices_.builder(this).stop();
        }
    }

    public void onEvent(DetectedActivityHolder holder) {
        // Forwards the detected activity to the application's service holder.
        KudoMobileApplication_.getInstance().getServiceHolder().onActivityDetected(holder.getActivity());
    }

    /**
     * Only one loading dialog exists, under the tag "loading". A second call while it is open
     * updates its message instead of stacking another. The inner pause check repeats the outer one
     * before show commits.
     */
    public final synchronized void showLoading(CharSequence message) {
        if (!isStateSaved()) {
            LoadingDialogFragment dialogFragment =
                (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag("loading");
            if (dialogFragment == null) {
                dialogFragment = LoadingDialogFragment.newInstance(message);

                if (!isStateSaved()) {
                    dialogFragment.show(getSupportFragmentManager(), "loading");
                }
            } else {
                dialogFragment.updateMessage(message);
            }
        }
    }

    /**
     * Only dismisses the "loading" dialog. Allowing state loss means it does not throw when a
     * network callback calls it after state is saved.
     */
    public final void refreshView() {
        final LoadingDialogFragment dialogFragment =
            (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag("loading");
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Shows a confirmation dialog; returns null when the state is saved or a fragment
     * with the tag already exists.
     */
    public final ConfirmDialogFragment showAlertDialog(CharSequence message, String tag) {
        // The first button text comes from R.string.tidak and the second from R.string.yakin, with
        // the AppTheme_Kudo_Dialog_Alert style. Both checks here are repeated inside
        // showStyledAlertDialog.
        if (isStateSaved() || findFragmentByTag(tag) != null) {
            return null;
        } else {
            return showStyledAlertDialog(null, message,
                    getString(R.string.tidak), getString(R.string.yakin),
                    R.style.AppTheme_Kudo_Dialog_Alert, tag);
        }
    }

    /**
     * Shows a themed confirmation dialog; returns null when the state is saved or a fragment
     * with the tag already exists.
     */
    public final ConfirmDialogFragment showStyledAlertDialog(CharSequence title,
                                                     CharSequence message,
                                                     CharSequence firstButtonText,
                                                     CharSequence secondButtonText,
                                                     int style,
                                                     String tag) {
        if (isStateSaved() || findFragmentByTag(tag) != null) {
            return null;
        } else {
            // The shown instance is returned so the caller can hold the dialog it created.
            ConfirmDialogFragment alertDialogFragment = ConfirmDialogFragment.newInstanceWithTheme(title,
                    message,
                    firstButtonText,
                    secondButtonText,
                    style);

            alertDialogFragment.show(getSupportFragmentManager(), tag);
            return alertDialogFragment;
        }
    }

    public final void dismissDialog(DialogInterface dialog) {
        // Skipped while paused or for a null dialog, so a dismiss requested during pause leaves
        // the dialog open.
        if (isStateSaved() || dialog == null) return;
        dialog.dismiss();
    }

    /**
     * A blocked account stops here after handleBlockedState posts its session event. Otherwise the
     * KudoLeanplumVariables.sShoRevampedCart flag picks which cart activity starts, and tracking
     * runs only after that start.
     */
    public final void openShoppingCart() {
        getString(R.string.shopping_cart);
        if (handleBlockedState()) return;
        if (KudoLeanplumVariables.sShoRevampedCart) {
            ShoppingCartActivity_.intentBuilder(this).start();
        } else {
            ShoppingCartActivityOld_.intentBuilder(this).start();
        }
        trackShoppingCartOpened();
    }

    public final void openCreditShoppingCart() {
        // Unlike openShoppingCart, this path does no blocked-state check and no tracking.
        CreditShoppingCartActivity_.createIntentBuilder(this).start();
    }

    protected void trackShoppingCartOpened() {
        // Custom dimension slot 5 carries the current user mode from the settings store, sent with
        // the GO_TO_SHOPPING_CART state under HOME.
        KudoCustomDimension accountCD = new KudoCustomDimension(5,
                String.valueOf(application.getSettingsStore().getUserMode().get()));
        application.getAnalyticsTracker()
                .trackState("GO_TO_SHOPPING_CART",
                        "HOME", accountCD);
    }

    /**
     * Posts a session event and returns true when the current account may not go on.
     */
    public static boolean handleBlockedState() {
        // Static, so non-activity code can call it as well. For an account where
        // AccountUtils.isTypeZero holds, it posts a session event and returns true.
        if (AccountUtils.isTypeZero()) {
            SessionHelper.postSessionEvent();
            return true;
        }
        return false;
    }

    /**
     * @param tag
     *
     * @return null if not found
     */
    public final Fragment findFragmentByTag(final String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public final void placeOrder(final View view, final PlaceOrderBody body) {
        // Always passes true, so a successful order clears the cart. The parameter named cancel
        // becomes clearCart further down.
        placeOrderAndShowLoading(view, body, true);
    }

    public final void placeOrderAndShowLoading(final View view, final PlaceOrderBody body, final boolean cancel) {
        // The loading dialog is shown before the request is sent. Every exit of the callbacks
        // calls refreshView to dismiss it.
        final String loadingMessage = getString(R.string.place_order_loading_message);
        showLoading(loadingMessage);
        sendPlaceOrderRequest(view, body, cancel);
    }

    private void sendPlaceOrderRequest(final View view, final PlaceOrderBody body, final boolean clearCart) {
        final String endpoint;
        // The endpoint is chosen per request from the getUsingTerracotaApi preference, so changing
        // it affects the next order without a restart.
        if (storage.getUsingTerracotaApi().get()) {
            endpoint = "msorder/store/sig";
        } else {
            endpoint = "order/store/sig";
        }
        // The result callback handles the response. The RetryCallback's onRetry and onCancel each
        // dismiss the loading dialog and offer a snackbar whose retry action runs the whole flow
        // again with the same body and clearCart value.
        KudoMobileApplication_.getInstance().getWalletApi().placeOrder(endpoint, body)
                .enqueue(createPlaceOrderCallback(view, body, clearCart),
                new RetryCallback() {
                    @Override
                    public void onRetry() {
                        // Both retry paths hide the loading dialog first, so the snackbar is not
                        // covered and a later retry can show a new loading dialog.
                        refreshView();
                        final Snackbar snackbar =
                            Snackbar.make(view,
                                R.string.no_internet_access,
                                Snackbar.LENGTH_LONG);
                        snackbar.setAction(R.string.retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeOrderAndShowLoading(view, body, clearCart);
                            }
                        });
                        snackbar.show();
                    }

                    @Override
                    public void onCancel() {
                        refreshView();
                        final Snackbar snackbar =
                            Snackbar.make(view,
                                R.string.connection_timeout_message,
                                Snackbar.LENGTH_LONG);
                        snackbar.setAction(R.string.retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeOrderAndShowLoading(view, body, clearCart);
                            }
                        });
                        snackbar.show();
                    }
                });
    }

    private ResultCallback<Order> createPlaceOrderCallback(final View view,
                                                           final PlaceOrderBody body, final boolean clearCart) {
        return new ResultCallback<Order>() {
            @Override
            public void onSuccess(Order order) {
                // A hidden order or one without items shows a dialog whose OK button finishes this
                // activity. The cart clearing below still runs in that case.
                if(order.isvHide() || CollectionUtil.isNullOrEmpty(order.getOrderItems())){
                    showCancelableDialog(getString(R.string.info),
                            getString(R.string.confirmation_failed_desc_not_available),
                            getString(R.string.ok), "dialog_product_not_available", new DialogInterface
                            .OnClickListener() {
                                @Override public void onClick(DialogInterface dialog, int which) {
                                   finish();
                                }
                            });
                }else{
                    // Vendor 12 orders are looked up in the active transaction history first
                    if (order.getOrderItems().get(0).getItemVendorId() == 12) {
                        fetchTransactionHistory(KudoActivity.this, order.getCreatedAt());
                    } else {
                        // Any vendor other than 12, judged by the first order item only, opens the
                        // detail screen from the returned order.
                        openTransactionDetail(KudoActivity.this, order);
                    }
                }

                // When clearCart is true, three stores are emptied on every success: the CartUtil
                // cart, its wholesale schemes and the CartStore singleton.
                if (clearCart) {
                    CartUtil.clearCart();
                    CartUtil.clearWholesaleSchemes();
                    CartStore.getInstance().clear();
                }
            }

            @Override
            public void onError(int code, String message) {
                final String tag = TAG;
                // For code 2014 the message is parsed as a JSON object, and its "items" string
                // field is deserialized with Gson into MissingOrderItem entries. A message that is
                // not a JSON object only prints the exception and shows no dialog.
                if (code == 2014) {
                    try {
                        final JSONObject object = new JSONObject(message);
                        final Type type = new TypeToken<java.util.List<MissingOrderItem>>() {
                        }.getType();
                        final java.util.List<MissingOrderItem> items =
                            new Gson().fromJson(object.optString("items"), type);

                        if (!isStateSaved()) {
                            // The dialog receives the original body plus a listener that can
                            // re-place the order with an adjusted body, keeping the same clearCart
                            // value.
                            MissingOrderDialog.newInstance(
                                    createPlaceOrderListener(view, clearCart),
                                    body,
                                    items
                            ).show(getSupportFragmentManager(), "TAG_MISSING_ORDER");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (code == 2037) {
                    // For code 2037 no dialog is shown; a cart sync runs with the application's
                    // settings store.
                    new CartSyncTask(KudoActivity.this, application.getSettingsStore()).sync();
                } else if (code == 2008) {
                    showDialog(getString(R.string.info),
                            getString(R.string.confirmation_failed_desc_not_available),
                            getString(R.string.ok), "error_Dialog");
                } else if (code == 2055) {
                    // For code 2055 the OK button clears the cart and opens the main menu with the
                    // active transactions list on top.
                    showConfirmDialog(getString(R.string.oops),
                            getString(R.string.cart_is_double),
                            getString(R.string.ok), "error_Dialog",
                            new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            CartUtil.clearCart();
                            openMainMenuAndTransactions();
                        }
                    });
                } else if (code == 9001) {
                    // For code 9001 the server message is rendered as HTML under the
                    // transaction_not_enough title.
                    showHtmlDialog(getString(R.string.transaction_not_enough), message,
                            getString(R.string.continue_shopping), "error_Dialog");
                } else {
                    // Any other code shows both the numeric code and the raw message through the
                    // unexpected_response_format string.
                    showDialog(getString(R.string.oops),
                            getString(R.string.unexpected_response_format, code, message),
                            getString(R.string.ok), "error_Dialog");
                }
                // Runs after every branch, so the loading dialog is dismissed even when the chosen
                // branch shows nothing.
                refreshView();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure shows a generic error dialog, with no retry offered.
                showDialog(
                        getString(R.string.oops),
                        getString(R.string.generic_error_message),
                        getString(R.string.ok), "error_Dialog");
                refreshView();
            }
        };
    }

    public final void openMainMenuAndTransactions() {
        // Builds a two-entry stack. The main menu carries CLEAR_TOP and SINGLE_TOP, so an existing
        // instance is reused and activities above it are cleared, and the active transaction list
        // sits on top. IntentUtils.startActivities receives 1029 along with the list.
        ArrayList<Intent> intentList = new ArrayList<>();
        Intent main = new Intent(this, MainMenuNewActivity.class);
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intentList.add(main);
        intentList.add(ListActiveTransactionActivity_.builder(this).get());
        IntentUtils.startActivities(this, intentList, 1029);
    }

    public final MissingOrderDialog.MissingOrderCallback createPlaceOrderListener(final View view,
                                                               final boolean clearCart) {
        return new MissingOrderDialog.MissingOrderCallback() {
            // Re-places the order with the body the dialog hands back, going through the loading
            // dialog again.
            @Override public void onContinue(PlaceOrderBody body) {
                placeOrderAndShowLoading(view, body, clearCart);
            }

            // Declining clears the cart before the application opens checkout.
            @Override public void onCancel() {
                CartUtil.clearCart();
                application.openCheckout(KudoActivity.this);
            }
        };
    }

    public final void setupCartMenuIcon(Menu menu, int itemCount) {
        // BadgeStyles.RED is an enum constant, so setting its colors changes the shared style for
        // every later user of RED. The menu must contain R.id.action_cart for the badge update to
        // find its item.
        com.mikepenz.actionitembadge.library.ActionItemBadge.BadgeStyles badgeStyle = com.mikepenz.actionitembadge.library.ActionItemBadge.BadgeStyles.RED;
        badgeStyle.getStyle().setColor(ContextCompat.getColor(this, R.color.btn_negative));
        badgeStyle.getStyle().setColorPressed(ContextCompat.getColor(this, R.color.btn_negative_pressed));
        com.mikepenz.actionitembadge.library.ActionItemBadge.update(this,
                menu.findItem(R.id.action_cart), ContextCompat.getDrawable(this,
                        R.drawable.ic_action_cart), badgeStyle, itemCount);
    }

    public void onEvent(RetryCounter counter) {
        // A count of 1 calls openTimed and a count of 2 calls openIntTarget, each with the
        // counter's limit. Any other count does nothing.
        if (counter.getCount() == 1) {
            application.openTimed(this, false, counter.getLimit());
        } else if (counter.getCount() == 2) {
            application.openIntTarget(this, counter.getLimit());
        }
    }

    protected final void handleDialogResult(int which) {
        // Only the positive button matters. It starts a cart sync with a null callback and then
        // posts an EventMarker, so listeners hear of it before the sync finishes.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            new CartSyncTask(this, application.getSettingsStore()).syncWithCallback(null);

            EventBus.getDefault().post(new EventMarker());
        }
    }

    public void onEvent(final TextState state) {
        // The message depends on whether the state is active. The tag is the simple name of
        // KudoActivity for every subclass, and the dialog is gated by the paused flag like other
        // dialogs.
        showFragmentDialog(true, getString(R.string.oops), state.isActive() ? getString(R.string.maintenance_msg_eta) : getString
            (R.string.maintenance_msg), getString(R.string.ok), KudoActivity.class.getSimpleName(),
            new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    // NEW_TASK with CLEAR_TASK starts the maintenance screen in a fresh task and
                    // removes the current back stack, so Back cannot return to this activity.
                    MaintenanceActivity_.intent(KudoActivity.this)
                            .setEta(state.isActive())
                            .setTime(state.getText())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .start();
                }
            }, false);
    }

    /**
     * A listener that only posts a session event when any button is clicked.
     */
    private DialogInterface.OnClickListener defaultClickListener =
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SessionHelper.postSessionEvent();
            }
        };

    /**
     * Synchronized so concurrent first calls cannot create two handlers. The handler is bound to
     * the main looper whatever thread calls this.
     */
    protected final synchronized PausableHandler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new PausableHandler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public void showError(String messageText, int errorCode) {
        // Reads the paused flag directly rather than through isStateSaved. The fixed tag allows
        // only one error dialog at a time, so later errors are dropped while one is open.
        if (findFragmentByTag("standardized_api_error_dialog") == null && !paused) {
            final ErrorDialogFragment fragment =
                ErrorDialogFragment.newInstance(messageText, errorCode);
            fragment.show(getSupportFragmentManager(), "standardized_api_error_dialog");
        }
    }

    public void showMessage(String messageText) {
        // A content-view snackbar with no action and, through -1, the default line limit.
        showContentSnackbar(messageText, null,
                -1);
    }

    protected final void refreshCartOnCode(int errorCode) {
        // Only error code 33 clears the cartRefresher preferences; every other code is ignored.
        if (errorCode == 33) {
            cartRefresher.clear();
        }
    }

    static void fetchTransactionHistory(final KudoActivity activity, final Date date) {
        // The order's creation time is formatted with the full date and time pattern and passed
        // twice, together with the fixed paging and order arguments. The method is static and
        // takes the activity explicitly, so the callbacks reach it without an enclosing instance.
        final String transactionDate = DateUtil.formatDate(date, DateUtil.fullDateAndTimePattern);
        activity.application.getUserApi()
                .activeTransactionHistory(
                        1,
                        1,
                        "desc",
                        transactionDate,
                        transactionDate,
                        1
                )
                .enqueue(new ResultCallback<PageOrder>() {
                    @Override
                    public void onSuccess(PageOrder result) {
                        // A null or empty result opens nothing and only dismisses the loading
                        // dialog. Only the first entry is used.
                        if (result != null && !CollectionUtil.isNullOrEmpty(result.getData())) {
                            openTransactionDetail(activity, result.getData().get(0));
                        } else {
                            activity.refreshView();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On every failure path the loading dialog is dismissed first, then a
                        // generic dialog is shown. Unlike placing an order, no retry action is
                        // offered.
                        activity.refreshView();
                        activity.showDialog(
                                activity.getString(R.string.oops),
                                activity.getString(R.string.generic_error_message),
                                activity.getString(R.string.ok),
                                "error_Dialog");
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        activity.refreshView();
                        activity.showDialog(
                                activity.getString(R.string.oops),
                                activity.getString(R.string.generic_error_message),
                                activity.getString(R.string.ok),
                                "error_Dialog");
                    }
                }, new RetryCallback() {
                    @Override
                    public void onRetry() {
                        // A retry signal here only shows the no-internet dialog; the history
                        // request is not sent again.
                        activity.refreshView();
                        activity.showDialog(
                                activity.getString(R.string.oops),
                                activity.getString(R.string.no_internet_access),
                                activity.getString(R.string.ok),
                                "error_Dialog");
                    }

                    @Override
                    public void onCancel() {
                        activity.refreshView();
                        activity.showDialog(
                                activity.getString(R.string.oops),
                                activity.getString(R.string.connection_timeout_message),
                                activity.getString(R.string.ok),
                                "error_Dialog");
                    }
                });
    }

    static void openTransactionDetail(final KudoActivity activity, final Order order) {
        // Builds the back stack: the main menu, reused through CLEAR_TOP and SINGLE_TOP, then the
        // active transaction list only when AccountUtils.isTypeOne holds, and finally the detail
        // screen on top with the order wrapped by Parceler.
        ArrayList<Intent> intentList = new ArrayList<>();
        Intent main = new Intent(activity, MainMenuNewActivity.class);
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intentList.add(main);

        if (AccountUtils.isTypeOne()) {
            intentList.add(ListActiveTransactionActivity_.builder(activity).get());
        }
        intentList.add(ActiveTransactionDetailActivity_.intent(activity)
                .wrappedOrder(Parcels.wrap(order))
                .get());

        // Only on API level 19 exactly, the stack is launched through a one-shot PendingIntent
        // with request code 101 and sent at once. If the send throws CanceledException, the
        // exception is printed and no screen opens. Every other version starts the intents
        // directly through ContextCompat.startActivities.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            int intentId = 101;
            PendingIntent pendingIntent = PendingIntent.getActivities(activity, intentId,
                    intentList.toArray(new Intent[intentList.size()]), PendingIntent.FLAG_ONE_SHOT);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        } else {
            ContextCompat.startActivities(activity, intentList.toArray(new Intent[intentList.size()]));
        }
    }
}
