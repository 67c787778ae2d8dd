package kudo.mobile.app.mainmenu.shop;

import java.util.List;

import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.mainmenu.contract.MainMenuView;
import kudo.mobile.app.mainmenu.contract.TutorialView;
import kudo.mobile.app.wallet.entity.SubBalance;
import kudo.mobile.app.wallet.entity.WalletBalanceTotal;

/**
 * Writes wallet data into balanceStore and reads it back for listeners. Tickets and tutorials go
 * through ticketStore.
 */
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
        // True only when tutorials are enabled and ticketStore holds at least one tutorial.
        listener.onShowTutorialLoaded(
                balanceStore.isTutorialEnabled() && !ticketStore.getTutorials().isEmpty());
    }

    @Override
    public final void loadSavedBalances(final BalanceSavedListener listener) {
        listener.onSavedAllBalanceLoaded(balanceStore.getTotalBalance(),
                balanceStore.getFirstSubBalance(),
                balanceStore.getSecondSubBalance(),
                balanceStore.getSecondSubBalanceStatus(),
                balanceStore.isShowSppCard(),
                balanceStore.getFirstSubBalanceSuccessLoad());
    }

    @Override
    public final void loadWalletBalance(final WalletBalanceTotal walletBalanceTotal) {

        // The long cast drops any fraction before boxing, so 1500.75 is stored as 1500.
        balanceStore.setTotalBalance(Long.valueOf((long)walletBalanceTotal.getTotalBalance()));

        for (SubBalance subBalance : walletBalanceTotal.getSubBalances()) {
            // Sub-balances are matched by id: 1 fills the first slot and 2 the second. Other ids
            // are ignored. A repeated id overwrites the earlier one, and an absent id keeps the
            // previously stored values.
            switch (subBalance.getId()) {
                case 1:
                    balanceStore.setFirstSubBalance(Long.valueOf((long) subBalance.getBalance()));
                    balanceStore.setShowSppCard(subBalance.isShowSppCard());
                    // Success-load values are stored as text.
                    balanceStore.setFirstSubBalanceSuccessLoad(String.valueOf(subBalance.getSuccessLoad()));
                    break;
                case 2:
                    balanceStore.setSecondSubBalance(Long.valueOf((long) subBalance.getBalance()));
                    balanceStore.setSecondSubBalanceStatus(String.valueOf(subBalance.getStatus()));
                    balanceStore.setSecondSubBalanceSuccessLoad(String.valueOf(subBalance.getSuccessLoad()));
                    break;
            }
        }
    }

    @Override
    public final void loadVerificationStatus(final VerificationListener listener) {
        listener.onVerificationStatusLoaded(balanceStore.getVerificationStatus());
    }

}
