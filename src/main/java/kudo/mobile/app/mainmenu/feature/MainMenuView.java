package kudo.mobile.app.mainmenu.feature;

/**
 * Screens the main menu's drawer opens. MainMenuNewActivity implements it and MainMenuViewModel
 * calls it once a drawer action has passed the guest check.
 */
public interface MainMenuView {

    void openProfile();

    void openActiveTransactions();

    void openPerformance();

    void openPromo();

    void openFavorites();

    void openMyCustomers();

    void openReferral();

    /**
     * @param agentId the user id, parsed as a long
     * @param token the session token
     */
    void openStoreOnboarding(long agentId, String token);

    void openSettings();

    void openHelp();
}
