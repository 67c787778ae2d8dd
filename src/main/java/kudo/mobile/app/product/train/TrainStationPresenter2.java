/*
 * Builds the sectioned station list for a station search view from the local database and
 * refreshes the stored stations from the server when needed. loadStations must run first: it
 * creates the stations list that refreshList and filterStations clear and refill, then decides
 * whether to call fetchToken. fetchToken stores the token response, downloads the station list,
 * saves it, rebuilds the sections and reapplies any active query. Network callbacks check hasValue
 * before touching the view, while the load, refresh and filter paths call the view directly.
 */
package kudo.mobile.app.product.train;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.ticket.train.TrainStation;
import kudo.mobile.app.entity.ticket.train.TrainStationHistory;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.rest.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class TrainStationPresenter2 extends ValueHolder<TrainStationContract.View2> {

    private AppPrefs configStore;
    private KudoApi apiService;
    /**
     * Kept so that a repeated fetchToken cancels the previous call once it has executed.
     */
    private RetryableCall<String> tokenCall;
    KudoDatabaseHelper database;
    private List<TrainStation> stations;

    /**
     * All stored stations as returned by getTrainStationsSortedByCity, reloaded after each
     * download; filterStations copies from this list.
     */
    List<TrainStation> allStations;
    /**
     * query and hasQuery record the active search, so a download that finishes later can reapply
     * it.
     */
    String query;
    boolean hasQuery;
    
    TrainStationPresenter2(TrainStationContract.View2 view, AppPrefs configStore, KudoApi
            apiService, KudoDatabaseHelper database) {
        setValue(view);
        this.configStore = configStore;
        this.apiService = apiService;
        this.database = database;
    }

    /**
     * Fetch the token, then load the station list.
     */
    public void fetchToken() {
        if (tokenCall != null && tokenCall.isExecuted()) {
            tokenCall.cancel();
        }

        tokenCall = apiService.getToken();

        tokenCall.enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String token = "";
                String url = "";
                // On a malformed token response the search state is set to (false, false) and the
                // station download is skipped.
                try {
                    JSONObject obj = new JSONObject(result);
                    token = obj.getString("token");
                    url = obj.getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (hasValue()) {
                        value.showSearchState(false, false);
                    }
                    return;
                }
                configStore.getTrainSyaratUrl().put(url);
                KudoMobileApplication_.cancelNotifications().getCommonManager().setPhoneNumber(token);
                // The search state (false, true) is shown while the station list downloads.
                if (hasValue()) {
                    value.showSearchState(false, true);
                }
                apiService.getStationList(KudoMobileApplication_.cancelNotifications()
                        .getCommonManager().getUserName())
                        .enqueue(new ResultCallback<List<TrainStation>>() {
                                @Override
                                public void onSuccess(List<TrainStation> o) {
                                    List list = (List) o;
                                    if (hasValue()) {
                                        database.saveTrainStations(list);
                                        refreshList();

                                        // Reloaded after the save so that a following
                                        // filterStations call copies the newly saved stations.
                                        allStations = database.getTrainStationsSortedByCity();

                                        // An active query is reapplied, so the displayed list
                                        // follows what was typed before the download finished.
                                        if (hasQuery) {
                                            filterStations(query);
                                        }

                                        value.showLoading(false);
                                        value.showList();
                                    }
                                }

                                @Override
                                public void onError(int code, String errorStringResp) {
                                    if (hasValue()) {
                                        value.showSearchState(false, false);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    if (hasValue()) {
                                        value.showSearchState(false, false);
                                    }
                                }
                            }, errorCallback);
            }

            // Here, and in the other failure callbacks of both requests, the search state becomes
            // (false, false) when a view is attached.
            @Override
            public void onError(int code, String message) {
                if (hasValue()) {
                    value.showSearchState(false, false);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (hasValue()) {
                    value.showSearchState(false, false);
                }
            }
        }, errorCallback);
    }
    
    /**
     * Resets the query state and gives the new stations list to the view before filling it, so the
     * view holds the same list object that refreshList later mutates.
     */
    public void loadStations() {
        stations = new ArrayList<>();
        allStations = database.getTrainStationsSortedByCity();
        hasQuery = false;
        value.showStations(stations);
        refreshList();

        // E.g. 2 stored stations: history shown and a download started; 10 stored: history shown
        // and no download; none stored: history hidden and a download started.
        if (database.getAllTrainStations() != null && database.getAllTrainStations().size() > 0) {
            value.setHistoryVisible(true);
            if (database.getAllTrainStations().size() <= 3) {
                fetchToken();
            }
        } else {
            value.setHistoryVisible(false);
            fetchToken();
        }
    }

    /**
     * Shared by both requests: a retry shows the search state (true, false) and a cancel shows the
     * network error.
     */
    private final RetryCallback errorCallback =
            new RetryCallback() {
                @Override
                public void onRetry() {
                    if (hasValue()) {
                        value.showSearchState(true, false);
                    }
                }

                @Override
                public void onCancel() {
                    if (hasValue()) {
                        value.showNetworkError();
                    }
                }
            };

    /**
     * Requires loadStations to have created stations. Rebuilds it in three sections: recent
     * searches, popular stations, then every stored station grouped by city, each section or city
     * preceded by a header item.
     */
    public void refreshList() {
        stations.clear();
        List<TrainStationHistory> histories = database.getTrainStationHistories();
        // This local variable shadows the allStations field and is read fresh from the database.
        List<TrainStation> allStations = database.getTrainStationsSortedByCity();
        List<TrainStation> popuarStations = database.getPopularTrainStations();

        // E.g. 2 histories, no popular stations, and stored stations A1, A2 in city A and B1 in
        // city B give header, 2 histories, header A, A1, A2, header B, B1: 8 items.
        if (histories.size() > 0) {
            TrainStation header = new TrainStation();
            header.setHasTitle(true);
            header.setCity(KudoMobileApplication_.cancelNotifications()
                    .getString(R.string.recent_searches));
            header.setStation("");
            header.setStationCode("");

            stations.add(header);

            for (TrainStationHistory trainStationHistory : histories) {
                stations.add(trainStationHistory);
            }
        }

        if (popuarStations.size() > 0) {
            TrainStation header = new TrainStation();
            header.setHasTitle(true);
            header.setCity(KudoMobileApplication_.cancelNotifications()
                    .getString(R.string.popular_station));
            header.setStation("");
            header.setStationCode("");

            stations.add(header);

            for (TrainStation trainStation : popuarStations) {
                stations.add(trainStation);
            }
        }

        Set<String> citySet = new HashSet<>();
        if (allStations.size() > 0) {
            for (TrainStation trainStation : allStations) {

                // A city header is added only on that city's first appearance, so each run of
                // stations from one city in the returned order gets one header.
                if (citySet.add(trainStation.getCity())) {
                    TrainStation header = new TrainStation();
                    header.setHasTitle(true);
                    header.setCity(trainStation.getCity());
                    header.setStation("");
                    header.setStationCode("");

                    stations.add(header);
                }
                stations.add(trainStation);
            }
        }

        value.showFilteredStations(stations);

        // Section headers are shown only when no query is active.
        if (!hasQuery) {
            value.showHeaders();
        }

        if (stations.size() <= 0) {
            value.showEmptyState();
        } else {
            value.showList();
        }
    }

    public void filterStations(CharSequence term) {

        // The raw term is compared, so a term of only spaces takes the query branch.
        if (term.toString().equals("")) {
            hasQuery = false;
            value.setClearButtonVisible(false);
            refreshList();
        } else {
            hasQuery = true;
            query = term.toString().trim();
            value.setClearButtonVisible(true);
            List<TrainStation> list = allStations;
            // If allStations is null, the displayed list is left as it was.
            if (list != null) {
                stations.clear();
                // The displayed list is refilled from all stored stations, and the same list
                // object is passed to the view again.
                stations.addAll(list);
                value.showFilteredStations(stations);
            }

            value.showToast(term.toString().trim());

        }
    }
}
