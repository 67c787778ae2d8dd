package kudo.mobile.app.rest;

import kudo.mobile.app.entity.ShortUrl;

import okhttp3.ResponseBody;
import retrofit2.Call;

public interface ShortUrlService {

    @retrofit2.a.o(a = "url")
    Call<ResponseBody> shortUrl(@retrofit2.a.a_2 ShortUrl url, @retrofit2.a.t(a = "key") String apiKey);

}
