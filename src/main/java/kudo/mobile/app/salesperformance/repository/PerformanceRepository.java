/*
 * Turns the performance API call into a Resource stream.
 */
package kudo.mobile.app.salesperformance.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.rest.resource.LocalResource;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.salesperformance.api.PerformanceApi;
import kudo.mobile.app.salesperformance.entity.PerformanceData;

/**
 * Repository for Performance
 *
 */
public final class PerformanceRepository {
    private final PerformanceApi api;

    PerformanceRepository(PerformanceApi api) {
        this.api = api;
    }

    public final LiveData<Resource<PerformanceData>> loadPerformance() {
        // The anonymous LocalResource supplies the API LiveData from loadFromDb, and getResult
        // exposes the wrapped stream. Each call builds a new one, so nothing is shared between
        // loads.
        return new LocalResource<PerformanceData>() {
            @NonNull
            @Override
            protected final LiveData<ApiResponse<PerformanceData>> loadFromDb() {
                return api.getPerformance();
            }
        }.getResult();
    }
}
