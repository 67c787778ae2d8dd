/*
 * Declares the single Retrofit GET call for the agent's performance; its LiveData return type
 * works only when a matching call adapter is registered.
 */
package kudo.mobile.app.salesperformance.api;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.salesperformance.entity.PerformanceData;

import retrofit2.http.GET;

/**
 * PerformanceApi Class for Retrofit
 *
 */

public interface PerformanceApi {

    @GET("performance/v1/ex/agent-performance")
    LiveData<ApiResponse<PerformanceData>> getPerformance();
}
