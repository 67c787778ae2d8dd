/*
 * Declares loaders for categories, promo boxes, a voucher and the wallet balance. None of them
 * returns a value; each reports through the listener it is given, and the nested interfaces keep
 * success apart from failure, and for categories from an empty result as well.
 */
package kudo.mobile.app.mainmenu.shop;

import java.util.List;

import kudo.mobile.app.entity.grab.GrabVoucher;
import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.wallet.entity.WalletBalanceTotal;

public interface MainMenuContracts {

  void loadCategories(CategoryListener listener);

  void loadPromobox(int inboxId, PromoListener listener);

  void loadGrabVoucher(TransferCallback listener);

  void loadWalletBalance(BalanceView listener);

  interface CategoryListener {

    /**
     * Category groups and ticket items arrive in one call, so a listener always gets both lists
     * together.
     */
    void onCategoriesLoaded(List<CategoryGroup> categoryGroups, List<MenuTicketItem> ticketItems);

    void onCategoryError();

    void onCategoryEmpty();
  }

  interface PromoListener {

    void onPromosLoaded(List<Promo> promos);

    void onPromoError();
  }

  interface TransferCallback {
    void onVoucherLoaded(GrabVoucher body);

    void onTransferSuccess(String title, String amount, String description);

    void onTransferFailed(String title, String message, String orderId);
  }

  interface BalanceView {
    void onBalanceLoaded(WalletBalanceTotal body);
    void onBalanceError();
  }

  /**
   * Delivers two balances as long values, several cashback texts and a whitelist flag in one
   * callback.
   */
  interface BalanceSavedListener {
    void onSavedAllBalanceLoaded(long preferenceBalance, long preference2dotZeroBalance,
        String cashbackText, String qualifiedCashbackText,
        String nonQualifiedCashbackText, boolean isWhitelisted);
  }

  interface VerificationListener {

    void onVerificationStatusLoaded(int verificationId);
  }

  interface TutorialListener {
    void onShowTutorialLoaded(boolean showTutorial);
  }
}
