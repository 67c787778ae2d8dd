/*
 * Handles the server's reply to a flight order. onSuccess shows a dialog with two choices. The
 * positive button opens a stack of activities ending at the order detail, or a not-available
 * notice, depending on the order's isvHide flag. The negative button opens checkout. onError
 * clears the loading view, then chooses a reaction from the error code: a missing-items dialog
 * parsed from the response, an update check, a notice, a cart clear, or a generic message showing
 * the code and raw response. onFailure shows a generic error.
 */
package kudo.mobile.app.product.flight;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.MissingOrderDialog;
import kudo.mobile.app.base.UpdateChecker;
import kudo.mobile.app.entity.transaction.MissingOrderItem;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.mainmenu.feature.MainMenuNewActivity;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.transactions.ActiveTransactionDetailActivity_;
import kudo.mobile.app.transactions.active.ListActiveTransactionActivity_;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.CartUtil;
import kudo.mobile.app.util.IntentUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

final class FlightOrderDetailResultCallback implements ResultCallback<Order> {
    final FlightOrderDetailActivity activity;
    final View view;
    final PlaceOrderBody body;

    FlightOrderDetailResultCallback(FlightOrderDetailActivity activity, View view, PlaceOrderBody body) {
        this.activity = activity;
        this.view = view;
        this.body = body;
    }

    @Override
    public void onSuccess(final Order order) {
        ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(
            activity.getString(R.string.title_ticket_success_order),
            Html.fromHtml(
                activity.getString(R.string.message_success_order_info)),
                activity.getString(R.string.text_pay), activity.getString(R.string.back));
        confirmDialog.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // When isvHide is true, no screens are launched. The notice's button finishes
                    // this activity.
                    if (!order.isvHide()) {
                        ArrayList<Intent> intentList = new ArrayList<>();
                        Intent mainMenuIntent = new Intent(activity, MainMenuNewActivity.class);
                        // CLEAR_TOP with SINGLE_TOP reuses an existing main menu instance and
                        // removes the activities above it, so the new stack starts from the main
                        // menu.
                        mainMenuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intentList.add(mainMenuIntent);
                        // The active-transactions list goes between the main menu and the detail
                        // only when isTypeOne is true, so back from the detail returns to the list
                        // in that case.
                        if (AccountUtils.isTypeOne()) {
                            intentList.add(ListActiveTransactionActivity_.builder(activity).get());
                        }
                        intentList.add(ActiveTransactionDetailActivity_.intent(activity)
                            .wrappedOrder(Parcels.wrap(order)).get());
                        // The whole list is passed to the helper together with request code 101,
                        // with the order detail last.
                        IntentUtils.startActivities(activity, intentList, 101);
                    } else {
                        activity.showCancelableDialog(activity.getString(R.string.info),
                            activity.getString(R.string.confirmation_failed_desc_not_available),
                            activity.getString(R.string.ok),
                            "dialog_product_not_available",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.finish();
                                }
                            });
                    }
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    activity.application.openCheckout(activity);
                }
            }
        });
        confirmDialog.show(activity.getSupportFragmentManager(),
            "dialog_success_order_flight");
    }

    @Override
    public void onError(int code, String response) {
        String tag = FlightOrderDetailActivity.TAG;
        // Runs before any branch, so the loading state is cleared whatever the code.
        activity.refreshView();
        if (code == 2014) {
            try {
                // The whole response must be a JSON object, and its items field is read as a list
                // of MissingOrderItem. A JSONException is only printed, so no dialog appears for a
                // malformed body.
                JSONObject jsonObject = new JSONObject(response);

                Type listType = new TypeToken<List<MissingOrderItem>>() {
                }.getType();
                List<MissingOrderItem> list = new Gson().fromJson(jsonObject.optString("items"), listType);

                // The dialog receives a listener made with false, the original body and the parsed
                // list.
                MissingOrderDialog dialogFragment = MissingOrderDialog.newInstance(
                    activity.createPlaceOrderListener(view, false), body, list
                );
                dialogFragment.show(activity.getSupportFragmentManager(), "TAG_MISSING_ORDER");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

        } else if (code == 2037) {
            // Code 2037 shows no dialog here and runs UpdateChecker with the settings store
            // instead.
            new UpdateChecker(activity, activity.application.getSettingsStore()).check();
        } else if (code == 2008) {
            activity.showDialog(activity.getString(R.string.info),
                activity.getString(R.string.confirmation_failed_desc_not_available),
                activity.getString(R.string.ok), "error_Dialog");
        } else if (code == 2055) {
            activity.showConfirmDialog(activity.getString(R.string.oops),
                activity.getString(R.string.cart_is_double),
                activity.getString(R.string.ok), "error_Dialog",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cart is cleared before navigating, and only when the dialog's button
                        // is pressed.
                        CartUtil.clearCart();
                        activity.openMainMenuAndTransactions();
                    }
                });
        } else {
            // Any other code, for example 500, puts that number and the raw response text into the
            // message.
            activity.showDialog(activity.getString(R.string.oops),
                activity.getString(R.string.unexpected_response_format, code, response),
                activity.getString(R.string.ok), "error_Dialog");
        }
    }

    @Override
    public void onFailure(Throwable fault) {
        // Unlike onError, the dialog is requested before refreshView runs.
        activity.showDialog(activity.getString(R.string.oops),
            activity.getString(R.string.generic_error_message),
            activity.getString(R.string.ok), "error_Dialog");
        activity.refreshView();
    }
}
