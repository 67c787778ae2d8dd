/*
 * Declares the attendance registration call together with a Gson that skips GsonExclude fields and
 * parses dates with the custom deserializer. Unlike AgentApi's Gson, it registers no Double
 * adapter.
 */
package kudo.mobile.app.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import kudo.mobile.app.KudoMobileApplication_;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AttendanceApi {

    Gson gson = new GsonBuilder()
            .setExclusionStrategies(new GsonExclusionStrategy())
            .registerTypeAdapter(Date.class, new DateDeserializer(KudoMobileApplication_.cancelNotifications()))
            .create();

    /**
     * The scanned code is sent under the nis field and the mockLocation argument under
     * agen_source.
     */
    @FormUrlEncoded
    @POST("attendance/register/agen")
    RetryableCall<String> qrcode(@Field("nis") String qrcode,
                                 @Field("agen_latitude") String latitude,
                                 @Field("agen_longitude") String longitude,
                                 @Field("agen_source") String mockLocation);
}
