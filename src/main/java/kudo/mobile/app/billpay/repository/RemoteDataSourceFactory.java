/*
 * Dagger factory that builds a new RemoteDataSource on each get() from a BillPayApi and an
 * InquiryApi taken from their providers; create is the public entry point because the constructor
 * is private.
 */
package kudo.mobile.app.billpay.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.billpay.api.BillPayApi;
import kudo.mobile.app.billpay.inquiry.InquiryApi;

public final class RemoteDataSourceFactory implements Factory {

  /**
   * The providers are asked only inside get(), so the APIs are obtained when a RemoteDataSource is
   * built, not when the factory is made.
   */
  private final Provider<BillPayApi> billPayServiceProvider;

  private final Provider<InquiryApi> inquiryServiceProvider;

  private RemoteDataSourceFactory(Provider<BillPayApi> billPaySertice,
      Provider<InquiryApi> inquirySertice) {
    this.billPayServiceProvider = billPaySertice;
    this.inquiryServiceProvider = inquirySertice;
  }

  public static RemoteDataSourceFactory create(Provider<BillPayApi> billPayProvider,
      Provider<InquiryApi> inquiryApiProvider) {
    return new RemoteDataSourceFactory(billPayProvider, inquiryApiProvider);
  }

  @Override
  public final Object get() {
    // Argument order must match the RemoteDataSource constructor: BillPayApi first, InquiryApi
    // second.
    return new RemoteDataSource(this.billPayServiceProvider.get(),
        this.inquiryServiceProvider.get());
  }
}
