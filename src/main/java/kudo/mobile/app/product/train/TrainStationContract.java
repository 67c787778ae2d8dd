/*
 * Callbacks through which the station presenter drives the station search view. They cover
 * loading, list, empty and network-error states, the filtered list, section headers, search
 * history and the clear button.
 */
package kudo.mobile.app.product.train;

import java.util.List;

import kudo.mobile.app.entity.ticket.train.TrainStation;

/**
 * Contract for the train station view.
 * 
 */

interface TrainStationContract {

    interface View2 {

        void showSearchState(boolean enabled, boolean searching);

        void showNetworkError();

        void showStations(List<TrainStation> stations);

        void showLoading(boolean visible);

        void showList();

        void showEmptyState();

        void showFilteredStations(List<TrainStation> stations);

        void showToast(String message);

        void showHeaders();

        void setHistoryVisible(boolean historyVisible);

        void setClearButtonVisible(boolean visible);
    }
}
