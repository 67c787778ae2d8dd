/*
 * Copies the AnalyticsTracker, EarningsRepository and WalletPreferences dependencies into a
 * NewEarningBankInfoActivity. The values come from the three providers in injectMembers, or from
 * caller-supplied values through one static helper per field. The activity's onCreate relies on
 * these being set before setupBankInfo builds its presenter and before the OVO activation click
 * uses walletManager.
 */
package kudo.mobile.app.wallet.earnings;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.wallet.WalletPreferences;

public final class NewEarningBankInfoActivityInjector
    implements MembersInjector<NewEarningBankInfoActivity> {

  private Provider<AnalyticsTracker> analyticsTrackerProvider;
  private Provider<EarningsRepository> bankRepositoryProvider;
  private Provider<WalletPreferences> walletManagerProvider;

  /** Injects dependencies into the fields in {@code instance}. */
  @Override
  public final void injectMembers(NewEarningBankInfoActivity instance) {
    // Each provider is asked once per injection, so whether an instance is fresh or shared depends
    // on that provider.
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.bankRepository = bankRepositoryProvider.get();
    instance.walletManager = walletManagerProvider.get();
  }

  public static void injectAnalyticsTracker(
      NewEarningBankInfoActivity instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectBankRepository(
      NewEarningBankInfoActivity instance, EarningsRepository bankRepository) {
    instance.bankRepository = bankRepository;
  }

  public static void injectWalletManager(
      NewEarningBankInfoActivity instance, WalletPreferences walletManager) {
    instance.walletManager = walletManager;
  }
}
