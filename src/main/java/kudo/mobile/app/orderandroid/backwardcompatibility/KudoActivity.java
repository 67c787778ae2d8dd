/*
 * Base activity that stops fragment and dialog work once the instance state is saved, handles
 * event-bus events, and places orders. stateSaved becomes true in onSaveInstanceState, onPause and
 * onStop, and false only in onResumeFragments. The dialog helpers check it and skip showing while
 * it is true, and the PausableHandler is paused and resumed at the same points. The activity
 * registers with EventBus in onResume and unregisters in onPause, so the onEvent handlers run only
 * while it is resumed. placeOrder logs an analytics event and shows the "loading" dialog. It then
 * sends the order through orderService, and the callbacks route to checkout, a dialog or another
 * screen, mostly closing the loading dialog with resetForm.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.activity.ActivityConstants;
import kudo.mobile.app.common.activity.DetectedActivityHolder;
import kudo.mobile.app.common.activity.RetryCounter;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.common.util.DateUtils;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.transaction.MissingOrderItem;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.event.TextState;
import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.ui.CustomAlertDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * <p>Activity base, digunakan untuk mengatur aktivitas secara general pada seluruh
 * titik dimana activity ini digunakan</p>
 */
public abstract class KudoActivity extends AppCompatActivity implements ActivityHost {

    private static final String TAG = "KudoActivity";

    /**
     * Receives the "place_order" event in placeOrder.
     */
    protected FirebaseAnalytics firebaseAnalytics;

    /**
     * Supplies the order and page requests and the UI hooks that run after a successful order.
     */
    public OrderView orderService;
    public AnalyticsTracker analyticsTracker;
    public Navigator orderNavigator;
    protected ContextStringResolver stringResolver;

    // inizialize boolean to check when activity is paused, to avoid fragment transaction when saved instance.
    protected boolean stateSaved;

    /**
     * Created lazily by getMainHandler on the main looper, paused whenever state is saved, resumed
     * in onResumeFragments and nulled in onDestroy, so the next getMainHandler call builds a new
     * one.
     */
    protected PausableHandler mainHandler;

    /**
     * Clears the navigator session when the dialog button it is attached to is pressed.
     */
    private DialogInterface.OnClickListener clickListener = this::onConfirmDialog;

    private void onConfirmDialog(DialogInterface dialog, int which) {
        orderNavigator.clearSession();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // always set the stateSaved to true because it's saving the activity state
        stateSaved = true;
        // after detect the activity state saved, we need to pause the handler, it should not executing new fragment transaction anymore
        // if the handler posting the new fragment transaction, it will crash because it's already saving the instance state
        if (mainHandler != null) mainHandler.pause();
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onPause() {
        // The flag and the handler pause are set before super.onPause. Unregistering from the bus
        // stops events from reaching a paused activity.
        stateSaved = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mainHandler != null) mainHandler.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        stateSaved = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mainHandler = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check avoids a second register call, which EventBus rejects, when
        // onResume runs again without a matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //region Crashlytics
        if (!"release".equals("debug")) {
            // The condition compares two fixed, different strings, so it is always true and the
            // screen's class name is recorded on every resume.
            Crashlytics.setString(getString(R.string.crashlytics_key_screen), getClass().getSimpleName());
        }
        //endregion
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Fragments are resumed by this point, so fragment transactions are allowed again, and the
        // paused handler can release its queued work.
        stateSaved = false;
        if (mainHandler != null) mainHandler.resume();
    }


