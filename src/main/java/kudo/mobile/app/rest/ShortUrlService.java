/*
 * Retrofit service posting a ShortUrl body to the relative path url with the key as a query
 * parameter, returning the raw body.
 */
package kudo.mobile.app.rest;

import kudo.mobile.app.entity.ShortUrl;

import okhttp3.ResponseBody;
import retrofit2.Call;

public interface ShortUrlService {

    @retrofit2.http.POST("url")
    Call<ResponseBody> shortUrl(@retrofit2.http.Body ShortUrl url, @retrofit2.http.Query("key") String apiKey);

}
