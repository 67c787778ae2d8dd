/*
 * Forwards train API calls and returns the API's LiveData of ApiResponse unchanged.
 */
package kudo.mobile.app.train.data;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.train.api.TrainApi;
import kudo.mobile.app.train.entity.ScheduleFilter;
import kudo.mobile.app.train.entity.TrainScheduleDepatureAndReturn;
import kudo.mobile.app.train.entity.TrainToken;

final class TrainRemoteDataSource {

    private TrainApi api;

    TrainRemoteDataSource(TrainApi api) {
        this.api = api;
    }

    final LiveData<ApiResponse<TrainScheduleDepatureAndReturn>> searchSchedules(
            String token, ScheduleFilter filter) {
        // Unpacks the filter into positional arguments in the order searchTrainSchedules takes
        // them: depart, arrival, adult, infant, class, start date, return date. A null filter
        // throws NullPointerException before any call is made.
        return api.searchTrainSchedules(
                token,
                filter.getDepart(),
                filter.getArrival(),
                filter.getAdult(),
                filter.getInfant(),
                filter.getTrainClass(),
                filter.getDateFrom(),
                filter.getReturnDate()
        );
    }

    final LiveData<ApiResponse<TrainToken>> getToken() {
        return api.getToken();
    }
}
