/*
 * Lists the drawer's menu actions, each with an enabled flag, an int code and an event name. For a
 * logged-out user, MainMenuViewModel.onMenuActionClicked shows an enabled action's code as a toast
 * and lets disabled ones navigate.
 */
package kudo.mobile.app.mainmenu.menu;

public enum MenuAction {

  ACTIVE_TRX(true, 40, "GO_TO_ACTIVE_TRANSACTIONS"),
  PERFORMANCE(true, 51, "GO_TO_AGENT_PERFORMANCE_HOME"),
  /**
   * PROMO and HELP are disabled with code 0, so guests still reach their screens.
   */
  PROMO(false, 0, "GO_TO_ALL_PROMO"),
  FAVORITE(true, 41, "GO_TO_FAVORITED_ITEMS"),
  MY_CUSTOMER(true, 42, "GO_TO_MY_CUSTOMERS_LIST"),
  REFERRAL_AGENT(true, 44, "GO_TO_MY_REFERRAL"),
  STORE_ONBOARDING(true, 50, "CTR_PHANTOM_DRAWER"),
  SETTING(true, 43, "GO_TO_ACCOUNT_SETTINGS"),
  HELP(false, 0, "GO_TO_HELP");

  private final boolean enabled;
  private final int code;
  private final String eventName;

  MenuAction(final boolean enabled, final int code, final String event) {
    this.enabled = enabled;
    this.code = code;
    this.eventName = event;
  }

  public final boolean isEnabled() {
    return this.enabled;
  }

  public final int getCode() {
    return this.code;
  }
}
