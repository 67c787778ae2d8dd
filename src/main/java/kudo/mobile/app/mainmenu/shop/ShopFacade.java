/*
 * Serves main menu and wallet data by handing each request to one of four collaborators:
 * ShopRepository for network calls, ShopDataPresenter for locally held shop data,
 * OvoRemoteDataSource for remote wallet status and OvoPresenter for locally held wallet state. For
 * categories and wallet balance it wraps the caller's listener, so a successful result goes to the
 * ShopDataPresenter before the caller is told. Error and empty outcomes pass straight through. The
 * remaining methods forward their argument unchanged.
 */
package kudo.mobile.app.mainmenu.shop;

import java.util.List;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.wallet.OvoContract;
import kudo.mobile.app.wallet.OvoPresenter;
import kudo.mobile.app.wallet.OvoRemoteDataSource;
import kudo.mobile.app.wallet.entity.OvoTypeEntity;
import kudo.mobile.app.wallet.entity.OvoUpgradeStatusEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceTotal;

public final class ShopFacade implements MainMenuContracts, OvoContract {

  private final ShopRepository        shopRepository;
  /**
   * Receives the tickets and balance from each successful load, and serves saved balances,
   * tutorial status and verification status.
   */
  private final ShopDataPresenter     categoryRepository;
  private final OvoPresenter          walletService;
  private final OvoRemoteDataSource   walletRepository;

  public ShopFacade(final ShopRepository shopRepository, final ShopDataPresenter categoryRepository,
      final OvoRemoteDataSource walletRepository, final OvoPresenter walletService) {
    this.shopRepository = shopRepository;
    this.categoryRepository = categoryRepository;
    this.walletService = walletService;
    this.walletRepository = walletRepository;
  }

  @Override
  public void loadCategories(final CategoryListener listener) {
    shopRepository.loadCategories(new CategoryListener() {
      @Override
      public void onCategoriesLoaded(final List<CategoryGroup> categories,
        final List<MenuTicketItem> tickets) {
        // Tickets can be null here, because ShopRepository reports null tickets when the ticket
        // request fails, so saveTickets gets that null too.
        categoryRepository.saveTickets(tickets);
        listener.onCategoriesLoaded(categories, tickets);
      }

      @Override
      public void onCategoryError() {
        listener.onCategoryError();
      }

      @Override
      public void onCategoryEmpty() {
        listener.onCategoryEmpty();
      }
    });
  }

  @Override
  public void loadPromobox(final int inboxId, final PromoListener listener) {
    shopRepository.loadPromobox(inboxId, listener);
  }

  @Override
  public void loadGrabVoucher(final TransferCallback listener) {
    shopRepository.loadGrabVoucher(listener);
  }

  /**
   * Despite the name, this only reads the tutorial status through the ShopDataPresenter.
   */
  public void saveItem(final TutorialListener listener) {
    categoryRepository.loadTutorialStatus(listener);
  }

  @Override
  public void loadWalletBalance(final BalanceView listener) {
    shopRepository.loadWalletBalance(new BalanceView() {
      @Override
      public void onBalanceLoaded(final WalletBalanceTotal total) {
        // The total is handed over before the caller's listener runs, so that listener runs only
        // after the hand-over returns.
        categoryRepository.loadWalletBalance(total);
        listener.onBalanceLoaded(total);
      }

      @Override
      public void onBalanceError() {
        listener.onBalanceError();
      }
    });
  }

  public void loadSavedBalances(final BalanceSavedListener listener) {
    categoryRepository.loadSavedBalances(listener);
  }

  public void loadVerificationStatus(final VerificationListener listener) {
    categoryRepository.loadVerificationStatus(listener);
  }

  /**
   * The tab index is passed on as the upgrade type.
   */
  public void setTabIndex(final int tabIndex) {
    walletService.setUpgradeType(tabIndex);
  }

  /**
   * The flag is passed on as the can-upgrade value.
   */
  public void setLoading(final boolean loading) {
    walletService.setCanUpgrade(loading);
  }

  public void loadOvoUpgradeStatus(final UpgradeStatusCallback listener) {
    // The wrapper forwards both outcomes unchanged and adds no local storage step.
    walletRepository.fetchUpgradeStatus(new UpgradeStatusCallback() {
      @Override
      public void onUpgradeStatusLoaded(final OvoUpgradeStatusEntity entity) {
        listener.onUpgradeStatusLoaded(entity);
      }

      @Override
      public void onUpgradeStatusFailed() {
        listener.onUpgradeStatusFailed();
      }
    });
  }

  public void loadOvoType(final OvoTypeCallback listener) {
    walletRepository.fetchOvoType(new OvoTypeCallback() {
      @Override
      public void onOvoTypeLoaded(final OvoTypeEntity entity) {
        listener.onOvoTypeLoaded(entity);
      }

      @Override
      public void onOvoTypeFailed() {
        listener.onOvoTypeFailed();
      }
    });
  }

  public void loadSavedOvoType(final OvoTypeSavedListener listener) {
    // Reads the locally held type from OvoPresenter, unlike loadOvoType, which asks the remote
    // source.
    walletService.loadOvoType(listener);
  }

  public void loadUpgradableStatus(final UpgradableStatusSavedListener listener) {
    walletService.loadUpgradableStatus(listener);
  }

}
