package kudo.mobile.app.mainmenu.shop;

import java.util.List;

import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.mainmenu.shop.MainMenuContracts.BalanceSavedListener;
import kudo.mobile.app.mainmenu.shop.MainMenuContracts.TutorialListener;
import kudo.mobile.app.mainmenu.shop.MainMenuContracts.VerificationListener;
import kudo.mobile.app.wallet.entity.WalletBalanceTotal;

/**
 * Saved shop data: tickets, tutorial status, wallet balances and verification status. ShopFacade
 * reads and writes it through ShopDataPresenter.
 */
interface ShopDataContract {

  void saveTickets(List<MenuTicketItem> menuTicketItemList);

  void loadTutorialStatus(TutorialListener listener);

  void loadSavedBalances(BalanceSavedListener listener);

  void loadWalletBalance(WalletBalanceTotal walletBalanceTotal);

  void loadVerificationStatus(VerificationListener listener);
}
