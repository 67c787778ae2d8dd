package kudo.mobile.app.mainmenu;

import kudo.mobile.app.entity.newsfeed.NewsfeedResult;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.wallet.entity.EarningBalanceTotal;

/**
 * Callbacks untuk Main Menu
 */
public interface MainMenuCallbacks {

    /**
     * Callback result
     */
    interface AvatarCallback {

        /**
         * Saat sukses
         */
        void onSuccess(String strategy);

        /**
         * Saat gagal
         */
        void onFailure();
    }

    /**
     * Callback newsfeed
     */
    interface NewsfeedCallback {

        /**
         * Saat newsfeed diperbarui
         */
        void onNewsfeedLoaded(NewsfeedResult newsfeed);

        /**
         * Saat newsfeed kosong
         */
        void onNewsfeedEmpty();
    }

    /**
     * Callback info status
     */
    interface InfoCallback {

        /**
         * Saat info diperbarui
         */
        void onInfoLoaded(String title, String content, boolean redirectIfRtr);

        /**
         * Saat info dibersihkan
         */
        void onInfoCleared();
    }

    /**
     * Callback counter
     */
    interface CountCallback {

        /**
         * Saat counter diperbarui
         */
        void onCountLoaded(int count);

        /**
         * Saat counter dibersihkan
         */
        void onCountCleared();
    }

    /**
     * Callback pengguna
     */
    interface UserCallback {

        /**
         * Saat pengguna diperbarui
         */
        void onUserLoaded(User user);

        /**
         * Saat pengguna dibersihkan
         */
        void onUserCleared();
    }

    /**
     * Callback earning balance keagenan
     */
    interface BalanceCallback {

        /**
         * Saat earning balance keagenan diperbarui
         */
        void onBalanceLoaded(EarningBalanceTotal balance);

        /**
         * Saat earning balance keagenan dibersihkan
         */
        void onBalanceCleared();
    }

    /**
     * Callback fitur pertama main menu
     */
    interface FeatureDiscoveryCallback {

        /**
         * Saat fitur pertama main menu diperbarui
         */
        void onFirstMainMenuFeatureDiscoveryLoaded(boolean showTip);
    }

    /**
     * Callback untuk tipe badge agen
     */
    interface AgentBadgeCallback {

        /**
         * Saat tipe badge agen di-load
         */
        void onLoadAgentBadgeType(int agentBadgeType);
    }

}
