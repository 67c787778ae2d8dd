/*
 * Chains the token request into a schedule search. getSchedules observes the repository's token
 * resource and uses switchMap to swap to a LiveData chosen by each token status. Only a successful
 * token starts a search; error and loading states become schedule resources with no data.
 */
package kudo.mobile.app.train.domain;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Transformations;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.train.data.TrainRepository;
import kudo.mobile.app.train.entity.ScheduleFilter;
import kudo.mobile.app.train.entity.TrainScheduleDepatureAndReturn;
import kudo.mobile.app.train.entity.TrainToken;

public final class TrainScheduleLiveDataMapper {
    private final TrainRepository repository;
    private final MediatorLiveData<Resource<TrainScheduleDepatureAndReturn>> scheduleResult
            = new MediatorLiveData<>();


    TrainScheduleLiveDataMapper(TrainRepository repository) {
        this.repository = repository;
    }

    public LiveData<Resource<TrainScheduleDepatureAndReturn>> getSchedules(
            ScheduleFilter filter
    )  {
        // Creates a new token resource on every call, so each getSchedules call asks the
        // repository afresh.
        LiveData tokenResult = repository.getToken();
        // switchMap stops observing the previous inner LiveData when the token emits again; for
        // example, a LOADING token followed by a SUCCESS token moves observers from the loading
        // placeholder to the search result.
        return Transformations.switchMap(tokenResult, result -> {
            return resolveSchedules(filter, (Resource)result);
        });
    }


    private LiveData resolveSchedules(ScheduleFilter filter, Resource resource) {
        switch (resource.status) {
            case SUCCESS: {
                TrainToken trainToken = (TrainToken)resource.data;
                // Expects a SUCCESS resource to carry a token; null data throws
                // NullPointerException here.
                return repository.searchSchedules(trainToken.getToken(), filter);
            }
            case ERROR: return new LiveData<Resource<TrainScheduleDepatureAndReturn>>(){
                @Override
                protected void onActive() {
                    // Keeps the token error's code and message but drops its data, and sets the
                    // value again each time an observer becomes active.
                    this.setValue(Resource.error(
                            resource.code, resource.message, null)
                    );
                }
            };
            default: return new LiveData<Resource<TrainScheduleDepatureAndReturn>>(){
                @Override
                protected void onActive() {
                    this.setValue(Resource.loading(null));
                }
            };
        }
    }

}
