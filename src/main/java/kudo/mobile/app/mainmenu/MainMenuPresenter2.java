/*
 * Drives the main-menu view from the facade's results. start() returns early in guest mode.
 * Otherwise it asks the view to refresh and fires the profile, balance, active-transaction and
 * newsfeed requests. These finish independently and in any order, and each result is written to
 * the view only while one is held. The subscribe methods register listeners with the facade's
 * local side, whose events reach the view through hasValue-guarded handlers. Session mode checks
 * decide whether refresh and tab events take effect.
 */
package kudo.mobile.app.mainmenu;

import android.text.TextUtils;
import android.util.SparseIntArray;

import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.newsfeed.NewsfeedItem;
import kudo.mobile.app.entity.newsfeed.NewsfeedResult;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.mainmenu.backwardcompatibility.StringResolver;
import kudo.mobile.app.mainmenu.backwardcompatibility.ValueHolder;
import kudo.mobile.app.mainmenu.contract.MainMenuView;
import kudo.mobile.app.wallet.entity.EarningBalanceTotal;

/**
 * The view is kept in the inherited value field, and hasValue() reports whether one is held. Every
 * asynchronous callback checks it before touching value.
 */
final class MainMenuPresenter2 extends ValueHolder<MainMenuContract.MainMenuView> {

    MainMenuFacade repository;
    final StringResolver stringProvider;
    /**
     * Session mode source: guest mode stops start() and refresh handling, and member mode decides
     * between showTab and showError.
     */
    private final MainMenuView session;

    MainMenuPresenter2(
        MainMenuContract.MainMenuView view,
        MainMenuFacade presenter,
        MainMenuView fragmentFactory,
        StringResolver stringResolver
    ) {
        setValue(view);
        repository = presenter;
        session = fragmentFactory;
        stringProvider = stringResolver;
    }

    /**
     * In guest mode only showEmptyState is called and no request is sent. Otherwise refreshData
     * runs before the four requests are fired, and their results arrive later, each through its
     * own callback.
     */
    public void start() {
        if (session.isGuestMode()) {
            value.showEmptyState();
            return;
        }

        value.refreshData();
        repository.loadProfile(new MainMenuCallbacks.UserCallback() {

            @Override
            public void onUserLoaded(User user) {
                // The check runs again because the response comes after start() has returned, when
                // the view may no longer be held.
                if (hasValue()) {
                    value.clearNotifications();
                    value.showMessage(user.getFullName());
                    // A null NIS sends an empty string. Otherwise the NIS is put into the
                    // NIS_FORMAT pattern through String.format and the result is passed to
                    // openUrl.
                    value.openUrl(
                        user.getNis() == null ? "" : String.format(
                            stringProvider.getString2(MainMenuResources.Strings.NIS_FORMAT),
                            user.getNis()));
                    value.openWebPage(user.getShopImage());
                    // A non-empty avatar is shown at once. When the avatar is null or empty, the
                    // Facebook id is passed to saveAvatar, and on failure showProgress is called.
                    if (!TextUtils.isEmpty(user.getAvatar())) {
                        value.openScreen(user.getAvatar());
                    } else {
                        repository.saveAvatar(user.getFacebookId(), new MainMenuCallbacks.AvatarCallback() {

                            @Override
                            public void onSuccess(String s) {
                                if (hasValue()) {
                                    value.openScreen(s);
                                }
                            }

                            @Override
                            public void onFailure() {
                                if (hasValue()) {
                                    value.showProgress();
                                }
                            }
                        });
                    }
                    value.hideFeatureTips();
                }
            }

            @Override
            public void onUserCleared() {
                if (hasValue()) {
                    value.closeDrawer();
                }
            }
        });
        loadBalance();
        repository.loadActiveTransactions(new MainMenuCallbacks.CountCallback() {

            @Override
            public void onCountLoaded(int i) {
                if (hasValue()) {
                    value.showMessageRes(i);
                }
            }

            @Override
            public void onCountCleared() {
                if (hasValue()) {
                    value.showMessageRes(0);
                }
            }
        });
        repository.loadNewsfeed(new MainMenuCallbacks.NewsfeedCallback() {

            @Override
            public void onNewsfeedLoaded(NewsfeedResult newsfeedResult) {
                // The badge is the number of feed items whose id is not among the read ids, and it
                // stays 0 when either array is null. For example, read ids {3, 7} and items with
                // ids 3, 5, 7 and 9 give a badge of 2.
                if (hasValue() && newsfeedResult != null) {
                    int[] readIds = newsfeedResult.getReadNewsfeedId();
                    int badge = 0;
                    if (readIds != null && newsfeedResult.getNewsfeedItems() != null) {
                        SparseIntArray sparseIntArray = new SparseIntArray();
                        // The array maps each position to its read id, so the lookup below has to
                        // search by value with indexOfValue. A duplicate read id only occupies a
                        // second position.
                        for (int index = 0;
                            index < newsfeedResult.getReadNewsfeedId().length; ++index) {
                            sparseIntArray.put(index, newsfeedResult.getReadNewsfeedId()[index]);
                        }

                        // Count items whose id is not among the read ids.
                        for (NewsfeedItem newsfeedItem : newsfeedResult
                            .getNewsfeedItems()) {
                            if (sparseIntArray.indexOfValue(newsfeedItem.getId()) < 0) {
                                badge++;
                            }
                        }
                    }
                    value.setBadgeCount(badge);
                }
            }

            @Override
            public void onNewsfeedEmpty() {
                if (hasValue()) {
                    value.setBadgeCount(0);
                }
            }
        });
    }

    public void subscribeAccountEvents() {
        repository.registerAccountListener(new MainMenuCallbacks.InfoCallback() {

            @Override
            public void onInfoLoaded(String title, String message, boolean cancelable) {
                if (hasValue()) {
                    value.showDialog(title, message, cancelable);
                }
            }

            @Override
            public void onInfoCleared() {
                if (hasValue()) {
                    value.resetViews();
                }
            }
        });
    }

    /**
     * The total balance is formatted as currency and passed to navigateTo. A cleared balance calls
     * showFeatureTips instead. start() also calls this method after the profile request.
     */
    public void loadBalance() {
        repository.loadEarningBalance(new MainMenuCallbacks.BalanceCallback() {

            @Override
            public void onBalanceLoaded(EarningBalanceTotal earnLoanBalance) {
                if (hasValue()) {
                    value.navigateTo(
                        NumberFormatUtils.formatCurrency(
                            earnLoanBalance.getTotalBalance()));
                }
            }

            @Override
            public void onBalanceCleared() {
                if (hasValue()) {
                    value.showFeatureTips();
                }
            }
        });
    }

    public void subscribeRefreshEvents() {
        repository.registerRefreshListener((MainMenuCallbacks.FeatureDiscoveryCallback) refresh -> handleRefresh(refresh));
    }

    private void handleRefresh(boolean refresh) {
        // A refresh event reaches the view only when it is true, a view is held, and the session
        // is not in guest mode.
        if (refresh && hasValue() && !session.isGuestMode()) {
            value.hideLoading();
        }
    }

    public void selectTab(int index) {
        repository.selectTab(index);
    }

    public void subscribeTabSelection() {
        repository.registerTabListener((MainMenuCallbacks.AgentBadgeCallback) index -> handleTabSelected(index));
    }

    private void handleTabSelected(int index) {
        if (hasValue()) {
            // Tab events show the tab only in member mode; in every other mode showError is called
            // with the index ignored.
            if (session.isMemberMode()) {
                value.showTab(index);
            } else {
                value.showError();
            }
        }
    }
}
