/*
 * Holds one shared Gson, which reads and writes dates as yyyy-MM-dd and skips fields chosen by
 * GsonExclusionStrategy, and the list of API codes that count as success.
 */
package kudo.mobile.sdk.phantom.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kudo.mobile.app.rest.GsonExclusionStrategy;

public interface ApiConfig {

    Gson gson = new GsonBuilder()
            .setExclusionStrategies(new GsonExclusionStrategy())
            .setDateFormat("yyyy-MM-dd")
            .create();

    /**
     * RequestCallAdapterFactory treats an envelope code found in this list as success and parses
     * its data field; any other code goes to onError.
     */
    int[] retryableCodes = {100, 300, 400, 502, 500, 303, 407};
}
