/*
 * Drives the transaction history page. It pages orders from the repository into the orders list
 * and filters them by status and date range. It also routes taps on an order by its visibility and
 * the status of its first item, and puts a past order's items back in the cart. The inherited
 * filterStatus field serves as the page number, and hasSelection acts as a restart flag. Because
 * of this, onItemClick and onRetry reset paging by setting these fields and then calling
 * loadOrders. Repository callbacks are where the view is updated, and appended rows are reported
 * to the view as an inserted range.
 */
package kudo.mobile.app.transactions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.entity.onlineshop.SubVariant;
import kudo.mobile.app.entity.onlineshop.Variant;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderStatusType;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.error.ApiException;
import kudo.mobile.app.error.AuthException;
import kudo.mobile.app.error.ConfigException;
import kudo.mobile.app.error.NetworkException;
import kudo.mobile.app.error.ParseException2;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.BaseOrderListPresenter;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.data.OrderView;

public final class TransactionHistoryPresenter extends
    BaseOrderListPresenter<TransactionHistoryContract.TransactionHistoryView>
    implements TransactionHistoryContract.OrderActionListener {

  /**
   * Holds every order loaded so far across pages. It is cleared only when a load restarts at page
   * 1.
   */
  List<Order> orders = new ArrayList<>();
  private TransactionHistoryRepository repository;

  /**
   * Creates the presenter.
   */
  TransactionHistoryPresenter(TransactionHistoryContract.TransactionHistoryView view,
      TransactionHistoryRepository repository, ContextStringResolver stringResolver,
      OrderView util) {
    super(view, util, stringResolver);
    this.repository = repository;
  }

  @Override
  public final void onReset() {
    super.onReset();
    view.showItems(orders);
    view.setupScrollListener();
  }

  @Override
  public final void loadOrders(int page) {
    // Page 1 marks a restart. Any other page becomes the page to request next, unless hasSelection
    // was already set, in which case the list restarts at page 1 anyway.
    if (page == 1) {
      hasSelection = true;
      view.showEmptyState();
    } else {
      filterStatus = page;
      view.showList();
      view.showLoadMoreProgress();
    }

    view.hideRetryButton();
    view.hideEmptyView();
    view.hideLoadMoreButton();

    // A restart empties the list and notifies the adapter before the request is sent, so rows from
    // an earlier filter are never mixed with the new results.
    if (hasSelection) {
      orders.clear();
      view.notifyAdapterChanged();
      filterStatus = 1;
      hasSelection = false;
      view.setupScrollListener();
    }

    repository.fetchTransactionHistory(filterStatus, "desc",
        formatDate(selectedStartDate), formatDate(selectedEndDate), trxStatus,
        new TransactionHistoryRepository.HistoryCallback() {
          @Override
          public void onHistoryLoaded(PageOrder page) {
            // Results are applied only when hideShippingOptions() returns true; otherwise the
            // loaded page is dropped.
            if (hideShippingOptions()) {
              view.showList();
              view.hideLoadMoreProgress();
              // Example: with 20 orders already shown and a page of 4, showSelection(20, 4) is
              // called. Because 4 is under the repository's page size of 10, load more is also
              // disabled.
              int positionStart = orders.size();
              int size = 0;

              if (page != null) {
                size = page.getData().size();
                if (size < 10) {
                  view.disableLoadMore();
                }
                orders.addAll(page.getData());
              }

              if (!orders.isEmpty()) {
                view.showSelection(positionStart, size);
                view.showOrders();
              } else {
                view.showEmptyView();
              }
            }
          }

          @Override
          public void onHistoryError(int status, String message) {
            view.showList();
            view.hideLoadMoreProgress();
            // When a later page fails, the rows already shown are kept and a load-more button is
            // offered. A first-page failure shows the full retry button instead.
            if (filterStatus > 1) {
              view.showLoadMoreButton();
            } else {
              view.showRetryButton();
            }
            // The repository sends 7 from its retry callback, 1 from its cancel callback and 5
            // from a transport failure. Any other code is a server status and is shown with its
            // message.
            switch (status) {
              case 7:
                view.finishWithResult();
                break;
              case 1:
                view.showNoDataError();
                break;
              case 5:
                view.showErrorDialog();
                break;
              default:
                view.showStatusText(status, message);
                break;
            }
          }
        });
  }

  @Override
  public final void onItemClick(int status) {
    // Setting hasSelection makes loadOrders restart at page 1 with the new trxStatus, whatever
    // page filterStatus held before.
    view.showCalendarMenuItem();
    trxStatus = status;
    hasSelection = true;
    view.setFooterText(OrderStatusType.getTrxStatus(status));
    loadOrders(filterStatus);
  }

  @Override
  public final void onOrderClicked(Order order) {
    // Assumes a visible order has at least one item, because the first item's status alone decides
    // between the pending view and the completed view.
    if (!order.isvHide()) {
      view.showOrderHeader(order);
      if (order.getOrderItems().get(0).getStatus() == 1) {
        view.showPendingOrder(order);
      } else {
        view.showCompletedOrder(order);
      }
    } else {
      view.showHiddenOrder();
    }
  }

  @Override
  public final void onReorderClicked(final Order order) {
    repository.reorderItems(order.getOrderId(),
        new TransactionHistoryRepository.ReorderCallback() {
          @Override
          public void onReorderSuccess(List<OnlineShopItem> restis) {
            int minimum;
            int maximum;
            // Each returned item is adjusted and added to the cart in turn, using only its first
            // variant and first sub-variant.
            for (OnlineShopItem onlineShopItem : restis) {
              Variant variant = onlineShopItem.getVariants().get(0);
              SubVariant subvariant = variant.getSubVariants().get(0);

              minimum = subvariant.getQuantityLimit().getMinimumQty();
              maximum = subvariant.getQuantityLimit().getMaximumQty();

              // For uiType 2, the sub-variant's SKU is appended to the reference id, and the name
              // becomes "name - variant (sub-variant)". The referral below picks up this suffixed
              // id.
              if (onlineShopItem.getUiType() == 2) {
                onlineShopItem.setItemReferenceId(onlineShopItem.getItemReferenceId() + "_" + subvariant.getSku());
                onlineShopItem.setName(onlineShopItem.getName() + " - " + onlineShopItem.getVariants().get(0).getName() + " (" + subvariant.getName() + ")");

                if (subvariant.getImages() == null || subvariant.getImages().length == 0) {
                } else {
                  onlineShopItem.setThumbnailImage(subvariant.getImages()[0]);
                }
              }

              PurchaseReferral referral = new PurchaseReferral();
              referral.setAction("transaction");
              referral.setValue(onlineShopItem.getItemReferenceId());

              // For wholesale type 1, a base scheme is placed before the server's schemes. It is
              // built from 1 and one less than the first scheme's minimum quantity, and priced at
              // the item's price; for example, a first minimum of 5 gives 4.
              if (onlineShopItem.getWholesale() == 3 || onlineShopItem.getWholesale() == 1) {
                int pos = onlineShopItem.getQuantity();
                if (onlineShopItem.getWholesale() == 1) {
                  WholesaleScheme firstScheme = onlineShopItem.getWholesaleScheme().get(0);
                  int minQty = firstScheme.getRangeMinQty() - 1;
                  WholesaleScheme baseScheme =
                      new WholesaleScheme(1, minQty, 0, onlineShopItem.getPrice());

                  onlineShopItem.getWholesaleScheme().add(0, baseScheme);
                }

                // Marks the scheme whose quantity range holds the ordered quantity
                for (int index = 0; index < onlineShopItem.getWholesaleScheme().size(); index++) {
                  WholesaleScheme scheme = onlineShopItem.getWholesaleScheme().get(index);
                  // Example: with a quantity of 6 and ranges 1–4 and 5–9, only the second scheme
                  // gets amount 6. A quantity outside every range marks none.
                  if (scheme.getRangeMinQty() <= pos && pos <= scheme.getRangeMaxQty()) {
                    scheme.setAmount(pos);
                    break;
                  }
                }
              } else if (onlineShopItem.getWholesale() == 2 && !onlineShopItem.isWholesaleState()) {
                WholesaleScheme scheme = new WholesaleScheme();
                scheme.setTitle(onlineShopItem.getWholesaleScheme().get(0).getTitle());
                scheme.setPrefix(stringResolver.getString(AppResources.StringIds.wholesale_prefix));
                scheme.setPrice(onlineShopItem.getPrice());
                scheme.setPackQty(1);
                scheme.setAmount(onlineShopItem.getQuantity());
                onlineShopItem.getWholesaleScheme().add(0, scheme);
              }

              // The first exception ends the whole reorder with its own message. Items added in
              // earlier iterations stay in the cart, and the success views are not shown.
              try {
                orderService.addToCart(onlineShopItem, subvariant, onlineShopItem.getQuantity(),
                    minimum, maximum, referral);
              } catch (AuthException e) {
                view.showItemUnavailable();
                return;
              } catch (ParseException2 parseException) {
                view.showItemLimit();
                return;
              } catch (NetworkException networkException) {
                view.showOutOfStock();
                return;
              } catch (ApiException apiException) {
                view.showAuthError();
                return;
              } catch (ConfigException configException) {
                view.showWholesaleError();
                return;
              }
            }
            // Reached only after every item was added without an exception.
            view.showReorderItems(order, restis);
            view.showReorderSuccess();
          }

          @Override
          public void onReorderError(int status, String message) {
            view.showStatusText(status, message);
          }
        });
  }

  @Override
  public final void onRetry() {
    super.onRetry();
    // A retry clears the status filter to 0 and then reloads the page held in filterStatus.
    trxStatus = 0;
    loadOrders(filterStatus);
  }


  /**
   * Turns a selected date into the request string using the localized transaction date pattern
   * from the string resources.
   */
  private String formatDate(Date date) {
    return orderService.formatDateValue(date, stringResolver.getString(AppResources.StringIds.transaction_date_format));
  }
}
