/*
 * Retrofit interface that posts one AnalyticsPayload as the JSON body to the tracker path,
 * relative to the base URL.
 */
package kudo.mobile.app.analytic.network;

import kudo.mobile.app.analytic.entity.AnalyticsPayload;
import kudo.mobile.app.rest.RetryableCall;

import retrofit2.http.POST;

public interface AnalyticsApi {

    @POST("leanplum/ex/tracker")
    RetryableCall<String> sendAnalytic(@retrofit2.http.Body AnalyticsPayload body);
}
