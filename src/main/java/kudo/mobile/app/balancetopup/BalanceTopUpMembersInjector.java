/*
 * Fills the four dependency fields of a BalanceTopUpActivity. It can fill all four at once from
 * its Provider fields through injectMembers, or one at a time through the static setters. Fields
 * are paired by type: earningsManager takes an EarningsRepository, balanceRepository a
 * DepositPresenter, walletHelper a GrabpayBalancePresenter and walletService a
 * GrabpayWalletPresenter.
 */
package kudo.mobile.app.balancetopup;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.wallet.GrabpayBalancePresenter;
import kudo.mobile.app.wallet.GrabpayWalletPresenter;
import kudo.mobile.app.wallet.deposit.DepositPresenter;
import kudo.mobile.app.wallet.earnings.EarningsRepository;

public final class BalanceTopUpMembersInjector implements MembersInjector<BalanceTopUpActivity> {
  private Provider<EarningsRepository> earningsProvider;
  private Provider<DepositPresenter> bankWalletProvider;
  private Provider<GrabpayBalancePresenter> walletOptionProvider;
  private Provider<GrabpayWalletPresenter> depositWalletProvider;

  /**
   * Calls get() on each provider once per injected activity, in field order, and writes the
   * results straight into the activity's fields, which therefore must be reachable from this
   * package.
   */
  @Override
  public void injectMembers(BalanceTopUpActivity instance) {
    instance.earningsManager = earningsProvider.get();
    instance.balanceRepository = bankWalletProvider.get();
    instance.walletHelper = walletOptionProvider.get();
    instance.walletService = depositWalletProvider.get();
  }
  /**
   * Each static setter writes one field without touching any provider, so a single dependency can
   * be set on its own.
   */
  public static void setEarnings(BalanceTopUpActivity instance, EarningsRepository earningsManager) {
    instance.earningsManager = earningsManager;
  }
  public static void setBankWallet(BalanceTopUpActivity instance, DepositPresenter balanceRepository) {
    instance.balanceRepository = balanceRepository;
  }
  public static void setWalletOption(BalanceTopUpActivity instance, GrabpayBalancePresenter walletHelper) {
    instance.walletHelper = walletHelper;
  }
  public static void setDepositWallet(BalanceTopUpActivity instance, GrabpayWalletPresenter walletService) {
    instance.walletService = walletService;
  }
}
