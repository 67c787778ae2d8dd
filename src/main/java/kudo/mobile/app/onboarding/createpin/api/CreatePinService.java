/*
 * Declares the Retrofit call that posts a PIN and its confirmation as form fields, with the
 * response delivered through LiveData.
 */
package kudo.mobile.app.onboarding.createpin.api;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.rest.ApiResponse;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CreatePinService {
  @POST("users/create-pin")
  @FormUrlEncoded
  LiveData<ApiResponse<String>> createPin(@Field("pin") String pin
      , @Field("pin_confirmation") String pinConfirmation);
}