    /**
     * Does nothing when there is no support action bar. Either way the Up button is enabled, and
     * the custom view variant shows the title in its own TextView.
     */
    public final void setActionBarTitle(String title, boolean showCustomView) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            if (showCustomView) {
                LayoutInflater inf = LayoutInflater.from(KudoActivity.this);
                View customView = inf.inflate(R.layout.actionbar_custom_title, null);
                TextView tv = (TextView) customView.findViewById(R.id.actionbar_title);
                ab.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
                ab.setDisplayShowCustomEnabled(true);
                tv.setText(title);
                tv.requestFocus();
                tv.setSelected(true);
            } else {
                ab.setTitle(title);
            }
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Goes through showDialogWithListener and showOptionDialog to showDialogInternal, with an
     * image, the full layout and no click listener.
     */
    public final void showConfirmDialog(CharSequence title, CharSequence message, CharSequence button, String tag) {
        showDialogWithListener(title, message, button, tag, null);
    }

    public final void showDialogWithListener(CharSequence title, CharSequence message, CharSequence button, String tag,
                                       DialogInterface.OnClickListener listener) {
        showOptionDialog(title, message, button, tag, listener);
    }

    public final void showOptionDialog(CharSequence title, CharSequence message, CharSequence button, String tag,
                                       DialogInterface.OnClickListener listener) {
        showDialogInternal(true, title, message, button, tag, listener, false);
    }

    /**
     * While stateSaved is true the dialog is dropped rather than queued, because showing a
     * DialogFragment after the state is saved would throw.
     */
    public void showDialogInternal(boolean withImage, CharSequence title, CharSequence message, CharSequence positiveLabel, String tag,
                                   DialogInterface.OnClickListener listener, boolean simpleLayout) {
        if (!stateSaved) {
            CustomAlertDialogFragment.newInstanceWithImage(withImage, title, message, positiveLabel, listener, simpleLayout)
                    .show(getSupportFragmentManager(), tag);
        }
    }

    /**
     * The message is parsed with Html.fromHtml, so server text with markup, as for error code
     * 9001, is shown formatted.
     */
    public final void showHtmlDialog(CharSequence title, CharSequence message, CharSequence button, String tag) {
        if (!stateSaved) {
            MessageDialogFragment.newInstance(title, Html.fromHtml(message.toString()), button)
                    .show(getSupportFragmentManager(), tag);
        }
    }

    public void showDialogWithCancel(boolean withImage, CharSequence title, CharSequence message,
                                     CharSequence button, String tag, DialogInterface.OnClickListener listener, boolean simpleLayout, boolean withNegativeButton) {
        if (!stateSaved) {
            CustomAlertDialogFragment.newInstanceFull(withImage, title, message, button, listener, simpleLayout, withNegativeButton).show(getSupportFragmentManager(), tag);
        }
    }

    @Override
    public final boolean isStateSaved() {
        return stateSaved;
    }

