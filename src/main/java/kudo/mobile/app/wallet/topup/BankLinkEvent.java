/*
 * An event carrying a bank's top-up URL and name, posted by BankOptionAdapter.
 */
package kudo.mobile.app.wallet.topup;

public final class BankLinkEvent {

  String url;
  String bankName;

  public BankLinkEvent(final String url, final String bankName) {
    this.url = url;
    this.bankName = bankName;
  }
}
