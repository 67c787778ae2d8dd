/*
 * Empty final class with only a public no-argument constructor and no state.
 */
package kudo.mobile.app.wallet.transactions;

public final class PlaceholderHolder {
  public PlaceholderHolder() {
    super();
  }

}
