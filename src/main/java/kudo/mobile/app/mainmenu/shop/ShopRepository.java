/*
 * Runs main menu network requests through MainMenuApi and turns each outcome into a call on the
 * caller's listener. Every request is enqueued with a ResultCallback for success, HTTP error and
 * failure, and a RetryCallback for retry and cancel. Loading categories chains two requests:
 * tickets are asked for only after the categories arrive. The voucher request builds a title,
 * message and action text from StringResolver for each way it can fail. Error codes are dropped
 * everywhere else.
 */
package kudo.mobile.app.mainmenu.shop;

import java.util.List;

import kudo.mobile.app.entity.grab.GrabVoucher;
import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.mainmenu.MainMenuResources;
import kudo.mobile.app.mainmenu.api.MainMenuApi;
import kudo.mobile.app.mainmenu.backwardcompatibility.StringResolver;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.wallet.entity.WalletBalanceTotal;

public final class ShopRepository implements MainMenuContracts {

  /**
   * Package-private fields and constructor, reached by ShopRepositoryFactory in the same package.
   */
  final MainMenuApi    mainMenuApi;
  final StringResolver resourceProvider;

  ShopRepository(final MainMenuApi mainMenuApi, final StringResolver resourceProvider) {
    this.mainMenuApi = mainMenuApi;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public final void loadCategories(final CategoryListener listener) {
    // The ticket request starts only inside this success branch, so a category error never
    // triggers it.
    mainMenuApi.requestMainMenuCategories().enqueue(new ResultCallback<List<CategoryGroup>>() {
      @Override
      public final void onSuccess(List<CategoryGroup> categories) {
        // If the nested ticket request hits retry or cancel, the shared category callback reports
        // onCategoryEmpty, and the categories already loaded are not delivered.
        final List<CategoryGroup> categoryGroups = categories;

        // tickets are optional: categories are still delivered when the ticket request fails
        mainMenuApi.getMenuTicket().enqueue(new ResultCallback<List<MenuTicketItem>>() {
          @Override
          public void onSuccess(List<MenuTicketItem> tickets) {
            listener.onCategoriesLoaded(categoryGroups, tickets);
          }

          @Override
          public void onError(final int code, final String message) {
            listener.onCategoriesLoaded(categoryGroups, null);
          }

          @Override
          public void onFailure(final Throwable throwable) {
            listener.onCategoriesLoaded(categoryGroups, null);
          }
        }, createCategoryCallback(listener));
      }

      @Override
      public final void onError(final int code, final String message) {
        // An HTTP error or a failure both become onCategoryError, and the code and message are
        // dropped.
        listener.onCategoryError();
      }

      @Override
      public final void onFailure(final Throwable throwable) {
        listener.onCategoryError();
      }
    }, createCategoryCallback(listener));
  }

  @Override
  public void loadPromobox(final int inboxId, final PromoListener listener) {
    // Every outcome that is not a success, including retry and cancel, becomes onPromoError.
    mainMenuApi.requestPromobox(inboxId).enqueue(new ResultCallback<List<Promo>>() {
      @Override
      public void onSuccess(final List<Promo> types) {
        listener.onPromosLoaded(types);
      }

      @Override
      public void onError(final int code, final String message) {
        listener.onPromoError();
      }

      @Override
      public void onFailure(final Throwable throwable) {
        listener.onPromoError();
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        listener.onPromoError();
      }

      @Override
      public void onCancel() {
        listener.onPromoError();
      }
    });
  }

  @Override
  public final void loadGrabVoucher(final TransferCallback listener) {
    mainMenuApi.getGrabVoucher().enqueue(new ResultCallback<GrabVoucher>() {
      @Override
      public final void onSuccess(final GrabVoucher voucher) {
        listener.onVoucherLoaded(voucher);
      }

      @Override
      public final void onError(final int errorCode, final String errorMessage) {
        // Arguments are title, message and action text. The message is formatted with the error
        // code and server message, for example 404 and "Not Found" both fill the format string.
        listener.onTransferFailed(
          resourceProvider.getString(MainMenuResources.string.voucher_error_title), resourceProvider
            .getFormattedString(MainMenuResources.string.voucher_error_format, errorCode, errorMessage),
          resourceProvider.getString(MainMenuResources.string.voucher_error_action));
      }

      @Override
      public final void onFailure(final Throwable throwable) {
        // A failure has no response code, so a fixed failure message replaces the formatted one.
        listener.onTransferFailed(resourceProvider.getString(MainMenuResources.string.voucher_error_title), resourceProvider.getString(MainMenuResources.string.voucher_failure_message),
          resourceProvider.getString(MainMenuResources.string.voucher_error_action));
      }
    }, new RetryCallback() {
      @Override
      public final void onRetry() {
        // Retry uses the no-internet message with the voucher action text. Cancel uses the timeout
        // message and its own timeout action text.
        listener.onTransferFailed(resourceProvider.getString(MainMenuResources.string.connection_error_title), resourceProvider.getString(MainMenuResources.string.no_internet_message),
          resourceProvider.getString(MainMenuResources.string.voucher_error_action));
      }

      @Override
      public final void onCancel() {
        listener.onTransferFailed(resourceProvider.getString(MainMenuResources.string.connection_error_title), resourceProvider.getString(MainMenuResources.string.connection_timeout_message),
          resourceProvider.getString(MainMenuResources.string.timeout_error_action));
      }
    });
  }

  @Override
  public void loadWalletBalance(final BalanceView listener) {
    // As with promos, every outcome that is not a success collapses to onBalanceError.
    mainMenuApi.getWalletBalanceTotal().enqueue(new ResultCallback<WalletBalanceTotal>() {
      @Override
      public void onSuccess(final WalletBalanceTotal walletBalanceTotal) {
        listener.onBalanceLoaded(walletBalanceTotal);
      }

      @Override
      public void onError(final int code, final String message) {
        listener.onBalanceError();
      }

      @Override
      public void onFailure(final Throwable throwable) {
        listener.onBalanceError();
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        listener.onBalanceError();
      }

      @Override
      public void onCancel() {
        listener.onBalanceError();
      }
    });
  }

  /**
   * A new instance bound to the given listener is made for each request. Both category requests
   * use it, so retry and cancel always mean empty.
   */
  final RetryCallback createCategoryCallback(
    final CategoryListener listener
  ) {
    return new RetryCallback() {
      @Override
      public final void onRetry() {
        listener.onCategoryEmpty();
      }

      @Override
      public final void onCancel() {
        listener.onCategoryEmpty();
      }
    };
  }

}
