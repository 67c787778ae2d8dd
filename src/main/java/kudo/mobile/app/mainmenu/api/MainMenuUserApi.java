/*
 * Exposes the profile and earnings GET endpoints again, returned as LiveData of ApiResponse; this
 * needs a Retrofit call adapter that produces LiveData.
 */
package kudo.mobile.app.mainmenu.api;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.wallet.entity.EarningBalanceTotal;

import retrofit2.http.GET;

public interface MainMenuUserApi {

  @GET("user/ex/profile") LiveData<ApiResponse<User>> getProfileInfo();

  @GET("users/earnings/balance?type=all")
  LiveData<ApiResponse<EarningBalanceTotal>> getEarningBalanceTotal();

}
