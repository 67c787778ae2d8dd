/*
 * Carries the first nested option of a tapped bank card, together with that card's bank name.
 */
package kudo.mobile.app.wallet.topup;

import kudo.mobile.app.wallet.entity.BankChannel;

public final class OptionSelectedEvent {

  BankChannel bankChannel;
  String bankName;

  public OptionSelectedEvent(final BankChannel bankChannel, final String bankName) {
    this.bankChannel = bankChannel;
    this.bankName = bankName;
  }
}
