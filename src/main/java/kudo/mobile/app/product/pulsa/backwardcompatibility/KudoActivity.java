/*
 * Base activity that keeps a paused flag through its lifecycle callbacks and uses it to skip
 * showing dialogs and the loading dialog once fragment state may already be saved. It also shows
 * snackbars, handles EventBus events and places orders. submitOrder sends the body through
 * OrderApi to an endpoint chosen by Settings2, then routes the reply: a hidden or empty order ends
 * the screen, an order whose first item has vendor id 12 takes a follow-up page-order lookup, and
 * any other order opens checkout. Server error codes lead to dialogs, a missing-items resubmit, or
 * navigation. Network retry and cancel offer a snackbar that resubmits the same body.
 */
package kudo.mobile.app.product.pulsa.backwardcompatibility;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.common.activity.ActivityConstants;
import kudo.mobile.app.common.activity.RetryCounter;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.common.util.DateSymbols;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.transaction.MissingOrderItem;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.product.pulsa.R;
import kudo.mobile.app.product.pulsa.toggle.ToggleProvider;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.ui.CustomAlertDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

public abstract class KudoActivity extends AppCompatActivity
  implements ActivityHost {

  static final String TAG = "KudoActivity";

  protected Navigator navigator;

  protected OrderApi orderApi;

  /**
   * Paused and resumed alongside the activity and set to null in onDestroy, so every use checks it
   * for null first.
   */
  protected PausableHandler lifecycle;

  /**
   * After a successful checkout order, submitOrder hides, shows and then resets this. It is also
   * hidden when the missing-items dialog is cancelled or a rejected order is acknowledged.
   */
  protected ProgressController progress;

  /**
   * Supplies the date pattern used to build the filter for the follow-up page-order lookup.
   */
  ContextStringProvider resourceProvider;

  /**
   * ensureLoggedIn clears the navigator session when this toggle reports enabled.
   */
  ToggleProvider session;

  /**
   * Set to true in onPause, onStop and onSaveInstanceState, and to false in onResumeFragments.
   * While it is true, the dialog and loading helpers show nothing, and isStateSaved returns it.
   */
  protected boolean paused;

  /**
   * Its msorder flag picks which store endpoint submitOrder posts to.
   */
  Settings2 settings;

  /**
   * Sets the flag before super saves state. DialogFragment.show commits a transaction, and a
   * commit after this point would throw.
   */
  @Override protected void onSaveInstanceState(Bundle outState) {
    paused = true;
    if (lifecycle != null) {
      lifecycle.pause();
    }
    super.onSaveInstanceState(outState);
  }

  /**
   * Unregisters from the default EventBus so the onEvent handlers get nothing while the activity
   * is in the background. The isRegistered check keeps a repeated pause from unregistering twice.
   */
  @Override protected void onPause() {
    paused = true;
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    if (lifecycle != null) {
      lifecycle.pause();
    }
    super.onPause();
  }

  @Override protected void onStop() {
    paused = true;
    super.onStop();
  }

  /**
   * Drops the handler so any later lifecycle callback skips it.
   */
  @Override protected void onDestroy() {
    lifecycle = null;
    super.onDestroy();
  }

  /**
   * Registers again on each return to the foreground. The isRegistered check avoids EventBus's
   * error on registering the same subscriber twice.
   */
  @Override protected void onResume() {
    super.onResume();

    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    // Build-type check; tags crash reports with the current screen.
    if (!"release".equals("debug")) {
      Crashlytics.setString(getString(R.string.crash_key_screen), getClass().getSimpleName());
    }
  }

  /**
   * The flag is cleared here rather than in onResume because fragment transactions are allowed
   * only once the fragments have resumed.
   */
  @Override protected void onResumeFragments() {
    super.onResumeFragments();
    paused = false;
    if (lifecycle != null) {
      lifecycle.resume();
    }
  }

  /**
   * A one-button dialog with no listener. It passes through showDialogWithListener and
   * dispatchDialog to showDialogFragment, so all of them share the single paused check made there.
   */
  public final void showDialog(final CharSequence title, final CharSequence message,
    final CharSequence yesText, final String TAG) {
    showDialogWithListener(title, message, yesText, TAG, null);
  }

  public final void showDialogWithListener(final CharSequence title, final CharSequence message,
    final CharSequence yesText, final String TAG,
    DialogInterface.OnClickListener onClickListener) {
    dispatchDialog(title, message, yesText, TAG, onClickListener);
  }

  public final void dispatchDialog(CharSequence title, CharSequence message, CharSequence yesText,
    String TAG, DialogInterface.OnClickListener onClickListener) {
    showDialogFragment(title, message, yesText, TAG, onClickListener);
  }

  /**
   * While paused, the request is dropped, not queued. TAG is the tag the dialog gets in the
   * fragment manager.
   */
  public final void showDialogFragment(CharSequence title, CharSequence message, CharSequence yesText,
    String TAG, DialogInterface.OnClickListener onClickListener) {
    if (!paused) {
      final CustomAlertDialogFragment quickConfirmationDialogFragment =
        CustomAlertDialogFragment.newInstanceWithImage(true, title, message, yesText,
          onClickListener, false);
      quickConfirmationDialogFragment.show(getSupportFragmentManager(), TAG);
    }
  }

  /**
   * Parses the message as HTML into a Spanned for ConfirmDialogFragment; submitOrder uses this for
   * error code 9001. The message must not be null because toString is called on it.
   */
  public final void showHtmlDialog(final CharSequence title, final CharSequence message,
    final CharSequence yesText, final String TAG) {
    if (!paused) {
      final Spanned spanned;
      String strSpanned;

      strSpanned = message.toString();
      spanned = Html.fromHtml(strSpanned);
      ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(title, spanned, yesText);
      dialog.show(getSupportFragmentManager(), TAG);
    }
  }

  /**
   * Two-button variant: each listener goes to its button, and nothing is shown while paused.
   */
  public final void showConfirmDialog(final CharSequence title, final CharSequence message,
    final CharSequence yesText, final CharSequence noText, final String TAG,
    DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
    if (!paused) {
      final CustomAlertDialogFragment quickConfirmationDialogFragment =
        CustomAlertDialogFragment.newInstanceWithTwoButtons(title, message, yesText, noText,
          positiveListener, negativeListener);
      quickConfirmationDialogFragment.show(getSupportFragmentManager(), TAG);
    }
  }

  /**
   * Returns the paused flag, so this is also true after onPause or onStop, not only after state is
   * saved.
   */
  @Override public final boolean isStateSaved() {
    return paused;
  }

  /**
   * The action button is added only when actionMessage is non-empty. Without a listener, the
   * action just dismisses the snackbar.
   */
  private void showSnackbar(View parent, String message, final int duration, int backgroundColor,
    String actionMessage, final View.OnClickListener onClickListener) {

    final Snackbar snackbar = Snackbar.make(parent, message, duration);

    if (!TextUtils.isEmpty(actionMessage)) {
      if (onClickListener != null) {
        snackbar.setAction(actionMessage, onClickListener);
      } else {
        snackbar.setAction(actionMessage, new View.OnClickListener() {
          @Override public void onClick(View v) {
            snackbar.dismiss();
          }
        });
      }
    }
    snackbar.show();
  }

  /**
   * Anchors the snackbar on the content root and shows nothing if that root is missing. A duration
   * of 0 equals Snackbar.LENGTH_LONG.
   */
  public final void showSnackbarMessage(String message, String actionMessage) {
    View mainView = findViewById(android.R.id.content);
    if (mainView != null) {
      showSnackbarWithAction(mainView, message, actionMessage, null, 0);
    }
  }

  public final void showSnackbarWithAction(View parent, String message, String actionMessage,
    View.OnClickListener onClickListener, int duration) {
    showSnackbar(parent, message, duration, -1, actionMessage, onClickListener);
  }

  /**
   * EventBus delivers this only while the activity is registered, between onResume and onPause.
   * Any ActivityConstants event shows the network-unavailable toast, whatever its value.
   */
  public void onEvent(ActivityConstants constants) {
    Toast.makeText(this, getString(R.string.message_network_unavailable), Toast.LENGTH_SHORT).show();
  }

  /**
   * If a fragment tagged "loading" already exists, only its text is updated, so repeated calls
   * reuse the same dialog. The method is synchronized on the activity.
   */
  public final synchronized void showLoading(CharSequence message) {
    if (!paused) {
      LoadingDialogFragment loading =
        (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag("loading");
      if (loading == null) {
        loading = LoadingDialogFragment.newInstance(message);
        if (!paused) {
          loading.show(getSupportFragmentManager(), "loading");
        }
      } else {
        loading.updateMessage(message);
      }
    }
  }

  /**
   * Uses dismissAllowingStateLoss so it still works after state is saved, unlike the show paths,
   * which are skipped while paused. Does nothing when no loading fragment is found.
   */
  public final void hideLoading() {
    final LoadingDialogFragment loading =
      (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag("loading");
    if (loading != null) {
      loading.dismissAllowingStateLoss();
    }
  }

  /**
   * When the toggle is enabled, clears the navigator session and returns true. Otherwise it
   * returns false and changes nothing.
   */
  public final boolean ensureLoggedIn() {
    if (session.isEnabled()) {
      navigator.clearSession();
      return true;
    }

    return false;
  }

  /**
   * view anchors the retry snackbars and is passed on to every resubmit. isCheckout decides
   * whether the progress controller is cycled after success.
   */
  public final void submitOrder(final View view, final PlaceOrderBody body, final boolean isCheckout) {
    showLoading(getString(R.string.loading_place_order));
    // The chosen path goes to placeOrder as its first argument.
    String mPostStore =
      settings.isMsOrderEnabled() ? "msorder/store/sig" : "order/store/sig";

    orderApi.placeOrder(mPostStore, body).enqueue(new ResultCallback<Order>() {
      @Override public void onSuccess(final Order pOrder) {
        // A hidden order, or one with null or empty items, shows the unavailable dialog, and
        // pressing its button finishes the activity.
        if (pOrder.isvHide() || pOrder.getOrderItems() == null || pOrder.getOrderItems()
          .isEmpty()) {
          hideLoading();
          dispatchDialog(getString(R.string.title_product_unavailable),
            getString(R.string.message_product_unavailable),
            getString(R.string.button_ok), "dialog_product_not_available",
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                finish();
              }
            });
        } else if (pOrder.getOrderItems().get(0).getItemVendorId() == 12) {
          final String strRes = resourceProvider.getString(R.string.format_order_date);
          final SimpleDateFormat dateFormat = new SimpleDateFormat(strRes, Locale.getDefault());
          dateFormat.setDateFormatSymbols(DateSymbols.getSymbols(KudoActivity.this));
          // The device's default time zone is used, so the filter string depends on device
          // settings.
          dateFormat.setTimeZone(TimeZone.getDefault());
          final String finalFilterDate = dateFormat.format(pOrder.getCreatedAt());
          orderApi.fetchPageOrders("desc", finalFilterDate, finalFilterDate)
            .enqueue(new ResultCallback<PageOrder>() {
              @Override public void onSuccess(PageOrder pPageOrder) {
                hideLoading();
                // A null or empty page opens nothing and shows the error dialog.
                if (pPageOrder != null && pPageOrder.getData() != null && !pPageOrder.getData()
                  .isEmpty()) {
                  navigator.openCheckoutParcel(KudoActivity.this,
                    Parcels.wrap(pPageOrder.getData().get(0)));
                } else {
                  showDialog(getString(R.string.title_error),
                    getString(R.string.message_request_failed),
                    getString(R.string.button_ok),
                    "error_Dialog");
                }
              }

              @Override public void onError(int pCode, String pMessage) {
                hideLoading();
                showDialog(getString(R.string.title_error),
                  getString(R.string.message_request_failed),
                  getString(R.string.button_ok),
                  "error_Dialog");
              }

              @Override public void onFailure(Throwable throwable) {
                hideLoading();
                showDialog(getString(R.string.title_error),
                  getString(R.string.message_request_failed),
                  getString(R.string.button_ok),
                  "error_Dialog");
              }
            }, new RetryCallback() {
              // Unlike the outer retry, this path offers no resubmit; it only shows a connection
              // error dialog.
              @Override public void onRetry() {
                hideLoading();
                showDialog(getString(R.string.title_error),
                  getString(R.string.message_connection_error),
                  getString(R.string.button_ok),
                  "error_Dialog");
              }

              @Override public void onCancel() {
                hideLoading();
                showDialog(getString(R.string.title_error), getString(R.string.message_network_unavailable),
                  getString(R.string.button_ok),
                  "error_Dialog");
              }
            });
        } else {
          hideLoading();
          // Any other order opens checkout with the placed order itself.
          navigator.openCheckoutParcel(KudoActivity.this, Parcels.wrap((pOrder)));
        }

        // This runs after whichever branch above was taken, including the unavailable one, and
        // before the vendor-12 lookup returns.
        if (isCheckout) {
          progress.hideProgress();
          progress.showProgress();
          progress.resetProgress();
        }
      }

      // pMessage carries the error body. Each branch handles one server code, and every branch
      // reaches hideLoading at the end.
      @Override public void onError(final int pCode, String pMessage) {
        // For 2014 the message is JSON whose items field is a list of MissingOrderItem. Submitting
        // the dialog calls submitOrder again with the adjusted body, the same view and the same
        // isCheckout, while cancelling returns to checkout.
        if (pCode == 2014) {
          final JSONObject jsonObject;
          try {
            jsonObject = new JSONObject(pMessage);
            final Type type = new TypeToken<List<MissingOrderItem>>() {
            }.getType();
            final List<MissingOrderItem> missingOrderItemList =
              new Gson().fromJson(jsonObject.optString("items"), type);
            MissingItemsDialog.newInstance(new MissingItemsDialog.Listener() {
              @Override public void onSubmit(PlaceOrderBody placeOrderBody) {
                submitOrder(view, placeOrderBody, isCheckout);
              }

              @Override public void onCancel() {
                progress.hideProgress();
                navigator.openCheckout(KudoActivity.this);
              }
            }, body, missingOrderItemList).show(getSupportFragmentManager(), "TAG_MISSING_ORDER");
          } catch (JSONException e) {
            // On a JSON parse error no dialog appears, but loading is still hidden below.
            e.printStackTrace();
          }
        } else if (pCode == 2037) {
          // Code 2037 opens the request screen without a dialog.
          navigator.openRequest(KudoActivity.this);
        } else if (pCode == 2008) {
          showDialog(getString(R.string.title_product_unavailable), getString(R.string.message_product_unavailable),
            getString(R.string.button_ok), "error_Dialog");
        } else if (pCode == 2055) {
          // Code 2055 waits for the user to confirm, then hides progress and goes home.
          showDialogWithListener(getString(R.string.title_error),
            getString(R.string.message_order_rejected),
            getString(R.string.button_ok), "error_Dialog",
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                progress.hideProgress();
                openHome();
              }
            });
        } else if (pCode == 9001) {
          showHtmlDialog(getString(R.string.title_order_notice),
            pMessage,
            getString(R.string.button_dismiss),
            "error_Dialog");
        } else {
          // Any other code fills the error format with the code and the message, for example code
          // 500 with its server text.
          showDialog(getString(R.string.title_error),
            getString(R.string.message_error_with_code,
              pCode, pMessage),
            getString(R.string.button_ok),
            "error_Dialog");
        }

        // Runs after the dialog or navigation has been requested, for every code.
        hideLoading();
      }

      @Override public void onFailure(Throwable throwable) {
        showDialog(getString(R.string.title_error),
          getString(R.string.message_request_failed),
          getString(R.string.button_ok),
          "error_Dialog");
        hideLoading();
      }
    }, new RetryCallback() {
      // Both retry and cancel hide loading and offer a retry action that calls submitOrder with
      // the unchanged body, restarting the flow from the loading dialog.
      @Override public void onRetry() {
        hideLoading();
        final Snackbar snackbar =
          Snackbar.make(view, R.string.message_connection_error, Snackbar.LENGTH_LONG);

        snackbar.setAction(R.string.action_retry, new View.OnClickListener() {
          @Override public void onClick(View v) {
            submitOrder(view, body, isCheckout);
          }
        });
        snackbar.show();
      }

      @Override public void onCancel() {
        hideLoading();
        final Snackbar snackbar =
          Snackbar.make(view, R.string.message_network_unavailable, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.action_retry, new View.OnClickListener() {
          @Override public void onClick(View v) {
            submitOrder(view, body, isCheckout);
          }
        });
        snackbar.show();
      }
    });
  }

  /**
   * Home here means the wallet screen; a rejected order (2055) also ends up here.
   */
  public final void openHome() {
    navigator.openWallet(this);
  }

  /**
   * A count of 1 opens the tabbed screen and a count of 2 opens the int target, both with the
   * counter's limit. Any other count does nothing.
   */
  public void onEvent(RetryCounter rc) {
    if (rc.getCount() == 1) {
      navigator.openTabbed(this, false, rc.getLimit());
    } else if (rc.getCount() == 2) {
      navigator.openIntTarget(this, rc.getLimit());
    }
  }
}