    /**
     * An action is added only when actionLabel is non-empty. Without a listener, the action just
     * dismisses the snackbar.
     */
    private void showSnackbar(View anchor, String message, int duration, int reserved, final String actionLabel, final View.OnClickListener action) {
        final Snackbar snackbar = Snackbar.make(anchor, message, duration);
        if (!TextUtils.isEmpty(actionLabel)) {
            if (action != null) {
                snackbar.setAction(actionLabel, action);
            } else {
                snackbar.setAction(actionLabel, new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
            }
        }

        snackbar.show();
    }

    public final void showSnackbarMessage(String msg) {
        // The content root serves as the anchor; if it is not found, no snackbar is shown.
        // Duration 0 is Snackbar.LENGTH_LONG.
        final View v = findViewById(android.R.id.content);
        if (v != null) {
            showSnackbarWithDuration(v, msg, null, null, 0);
        }
    }

    public final void showSnackbarDefault(View anchor, String message) {
        // A null listener here yields an OK action that only dismisses.
        showSnackbarAction(anchor, message, getString(R.string.button_ok), null);
    }

    public final void showSnackbarAction(View anchor, String message, String actionLabel, View.OnClickListener action) {
        showSnackbarWithDuration(anchor, message, actionLabel, action, 0);
    }

    public final void showSnackbarWithDuration(View anchor, String message, String actionLabel, View.OnClickListener action, int duration) {
        showSnackbar(anchor, message, duration, -1, actionLabel, action);
    }

    public void onEvent(ActivityConstants activityConstants) {
        // Every ActivityConstants event received while resumed shows the same short
        // connection-error toast, whatever its value.
        Toast.makeText(this, getString(R.string.error_connection), Toast.LENGTH_SHORT).show();
    }

    public void onEvent(DetectedActivityHolder holder) {
         orderService.showDetectedActivity(holder);
    }

    /**
     * An existing "loading" fragment is reused and given the new message, so repeated calls do not
     * stack dialogs.
     */
    public final synchronized void showLoading(final CharSequence message) {
        if (!stateSaved) {
            LoadingDialogFragment loadingDialogFragment =
                    (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag("loading");
            if (loadingDialogFragment == null) {
                final LoadingDialogFragment newDialog = LoadingDialogFragment.newInstance(message);
                if (!stateSaved) {
                    newDialog.show(getSupportFragmentManager(), "loading");
                }
            } else {
                loadingDialogFragment.updateMessage(message);
            }
        }
    }

    public final void resetForm() {
        LoadingDialogFragment frag =
                (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag("loading");
        if (frag != null) {
            // dismissAllowingStateLoss lets the loading dialog close even after the state has been
            // saved, where a plain dismiss would throw.
            frag.dismissAllowingStateLoss();
        }
    }

    /**
     * Returns null when state is saved, so callers must handle null.
     */
    public final SimpleDialog showProgressDialog(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText, int iconRes, String tag) {
        if (stateSaved) return null;
        final SimpleDialog simpleDialog = SimpleDialog.newInstance(title, message, okText, cancelText, iconRes);
        simpleDialog.show(getSupportFragmentManager(), tag);
        return simpleDialog;
    }

    public final void dismissDialog(DialogInterface dialog) {
        if (dialog == null) return;
        dialog.dismiss();
    }

    public final Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }


    public final void placeOrder(final View v, final PlaceOrderBody body) {
        Bundle bundle = new Bundle();
        // Records the isSelectionValid result as the string "true" or "false".
        bundle.putString("leanplum_terracota", String.valueOf(orderService.isSelectionValid()));
        firebaseAnalytics.logEvent("place_order", bundle);
        placeOrderAndShow(v, body, true);
    }

    public final void placeOrderAndShow(View v, PlaceOrderBody body, boolean showProg) {
        showLoading(getString(R.string.loading_place_order));
        requestSignedOrder(v, body, showProg);
    }

    private void requestSignedOrder(final View view, final PlaceOrderBody body, final boolean showProgress) {
        // Create request based on whether to use MS version or not
        String endpoint = (orderService.isSelectionValid()) ? "msorder/store/sig" : "order/store/sig";

        // The endpoint is chosen above by isSelectionValid. Retry and cancel both close the
        // loading dialog and offer a long snackbar whose action calls placeOrderAndShow again with
        // the same view, body and flag.
        orderService.placeOrder(endpoint, body)
                .enqueue(createOrderCallback(view, body, showProgress), new RetryCallback() {
                    @Override
                    public final void onRetry() {
                        resetForm();
                        Snackbar
                                .make(view, R.string.error_request_failed, Snackbar.LENGTH_LONG)
                                .setAction(R.string.action_retry, v ->
                                        placeOrderAndShow(view, body, showProgress))
                                .show();
                    }

                    @Override
                    public final void onCancel() {
                        resetForm();
                        // Cancel differs from retry only in showing the connection-error text
                        // instead of request-failed.
                        Snackbar
                                .make(view, R.string.error_connection, Snackbar.LENGTH_LONG)
                                .setAction(R.string.action_retry, view1 -> placeOrderAndShow(view, body, showProgress))
                                .show();
                    }
                });
    }

    private ResultCallback<Order> createOrderCallback(final View anchor, final PlaceOrderBody body, final boolean showProgress) {
        return new ResultCallback<Order>() {
            @Override
            public final void onSuccess(Order result) {
                Order order = result;
                // The order counts as unavailable when the vHide flag is set or its item list is
                // null or empty. That shows a dialog whose button finishes the activity.
                boolean isOrderItemNull = order.getOrderItems() == null || order.getOrderItems().isEmpty();
                boolean isNotAvailableOrResellerOff = order.isvHide() || isOrderItemNull;


                if (!isNotAvailableOrResellerOff) {
                    // Only the first item's vendor id is checked. For 12, the order is fetched
                    // again from the order page list instead of being opened directly.
                    int orderVendorId = order.getOrderItems().get(0).getItemVendorId();
                    if (orderVendorId == 12) {
                        // The creation date is formatted with format_order_date and used as both
                        // ends of the page query, so only that date's orders come back, and the
                        // first is opened.
                        String orderDate = DateUtils.formatDateWithPattern(KudoActivity.this, order.getCreatedAt(),
                                getString(R.string.format_order_date));

                        // make request to fetch Page Orders and get first order item
                        orderService.fetchPageOrders("desc", orderDate, orderDate)
                                .enqueue(new ResultCallback<PageOrder>() {
                                           @Override
                                           public void onSuccess(PageOrder result) {
                                               PageOrder orders = result;
                                               // An empty page opens nothing and only closes the loading dialog.
                                               if (orders != null && !orders.getData().isEmpty()) {
                                                   Order orderFromList = orders.getData().get(0);
                                                   Parcelable parcel = Parcels.wrap(orderFromList);
                                                   orderNavigator.openCheckoutParcel(KudoActivity.this, parcel);
                                               } else {
                                                   resetForm();
                                               }
                                           }

                                           @Override
                                           public void onError(int code, String message) {
                                               resetForm();
                                               showConfirmDialog(getString(R.string.title_error), getString(R.string.error_general), getString(R.string.button_ok), "error_Dialog");
                                           }

                                           @Override
                                           public void onFailure(Throwable t) {
                                               resetForm();
                                               showConfirmDialog(getString(R.string.title_error), getString(R.string.error_general), getString(R.string.button_ok), "error_Dialog");
                                           }
                                       }, new RetryCallback() {
                                           @Override
                                           public void onRetry() {
                                               resetForm();
                                               showConfirmDialog(getString(R.string.title_error), getString(R.string.error_request_failed), getString(R.string.button_ok), "error_Dialog");
                                           }

                                           @Override
                                           public void onCancel() {
                                               resetForm();
                                               showConfirmDialog(getString(R.string.title_error), getString(R.string.error_connection), getString(R.string.button_ok), "error_Dialog");
                                           }
                                       }
                                );
                    } else {
                        // For any other vendor id, the returned order goes straight to checkout.
                        Parcelable parcel = Parcels.wrap(order);
                        orderNavigator.openCheckoutParcel(KudoActivity.this, parcel);
                    }
                } else {
                    showOptionDialog(getString(R.string.title_product_unavailable), getString(R.string.message_product_unavailable), getString(R.string.button_ok),
                            "dialog_product_not_available",
                            (dialog, which) -> finish());
                }

                // These three hooks run after every success branch, including the unavailable
                // dialog. For vendor 12 they run before the page fetch has answered.
                if (showProgress) {
                    orderService.onCloseRequested();
                    orderService.showLoadingMore();
                    orderService.showRetry();
                }
            }

            @Override
            public final void onError(int code, String result) {
                final String errorResult = result;
                // Code 2014 reads the error body as JSON and decodes its "items" string with Gson
                // into MissingOrderItem entries for the dialog. Its onOrderUpdated call places the
                // order again with the edited body. If the JSON fails to parse, only the stack
                // trace is printed and no dialog appears.
                if (code == 2014) {
                    try {
                        JSONObject objectJson = new JSONObject(errorResult);
                        Type type = new TypeToken<List<MissingOrderItem>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<MissingOrderItem> items = gson.fromJson(objectJson.optString("items"), type);
                        MissingItemsDialog.newInstance(new MissingItemsDialog.MissingItemsListener() {
                            @Override
                            public final void onOrderUpdated(PlaceOrderBody body) {
                                placeOrderAndShow(anchor, body, showProgress);
                            }

                            @Override
                            public final void onConfirm() {
                                orderService.onCloseRequested();
                                orderNavigator.openCheckout(KudoActivity.this);
                            }
                        }, body, items).show(getSupportFragmentManager(), "TAG_MISSING_ORDER");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (code == 2037) {
                    orderNavigator.openRequest((ActivityHost) KudoActivity.this);
                } else if (code == 2008) {
                    showConfirmDialog(getString(R.string.title_product_unavailable), getString(R.string.message_product_unavailable), getString(R.string.button_ok), "error_Dialog");
                } else if (code == 2055) {
                    showDialogWithListener(getString(R.string.title_error), getString(R.string.message_order_declined), getString(R.string.button_ok), "error_Dialog",
                            (dialog, which) -> {
                                orderService.onCloseRequested();
                                navigateToOrderList();
                            });
                } else if (code == 9001) {
                    // For code 9001 the error body itself is shown as HTML.
                    showHtmlDialog(getString(R.string.title_order_notice), errorResult, getString(R.string.button_close), "error_Dialog");
                } else {
                    // Codes not matched above show the numeric code and the body together through
                    // error_with_code.
                    showConfirmDialog(getString(R.string.title_error), getString(R.string.error_with_code, code, errorResult), getString(R.string.button_ok), "error_Dialog");
                }

                // The loading dialog is closed after whichever error branch ran.
                resetForm();
            }

            @Override
            public final void onFailure(Throwable t) {
                showConfirmDialog(getString(R.string.title_error), getString(R.string.error_general), getString(R.string.button_ok), "error_Dialog");
                resetForm();
            }
        };
    }

    public final void navigateToOrderList() {
        orderNavigator.openWallet(this);
    }

    public final void navigateToOrderDetail() {
        orderNavigator.openRewards(this);
    }

    public void onEvent(RetryCounter retryCounter) {
        // A count of 1 opens the tabbed screen and 2 opens the int target, both with the counter's
        // limit; any other count does nothing.
        if (retryCounter.getCount() == 1) {
            orderNavigator.openTabbed(this, false, retryCounter.getLimit());
        } else if (retryCounter.getCount() == 2) {
            orderNavigator.openIntTarget(this, retryCounter.getLimit());
        }
    }

    public void onEvent(TextState event) {
        final TextState state = event;
        // The message depends on isActive. Confirming opens the filter screen with the same state,
        // and the class name serves as the fragment tag.
        showDialogInternal(true, getString(R.string.title_error), (state.isActive() ? getString(R.string.message_state_active)
                : getString(R.string.message_state_inactive)), getString(R.string.button_ok), KudoActivity.class.getSimpleName(), (dialog, which) -> onSessionDialogConfirm(state, dialog, which), false);
    }

    private void onSessionDialogConfirm(TextState state, DialogInterface dialog, int which) {
        orderNavigator.openFilter(KudoActivity.this, state);
    }

    /**
     * The method is synchronized so that two callers cannot each create a handler when mainHandler
     * is null.
     */
    public final synchronized PausableHandler getMainHandler() {
        if (mainHandler == null) mainHandler = new PausableHandler(Looper.getMainLooper());
        return mainHandler;
    }

    public void setSelectedOption(String errorType, int errorCode) {
        final Fragment errorFragment = findFragmentByTag("standardized_api_error_dialog");
        // The fragment tag keeps a single standardized error dialog on screen; further calls while
        // one exists, or while state is saved, show nothing.
        if (errorFragment == null && !stateSaved) {
            ErrorDialogFragment.newInstanceWithCode(errorType, errorCode)
                    .show(getSupportFragmentManager(), "standardized_api_error_dialog");
        }
    }

    public final void showMessage7(String message) {
        showSnackbarMessage(message);
    }
}
