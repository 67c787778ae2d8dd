/*
 * Dagger factory that builds BillpayInquiryViewModel from a repository provider and a user-info
 * provider. Each get call resolves both providers and returns a new view model. Because the
 * constructor is private, instances of this factory come only from the static create method.
 */
package kudo.mobile.app.billpay.form.inquiry;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.billpay.info.BillpayInfo;
import kudo.mobile.app.billpay.repository.BillPayRepository;

public final class BillpayInquiryViewModel_Factory implements Factory<BillpayInquiryViewModel> {
  private final Provider<BillPayRepository> repositoryProvider;

  private final Provider<BillpayInfo> userInfoProvider;

  private BillpayInquiryViewModel_Factory(
      Provider<BillPayRepository> repositoryProvider, Provider<BillpayInfo> userInfoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public BillpayInquiryViewModel get() {
    return new BillpayInquiryViewModel(repositoryProvider.get(), userInfoProvider.get());
  }

  public static BillpayInquiryViewModel_Factory create(
      Provider<BillPayRepository> repositoryProvider, Provider<BillpayInfo> userInfoProvider) {
    return new BillpayInquiryViewModel_Factory(repositoryProvider, userInfoProvider);
  }
}
