/*
 * Declares one GET call that fetches the credit balance as a CreditBalance.
 */
package kudo.mobile.app.rest;

import kudo.mobile.app.entity.credit.CreditBalance;

import retrofit2.http.GET;

public interface CreditApi {

    @GET("credit/balance")
    RetryableCall<CreditBalance> getCreditBalance();
}
