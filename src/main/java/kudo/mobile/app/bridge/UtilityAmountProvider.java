/*
 * Gives the utility module its amount as the balance held in UserStore, read each time getAmount
 * is called.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.prefs.UserStore;

public final class UtilityAmountProvider
    implements kudo.mobile.app.product.utility.model.UtilityAmountProvider {

  private final UserStore appState;

  public UtilityAmountProvider(final UserStore appState) {
    this.appState = appState;
  }

  @Override
  public final double getAmount() {
    return appState.getBalance();
  }
}
