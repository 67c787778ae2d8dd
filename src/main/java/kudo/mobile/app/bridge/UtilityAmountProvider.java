package kudo.mobile.app.bridge;

import kudo.mobile.app.prefs.UserStore;
import kudo.mobile.app.product.utility.data.UtilityAmount;

public final class UtilityAmountProvider implements UtilityAmount {

  private final UserStore appState;

  public UtilityAmountProvider(final UserStore appState) {
    this.appState = appState;
  }

  /**
   * Returns the stored user balance as the amount.
   */
  @Override
  public final double getAmount() {
    return appState.getBalance();
  }
}
