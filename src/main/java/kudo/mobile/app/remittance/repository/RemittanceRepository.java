/*
 * Thin layer over the two Retrofit interfaces: product groups go to RemittanceApi and inquiries go
 * to RemittanceInquiryApi. Both return LiveData of Resource, which is the return type
 * RemittanceCallAdapterFactory handles.
 */
package kudo.mobile.app.remittance.repository;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.remittance.model.InquiryRequest;
import kudo.mobile.app.remittance.model.InquiryResponse;
import kudo.mobile.app.remittance.model.ProductGroupResponse;
import kudo.mobile.app.remittance.service.RemittanceApi;
import kudo.mobile.app.remittance.service.RemittanceInquiryApi;
import kudo.mobile.app.rest.Resource;

/**
 * Remittance repository which calls the remittance APIs.
 */
public final class RemittanceRepository {

  RemittanceRepository(RemittanceApi api, RemittanceInquiryApi inquiryApi) {
    this.api = api;
    this.inquiryApi = inquiryApi;
  }

  /**
   * No caching: each call asks Retrofit for a new call, so a second request for the same id
   * produces a second LiveData.
   */
  final LiveData<Resource<ProductGroupResponse>> getProductGroup(int productGroupId) {
    return api.getRemittanceProductGroup(productGroupId);
  }

  final LiveData<Resource<InquiryResponse>> inquire(InquiryRequest request) {
    return inquiryApi.inquiry(request);
  }

  private RemittanceApi api;
  private RemittanceInquiryApi inquiryApi;
}
