/*
 * Moves main-menu data between the shop screen and two stores. Wallet balances and tickets are
 * written in, while tutorial, saved-balance and verification status are read back and handed to
 * the given listener synchronously. Each load method calls its listener exactly once, inside the
 * call.
 */
package kudo.mobile.app.mainmenu.shop;

import java.util.List;

import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.mainmenu.contract.MainMenuView;
import kudo.mobile.app.mainmenu.contract.TutorialView;
import kudo.mobile.app.mainmenu.shop.MainMenuContracts.BalanceSavedListener;
import kudo.mobile.app.mainmenu.shop.MainMenuContracts.TutorialListener;
import kudo.mobile.app.mainmenu.shop.MainMenuContracts.VerificationListener;
import kudo.mobile.app.wallet.entity.SubBalance;
import kudo.mobile.app.wallet.entity.WalletBalanceTotal;

public final class ShopDataPresenter implements ShopDataContract {

    private final MainMenuView balanceStore;
    private final TutorialView ticketStore;

    ShopDataPresenter(final MainMenuView balanceStore,
            final TutorialView ticketStore) {
        this.balanceStore = balanceStore;
        this.ticketStore = ticketStore;
    }

    @Override
    public final void saveTickets(final List<MenuTicketItem> menuTicketItemList) {
        ticketStore.showMenuTickets(menuTicketItemList);
    }

    @Override
    public final void loadTutorialStatus(final TutorialListener listener) {
        // True only when the stored flag is enabled and at least one tutorial exists; for example,
        // an enabled flag with an empty tutorial list gives false.
        listener.onShowTutorialLoaded(
                balanceStore.isStoredEnabled() && !ticketStore.getTutorials().isEmpty());
    }

    @Override
    public final void loadSavedBalances(final BalanceSavedListener listener) {
        // First and second balances, the second's status and success-load texts, the first's
        // success-load text, then the first's show-card flag.
        listener.onSavedAllBalanceLoaded(balanceStore.getTransactionTotal(),
                balanceStore.getCommissionTotal(),
                balanceStore.getSavedName(),
                balanceStore.getSavedToken(),
                balanceStore.getStoredSession(),
                balanceStore.isSavedFlag());
    }

    @Override
    public final void loadWalletBalance(final WalletBalanceTotal walletBalanceTotal) {

        // The cast to long truncates toward zero, so a balance of 1500.75 would be stored as 1500.
        balanceStore.setRewardPoints(Long.valueOf((long)walletBalanceTotal.getTotalBalance()));

        // Only sub-balances with id 1 or 2 are stored and other ids are skipped. If an id appears
        // twice, the later entry overwrites the earlier values, and an id absent from the list
        // leaves its stored values unchanged.
        for (SubBalance subBalance : walletBalanceTotal.getSubBalances()) {
            switch (subBalance.getId()) {
                case 1:
                    balanceStore.setTransactionTotal(Long.valueOf((long) subBalance.getBalance()));
                    balanceStore.setStoredFlag(subBalance.isShowSppCard());
                    balanceStore.setStoredAddress(String.valueOf(subBalance.getSuccessLoad()));
                    break;
                case 2:
                    balanceStore.setCommissionTotal(Long.valueOf((long) subBalance.getBalance()));
                    balanceStore.setStoredName(String.valueOf(subBalance.getStatus()));
                    balanceStore.setStoredSetting(String.valueOf(subBalance.getSuccessLoad()));
                    break;
            }
        }
    }

    @Override
    public final void loadVerificationStatus(final VerificationListener listener) {
        // The saved level is passed through as stored, with no mapping.
        listener.onVerificationStatusLoaded(balanceStore.getSavedLevel());
    }

}
