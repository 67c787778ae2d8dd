/*
 * Drives the Grab menu screen through the view it holds. loadMenuItems builds two fixed items and
 * hands them over at once. requestVoucher shows a loading message and enqueues the voucher
 * request. Each callback checks that a view is held, calls refreshView, and then either opens the
 * top-up form or shows a dialog. Only the timeout path offers a retry, through showErrorDialog,
 * whose button calls requestVoucher again.
 */
package kudo.mobile.app.product.grab.menu;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.grab.GrabMenuItem;
import kudo.mobile.app.entity.grab.GrabVoucher;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;

class GrabMenuPresenter extends ValueHolder<GrabMenuContract.View> {

  public static final String TAG = "c";

  /**
   * Success opens the top-up form with the voucher. Server errors show the error code and message,
   * and other failures show a generic message.
   */
  private ResultCallback<GrabVoucher> voucherCallback = new ResultCallback<GrabVoucher>() {
    @Override public void onSuccess(GrabVoucher response) {
      // When no view is held, the result is dropped and nothing is shown.
      if (hasValue()) {
        value.refreshView();
        value.openTopUpForm(response);
      }
    }

    @Override public void onError(int errorCode, String errorMessage) {
      if (hasValue()) {
        value.refreshView();
        String tag = TAG;
        value.showDialog(application.getString(R.string.request_voucher_data_failed),
            application.getString(R.string.unexpected_response_format, errorCode, errorMessage),
            application.getString(R.string.ok), "error_dialog");
      }
    }

    @Override public void onFailure(Throwable throwable) {
      if (hasValue()) {
        value.refreshView();
        value.showDialog(application.getString(R.string.request_voucher_data_failed),
            application.getString(R.string.generic_error_message),
            application.getString(R.string.ok), "error_dialog");
      }
    }
  };

  /**
   * onRetry shows a no-internet dialog with only an OK button. onCancel shows the timeout dialog
   * with a retry button.
   */
  private RetryCallback networkErrorCallback = new RetryCallback() {
    @Override public void onRetry() {
      if (hasValue()) {
        value.refreshView();
        value.showDialog(application.getString(R.string.oops),
            application.getString(R.string.no_internet_access), application.getString(R.string.ok),
            "error_dialog");
      }
    }

    @Override public void onCancel() {
      if (hasValue()) {
        value.refreshView();
        value.showErrorDialog(application.getString(R.string.oops),
            application.getString(R.string.connection_timeout_message),
            application.getString(R.string.retry), "error_dialog");
      }
    }
  };

  private final KudoMobileApplication application;

  GrabMenuPresenter(GrabMenuContract.View view, KudoMobileApplication application) {
    setValue(view);
    this.application = application;
  }

  public void loadMenuItems() {
    List<GrabMenuItem> menuItems = new ArrayList<>();
    // Ids 0 and 1 are the values that onItemClick branches on: 0 opens driver onboarding, and any
    // other id goes to top-up.
    GrabMenuItem registerDriver =
        new GrabMenuItem(0,
            KudoMobileApplication_.getInstance().getString(R.string.register_driver),
            R.drawable.kma_icon_grab_onboarding);
    GrabMenuItem topUpDriver =
        new GrabMenuItem(1,
            KudoMobileApplication_.getInstance().getString(R.string.topup_driver),
            R.drawable.kma_icon_grab_topup_driver);
    menuItems.add(registerDriver);
    menuItems.add(topUpDriver);

    // Uses value without a hasValue check, which relies on the view having been set, as it is
    // right after construction.
    value.showMenuItems(menuItems);
  }

  public void requestVoucher() {
    // The loading message is shown before enqueueing, and every callback path calls refreshView
    // afterwards.
    value.showLoadingMessage(KudoMobileApplication_.getInstance().getString(R.string.loading_voucher));
    application.getUserApi()
        .getGrabVoucher()
        .enqueue(voucherCallback, networkErrorCallback);
  }
}
