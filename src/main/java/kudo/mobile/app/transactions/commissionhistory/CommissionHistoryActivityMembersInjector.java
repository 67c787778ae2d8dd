/*
 * Assigns the commission history repository to a CommissionHistoryActivity. injectMembers pulls
 * one instance from the provider on each call and passes it to injectView, which writes the
 * activity's walletRepository field directly.
 */
package kudo.mobile.app.transactions.commissionhistory;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.wallet.transactions.commission.CommissionHistoryRepository;

public final class CommissionHistoryActivityMembersInjector
        implements MembersInjector<CommissionHistoryActivity> {

  private Provider<CommissionHistoryRepository> viewProvider;

  @Override
  public void injectMembers(CommissionHistoryActivity instance) {
    CommissionHistoryActivityMembersInjector.injectView(instance, viewProvider.get());
  }

  public static void injectView(CommissionHistoryActivity instance,
      CommissionHistoryRepository view) {
    instance.walletRepository = view;
  }
}
