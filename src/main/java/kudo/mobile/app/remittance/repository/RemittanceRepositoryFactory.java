package kudo.mobile.app.remittance.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.remittance.service.RemittanceApi;
import kudo.mobile.app.remittance.service.RemittanceInquiryApi;

/**
 * Dagger factory that keeps providers for the two API interfaces and, on each get, builds a new
 * RemittanceRepository from their current instances.
 */
public final class RemittanceRepositoryFactory implements Factory {

  private final Provider<RemittanceApi> api;
  private final Provider<RemittanceInquiryApi> inquiryApi;

  /**
   * Private, so instances come only from create.
   */
  private RemittanceRepositoryFactory(
      Provider<RemittanceApi> api, Provider<RemittanceInquiryApi> inquiryApi) {
    this.api = api;
    this.inquiryApi = inquiryApi;
  }

  @Override
  public final Object get() {
    return new RemittanceRepository(api.get(), inquiryApi.get());
  }

  public static RemittanceRepositoryFactory create(
      Provider<RemittanceApi> api, Provider<RemittanceInquiryApi> inquiryApi) {
    return new RemittanceRepositoryFactory(api, inquiryApi);
  }
}
