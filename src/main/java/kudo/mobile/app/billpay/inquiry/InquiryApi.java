/*
 * Declares one Retrofit call that posts an inquiry model as the request body and delivers the
 * wrapped inquiry result as observable LiveData.
 */
package kudo.mobile.app.billpay.inquiry;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.billpay.entity.inquiry.InquiryModel;
import kudo.mobile.app.billpay.entity.inquiry.InquiryResult;
import kudo.mobile.app.rest.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InquiryApi {

  @POST("ex/inquiries")
  LiveData<ApiResponse<InquiryResult>> getInquiryDetail(@Body InquiryModel params);

}
