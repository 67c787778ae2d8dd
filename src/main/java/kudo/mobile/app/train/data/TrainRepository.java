/*
 * Loads the train token and schedule searches by giving NetworkBoundResource hooks that read from
 * and write to a shared TrainCache and call TrainRemoteDataSource. Each method builds a new
 * resource and returns its result LiveData. shouldFetch asks for a token only while none is
 * cached, but asks for schedules on every search. saveCallResult stores both kinds of result in
 * the cache.
 */
package kudo.mobile.app.train.data;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.rest.resource.AppExecutors;
import kudo.mobile.app.rest.resource.NetworkBoundResource;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.train.entity.ScheduleFilter;
import kudo.mobile.app.train.entity.TrainScheduleDepatureAndReturn;
import kudo.mobile.app.train.entity.TrainToken;

public final class TrainRepository  {

    private AppExecutors networkBoundExecutor;
    TrainCache cache;
    TrainRemoteDataSource remote;

    TrainRepository(
            AppExecutors networkBoundExecutor,
            TrainCache cache,
            TrainRemoteDataSource remote
    ) {
        this.networkBoundExecutor = networkBoundExecutor;
        this.cache = cache;
        this.remote = remote;
    }


    public final LiveData<Resource<TrainToken>> getToken() {
        // A local final constant, so the anonymous class can capture it; because it is false, the
        // second operand in shouldFetch never changes the result.
        final boolean forceRefresh = false;
        return new NetworkBoundResource<TrainToken, TrainToken>(networkBoundExecutor) {

            // only fetch a new token when none is cached yet
            @Override
            protected final boolean shouldFetch(TrainToken data) {
                return data == null || forceRefresh;
            }

            @Override
            protected final void saveCallResult(TrainToken data) {
                cache.setToken(data);
            }

            @Override
            protected final LiveData<TrainToken> loadFromDb() {
                // Copies the field into a local, so the returned LiveData keeps this cache even if
                // the repository's field is reassigned later.
                TrainCache cache = TrainRepository.this.cache;
                return new LiveData<TrainToken>() {
                    @Override
                    protected void onActive() {
                        // Emits whatever token the cache holds, null included, each time the
                        // LiveData becomes active; a later setToken call does not push a new value
                        // to observers that are already active.
                        this.setValue(cache.token);
                    }
                };
            }

            @Override
            protected final LiveData<ApiResponse<TrainToken>> createCall() {
                return remote.getToken();
            }
        }.getResult();
    }

    public final LiveData<Resource<TrainScheduleDepatureAndReturn>> searchSchedules(
            String token, ScheduleFilter filter
    ) {
        return new NetworkBoundResource<TrainScheduleDepatureAndReturn,
                TrainScheduleDepatureAndReturn>(networkBoundExecutor) {


            @Override
            protected final void saveCallResult(
                    TrainScheduleDepatureAndReturn data) {
                    cache.setSchedules(data);
            }

            @Override
            protected LiveData<TrainScheduleDepatureAndReturn> loadFromDb() {
                // Same pattern as the token: it reads cache.schedules when it becomes active, so
                // it shows the last saved search, which need not match this filter.
                TrainCache cache = TrainRepository.this.cache;
                return new LiveData<TrainScheduleDepatureAndReturn>() {
                    @Override
                    protected void onActive() {
                        this.setValue(cache.schedules);
                    }
                };
            }

            @Override
            protected final LiveData<ApiResponse<TrainScheduleDepatureAndReturn>> createCall() {
                    return remote.searchSchedules(token, filter);
            }

            @Override
            protected final boolean shouldFetch(
                    TrainScheduleDepatureAndReturn data) {
                    // Always true, so every search goes to the network even when schedules are
                    // cached.
                    return true;
            }
        }.getResult();
    }
}
