/*
 * Carries the tapped BankChannel from BankChannelAdapter to EventBus subscribers.
 */
package kudo.mobile.app.wallet.topup;

import kudo.mobile.app.wallet.entity.BankChannel;

public final class BankChannelSelectedEvent {

  BankChannel bankChannel;

  public BankChannelSelectedEvent(final BankChannel bankChannel) {
    this.bankChannel = bankChannel;
  }
}
