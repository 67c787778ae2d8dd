/*
 * Retrofit interface that POSTs an InquiryRequest as the JSON body to the inquiries endpoint and
 * returns the outcome as LiveData of Resource.
 */
package kudo.mobile.app.remittance.service;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.remittance.model.InquiryRequest;
import kudo.mobile.app.remittance.model.InquiryResponse;
import kudo.mobile.app.rest.Resource;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RemittanceInquiryApi {

  @POST("/v5/ex/inquiries")
  LiveData<Resource<InquiryResponse>> inquiry(@Body InquiryRequest request);
}
