/*
 * Forwards main-menu requests to one of two sources: profile, earning balance, active-transaction
 * count and newsfeed go to the remote repository, and avatar, account info, refresh, tab selection
 * and badge type go to the local presenter. For a profile, the loaded user reaches the local
 * presenter before it reaches the caller. The facade keeps no state beyond the two sources given
 * at construction.
 */
package kudo.mobile.app.mainmenu;

import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.wallet.entity.EarningBalanceTotal;

/**
 * Meneruskan panggilan main menu ke sumber data lokal dan remote.
 *
 */
public final class MainMenuFacade implements MainMenuCallbacks {

    /**
     * Local side. It is told of each loaded user and answers the avatar, account-info,
     * feature-discovery and badge requests.
     */
    private MainMenuPresenter localSource;
    private MainMenuRepository remoteSource;

    public MainMenuFacade(MainMenuPresenter localSource, MainMenuRepository remoteSource) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    /**
     * Wraps the caller's callback so a loaded user goes first to localSource.onUserChanged and
     * then to the caller. A cleared profile goes only to the caller, so the local source keeps the
     * last user it was given.
     */
    public void loadProfile(final UserCallback callback) {
        remoteSource.loadProfile(new UserCallback() {
            @Override
            public void onUserLoaded(User user) {
                localSource.onUserChanged(user);
                callback.onUserLoaded(user);
            }

            @Override
            public void onUserCleared() {
                callback.onUserCleared();
            }
        });
    }

    public void loadEarningBalance(final BalanceCallback callback) {
        // The wrapper only forwards both outcomes, so the caller gets the same result it would get
        // from the repository directly.
        remoteSource.loadEarningBalance(new BalanceCallback() {

            @Override
            public void onBalanceLoaded(EarningBalanceTotal earnLoanBalance) {
                callback.onBalanceLoaded(earnLoanBalance);
            }

            @Override
            public void onBalanceCleared() {
                callback.onBalanceCleared();
            }
        });
    }

    /**
     * The image string is handed unchanged to the local source's fetchIfReady; no remote call is
     * made.
     */
    public void saveAvatar(String userImage, AvatarCallback callback) {
        localSource.fetchIfReady(userImage, callback);
    }

    public void registerAccountListener(InfoCallback callback) {
        localSource.routeByActiveStatus(callback);
    }

    public void loadActiveTransactions(final CountCallback callback) {
        remoteSource.loadActiveTransactions(callback);
    }

    public void registerRefreshListener(FeatureDiscoveryCallback callback) {
        localSource.notifyFeatureDiscovery(callback);
    }

    public void loadNewsfeed(final NewsfeedCallback callback) {
        remoteSource.loadNewsfeed(callback);
    }

    public void selectTab(int index) {
        localSource.setBadgeType(index);
    }

    public void registerTabListener(AgentBadgeCallback callback) {
        localSource.loadAgentBadgeType(callback);
    }
}
