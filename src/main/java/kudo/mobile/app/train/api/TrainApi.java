/*
 * Declares the Retrofit endpoints for train tickets: a GET that fetches a token and a form-encoded
 * POST that searches schedules, each giving back a LiveData that wraps the response in
 * ApiResponse.
 */
package kudo.mobile.app.train.api;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.train.entity.TrainScheduleDepatureAndReturn;
import kudo.mobile.app.train.entity.TrainToken;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface TrainApi {
    /**
     * Takes no parameters; the TrainToken body arrives through the returned LiveData.
     */
    @GET("products/kai/get-token")
    LiveData<ApiResponse<TrainToken>> getToken();

    /**
     * Sends each argument as a form field under the named key; passenger counts and dates travel
     * as plain strings, and the reply holds departure and return lists.
     */
    @FormUrlEncoded
    @POST("products/kai/search-schedules")
    LiveData<ApiResponse<TrainScheduleDepatureAndReturn>> searchTrainSchedules(@Field("token") final String token,
                                                                            @Field("depart") final String departCode,
                                                                            @Field("arrival") final String arrivalCode,
                                                                            @Field("adult") final String adultCount,
                                                                            @Field("infant") final String infantCount,
                                                                            @Field("class") final String trainClass,
                                                                            @Field("date") final String dateFrom,
                                                                            @Field("ret_date") final String returnDate);
}
