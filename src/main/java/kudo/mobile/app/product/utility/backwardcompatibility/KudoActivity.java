/*
 * Base activity that keeps a paused flag in step with the lifecycle and uses it to hold back
 * dialogs, the loading dialog and a pausable main-thread handler while the screen is in the
 * background or its state is saved. It registers with the default EventBus only between onResume
 * and onPause, so the onEvent handlers run only while it is in the foreground. submitOrder drives
 * the order flow: it shows the loading dialog and posts the order through restClient to a path
 * chosen by featureSwitch. It then opens checkout, fetches the order page first, or shows a dialog
 * or screen for each error code. The collaborator fields are not set here, so other code must fill
 * them before the methods that use them run.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.common.activity.ActivityConstants;
import kudo.mobile.app.common.activity.ActivityListener;
import kudo.mobile.app.common.activity.ActivityUpdateHandler;
import kudo.mobile.app.common.activity.DetectedActivityHolder;
import kudo.mobile.app.common.activity.RetryCounter;
import kudo.mobile.app.common.activity.StatusFlag;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.common.util.DateSymbols;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.transaction.MissingOrderItem;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.event.TextState;
import kudo.mobile.app.product.utility.R;
import kudo.mobile.app.product.utility.model.UtilityCapabilities;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.ui.CustomAlertDialogFragment;

public abstract class KudoActivity extends AppCompatActivity implements ActivityHost {

	protected UtilityCapabilities networkChecker;
	public Navigator orderManager;
	protected ActivityListener navigator;
	protected ActivityUpdateHandler eventHandler;
	protected OrderApi restClient;
	protected FeatureSwitch featureSwitch;
	StringResolver stringResolver;

	static final String logTag = "KudoActivity";
	/**
	 * Set true on save-state, pause and stop, and set false only in onResumeFragments; it also
	 * backs isStateSaved.
	 */
	protected boolean paused;
	protected LoadingController loadingController;

	/**
	 * Created lazily by getMainHandler, paused with the activity, resumed in onResumeFragments and
	 * dropped in onDestroy.
	 */
	protected PausableHandler mainHandler;

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		// Set before super so nothing later shows a dialog, because showing a DialogFragment after
		// state is saved commits a transaction too late and throws.
		paused = true;
		if (mainHandler != null) {
			mainHandler.pause();
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		paused = true;

		// Unregistering means events posted while in the background are not delivered here; the
		// check keeps a repeated pause from unregistering twice.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}

		if (mainHandler != null) {
			mainHandler.pause();
		}

		super.onPause();
	}

	@Override
	protected void onStop() {
		this.paused = true;
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// A later getMainHandler call would build a fresh handler.
		mainHandler = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registered only when missing, since registering the same subscriber twice is an error in
		// EventBus.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		if (!"release".equals("debug")) {
			// Records the concrete subclass name under the screen key, so crash reports show which
			// screen was in front.
			Crashlytics.setString(getString(R.string.crashlytics_key_screen), this.getClass().getSimpleName());
		}
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		// Cleared here rather than in onResume because fragment transactions are allowed again
		// only once fragments have resumed; held-back handler messages run from this point.
		this.paused = false;
		if (mainHandler != null) {
			mainHandler.resume();
		}
	}

	/**
	 * All three public variants end in showDialogInternal with cancelable true and no image; this
	 * one passes no click listener.
	 */
	public final void showDialog(CharSequence title, CharSequence message, CharSequence buttonLabel, String tag) {
		this.showDialogWithListener(title, message, buttonLabel, tag, null);
	}

	public final void showDialogWithListener(CharSequence title, CharSequence message, CharSequence buttonLabel,
			String tag, DialogInterface.OnClickListener listener) {
		this.showAlertDialog(title, message, buttonLabel, tag, listener);
	}

	public final void showAlertDialog(final CharSequence title, final CharSequence message,
			final CharSequence buttonLabel, final String tag, DialogInterface.OnClickListener listener) {
		this.showDialogInternal(true, title, message, buttonLabel, tag, listener, false);
	}

	public void showDialogInternal(boolean cancelable, CharSequence title, CharSequence message,
			CharSequence buttonLabel, String tag, DialogInterface.OnClickListener listener, boolean isWithImage) {
		// While paused the dialog is dropped, not queued, so the caller gets neither a dialog nor
		// an error.
		if (!paused) {
			CustomAlertDialogFragment.newInstanceWithImage(cancelable, title, message, buttonLabel, listener, isWithImage)
					.show(getSupportFragmentManager(), tag);
		}
	}

	public final void showHtmlDialog(CharSequence title, CharSequence message, CharSequence buttonLabel, String tag) {
		if (!paused) {
			// message must be non-null; its text is parsed as HTML, so tags in it format the
			// dialog body.
			AlertMessageDialogFragment.newInstance(title, Html.fromHtml(message.toString()), buttonLabel)
					.show(getSupportFragmentManager(), tag);
		}
	}

	@Override
	public final boolean isStateSaved() {
		// Reports the paused flag, so it is also true after onPause and onStop, not only after
		// onSaveInstanceState.
		return paused;
	}

	private void showSnackbar(View view, String message, int duration, String actionText,
			View.OnClickListener listener) {
		final Snackbar snackbar = Snackbar.make(view, message, duration);
		// The action button appears only for a non-empty label, and tapping it just dismisses the
		// snackbar.
		if (!TextUtils.isEmpty(actionText)) {
			snackbar.setAction(actionText, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					snackbar.dismiss();
				}
			});
		}
		snackbar.show();
	}

	public final void showSnackbarMessage(String message, String actionText) {
		// Targets the window's content view; if there is none, nothing is shown.
		View snackbaView = findViewById(android.R.id.content);
		if (snackbaView != null) {
			showSnackbarInView(snackbaView, message, actionText);
		}
	}

	private void showSnackbarInView(View view, String message, String actionText) {
		showSnackbar(view, message, Snackbar.LENGTH_SHORT, actionText, null);
	}

	public void onEvent(ActivityConstants event) {
		// Any ActivityConstants event shows the no-connection toast, whatever it carries.
		Toast.makeText(this, getString(R.string.error_no_connection), Toast.LENGTH_SHORT).show();
	}

	public void onEvent(StatusFlag event) {
		eventHandler.initialize(this, event);
	}

	public void onEvent(DetectedActivityHolder event) {
		eventHandler.handleActivity(event);
	}

	/**
	 * Reuses a dialog already under the "loading" tag by updating its message, otherwise creates
	 * one; paused is checked again just before show because it can change while the fragment is
	 * built.
	 */
	public final synchronized void showLoading(CharSequence message) {
		if (!paused) {
			LoadingDialogFragment existingFragment = (LoadingDialogFragment) getSupportFragmentManager()
					.findFragmentByTag("loading");

			if (existingFragment == null) {
				LoadingDialogFragment loadingDialogFragment = LoadingDialogFragment.newInstance(message);

				if (!paused) {
					loadingDialogFragment.show(getSupportFragmentManager(), "loading");
				}
			} else {
				existingFragment.updateMessage(message);
			}
		}
	}

	public final void hideLoading() {
		// Two showLoading calls off the main thread (createTransaction, then submitOrder) can both
		// add a dialog before either commit lands, so every dialog under the tag is dismissed.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if ("loading".equals(fragment.getTag())) {
				((LoadingDialogFragment) fragment).dismissAllowingStateLoss();
			}
		}
	}

	/**
	 * True while the dialog tagged "loading" is shown, that is while a request is running.
	 */
	protected final boolean isBusy() {
		return getSupportFragmentManager().findFragmentByTag("loading") != null;
	}

	public final boolean clearSessionIfValid() {
		// Returns true only when the check passes and the session was cleared; otherwise nothing
		// changes.
		if (networkChecker.isValid()) {
			orderManager.clearSession();
			return true;
		}
		return false;
	}

	/**
	 * Every path hides the loading dialog shown at the start, and each retry or cancel snackbar's
	 * Retry action calls submitOrder again with the same root, body and finishAfter.
	 */
	public final void submitOrder(View root, PlaceOrderBody orderBody, boolean finishAfter) {
		showLoading(getString(R.string.message_placing_order));

		String url;
		// Only the path differs between the two cases; the same body is sent.
		if (featureSwitch.isMsOrderEnabled()) {
			url = "msorder/store/sig";
		} else {
			url = "order/store/sig";
		}

		restClient.placeOrder(url, orderBody).enqueue(new ResultCallback<Order>() {
			@Override
			public void onSuccess(Order order) {
				// A hidden order, or one with no items, counts as unavailable, and tapping OK
				// finishes the activity.
				if (order.isvHide() || order.getOrderItems() == null || order.getOrderItems().isEmpty()) {
					hideLoading();
					showAlertDialog(getString(R.string.title_product_unavailable), getString(R.string.message_product_unavailable),
							getString(R.string.action_ok), "dialog_product_not_available", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									finish();
								}
							});
				} else {
					// Only the first item's vendor id chooses the branch.
					final OrderItem orderItem = order.getOrderItems().get(0);
					if (orderItem.getItemVendorId() == 12) { // Look up the placed order by its creation date
						// The creation date is formatted with the app's order-date pattern, the
						// app's date symbols and the device time zone, then used as both ends of
						// the range, newest first.
						Date orderDate = order.getCreatedAt();
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								stringResolver.getString(R.string.format_order_date),
								Locale.getDefault());
						dateFormat.setDateFormatSymbols(DateSymbols.getSymbols(KudoActivity.this));
						dateFormat.setTimeZone(TimeZone.getDefault());
						String orderDateString = dateFormat.format(orderDate);
						restClient.fetchOrderPage("desc", orderDateString,
								orderDateString).enqueue(new ResultCallback<PageOrder>() {
							@Override
							public void onSuccess(PageOrder data) {
								hideLoading();
								// The first order in the page opens checkout; a missing or empty
								// page shows the general error.
								if (data != null && data.getData() != null && !data.getData().isEmpty()) {
									orderManager.openCheckoutParcel(KudoActivity.this,
											Parcels.wrap(data.getData().get(0)));
								} else {
									showDialog(getString(R.string.title_error),
											getString(R.string.message_general_error),
											getString(R.string.action_ok), "error_Dialog");
								}
							}

							@Override
							public void onError(int code, String message) {
								hideLoading();
								showDialog(getString(R.string.title_error),
										getString(R.string.message_general_error),
										getString(R.string.action_ok), "error_Dialog");
							}

							@Override
							public void onFailure(Throwable t) {
								hideLoading();
								showDialog(getString(R.string.title_error),
										getString(R.string.message_general_error),
										getString(R.string.action_ok), "error_Dialog");
							}
						}, new RetryCallback() {
							@Override
							public void onRetry() {
								hideLoading();
								showDialog(getString(R.string.title_error), getString(R.string.error_request_failed),
										getString(R.string.action_ok), "error_Dialog");
							}

							@Override
							public void onCancel() {
								hideLoading();
								showDialog(getString(R.string.title_error), getString(R.string.error_no_connection),
										getString(R.string.action_ok), "error_Dialog");
							}
						});
					} else { // Open checkout
						hideLoading();
						orderManager.openCheckoutParcel(KudoActivity.this, Parcels.wrap(order));
					}
				}
				// Runs as soon as the first response is handled, so in the vendor-12 branch it
				// does not wait for the order-page request.
				if (finishAfter) {
					loadingController.dismissLoading();
					loadingController.showContent();
					loadingController.showEmptyState();
				}
			}

			@Override
			public void onError(int code, String message) {
				// Each listed code has its own handling; any other code shows both the code and
				// the server message.
				if (code == 2014) {
					// The error body lists the order items that are missing
					try {
						// Here the message is the raw error body as JSON whose "items" field holds
						// the missing items; if it is not JSON, the stack trace is printed and no
						// dialog appears.
						JSONObject jsonObject = new JSONObject(message);
						Type type = new TypeToken<List<MissingOrderItem>>() {
						}.getType();
						List<MissingOrderItem> items = new Gson().fromJson(jsonObject.optString("items"), type);
						MissingItemsDialogFragment dialogFragment =
								MissingItemsDialogFragment
										.newInstance(new MissingItemsDialogFragment.MissingItemsListener() {
											@Override
											public void onItemsUpdated(PlaceOrderBody orderBody) {
												// Changing items in the dialog resubmits with the
												// updated body, while confirming opens checkout.
												submitOrder(root, orderBody, finishAfter);
											}

											@Override
											public void onConfirm() {
												loadingController.dismissLoading();
												orderManager.openCheckout(KudoActivity.this);
											}
										}, orderBody, items);
						dialogFragment.show(getSupportFragmentManager(), "TAG_MISSING_ORDER");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (code == 2037) {
					orderManager.openRequest((ActivityHost) KudoActivity.this);
				} else if (code == 2008) {
					showDialog(getString(R.string.title_product_unavailable), getString(R.string.message_product_unavailable),
							getString(R.string.action_ok), "error_Dialog");
				} else if (code == 2055) {
					showDialogWithListener(getString(R.string.title_error), getString(R.string.message_item_deactivated),
							getString(R.string.action_ok), "error_Dialog",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									loadingController.dismissLoading();
									// After OK, the wallet screen is opened through refreshList.
									refreshList();
								}
							});
				} else if (code == 9001) {
					// For this code the server message itself is shown as HTML.
					showHtmlDialog(getString(R.string.title_server_notice), message, getString(R.string.action_close), "error_Dialog");
				} else {
					showDialog(getString(R.string.title_error),
							getString(R.string.message_error_with_code, code, message),
							getString(R.string.action_ok), "error_Dialog");
				}
				// Runs after whichever branch ran, so the loading dialog closes in every error
				// case.
				hideLoading();
			}

			@Override
			public void onFailure(Throwable t) {
				showDialog(getString(R.string.title_error), getString(R.string.message_general_error),
						getString(R.string.action_ok), "error_Dialog");
				hideLoading();
			}
		}, new RetryCallback() {
			@Override
			public void onRetry() {
				hideLoading();
				// root must be a view inside the hierarchy so Snackbar can find a parent to attach
				// to.
				Snackbar.make(root, R.string.error_request_failed, Snackbar.LENGTH_LONG)
						.setAction(R.string.action_retry, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								submitOrder(root, orderBody, finishAfter);
							}
						})
						.show();
			}

			@Override
			public void onCancel() {
				hideLoading();
				Snackbar.make(root, R.string.error_no_connection, Snackbar.LENGTH_LONG)
						.setAction(R.string.action_retry, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								submitOrder(root, orderBody, finishAfter);
							}
						})
						.show();
			}
		});
	}

	public final void refreshList() {
		orderManager.openWallet(this);
	}

	public void onEvent(RetryCounter event) {
		// A count of 1 or 2 opens a different screen with the event's limit; any other count does
		// nothing.
		if (event.getCount() == 1) {
			orderManager.openTabbed(this, false, event.getLimit());
		} else if (event.getCount() == 2) {
			orderManager.openIntTarget(this, event.getLimit());
		}
	}

	protected final void openScreen(int code) {
		navigator.onActivityChanged(this, code);
	}

	protected final void openScreenWithResult(int requestCode) {
		navigator.onCode(requestCode);
	}

	public void onEvent(TextState event) {
		// The message depends on isActive, the dialog tag is the class's simple name, and tapping
		// OK opens the filter screen with the same event.
		showDialogInternal(true, getString(R.string.title_error), event.isActive() ? getString(R.string.message_state_active) : getString(R.string.message_state_inactive),
				getString(R.string.action_ok), KudoActivity.class.getSimpleName(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						orderManager.openFilter(KudoActivity.this, event);
					}
				}, false);
	}

	protected final synchronized PausableHandler getMainHandler() {
		// Synchronized so two threads cannot each create a handler; it always runs on the main
		// looper, whatever thread calls this.
		if (this.mainHandler == null) {
			this.mainHandler = new PausableHandler(Looper.getMainLooper());
		}
		return this.mainHandler;
	}

	public final void showSnackbarOnView(View view, String message, String actionText) {
		showSnackbarInView(view, message, actionText);
	}
}
