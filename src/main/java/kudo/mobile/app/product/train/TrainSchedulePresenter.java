/*
 * Loads train schedules for the search held in the arguments bundle and builds the per-train
 * classification lists used for filtering. fetchToken stores the url and token from the token
 * response, then calls loadSchedules. That request clears the stored TrainSchedule table, saves
 * departures as type 12 and returns as type 13, and rebuilds the classification lists.
 * getFilteredSchedules later queries the stored rows of one type with a filter, a sort order and
 * that type's classifications. Errors and retries reach the view as hideLoading plus an alert,
 * error or toast.
 */
package kudo.mobile.app.product.train;

import android.os.Bundle;

import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.ticket.TicketClasification;
import kudo.mobile.app.entity.ticket.TicketFilter;
import kudo.mobile.app.entity.ticket.TicketSortBy;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.train.entity.TrainSchedule;
import kudo.mobile.app.train.entity.TrainScheduleDepatureAndReturn;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presents train schedule data.
 *
 */
public final class TrainSchedulePresenter extends ValueHolder<TrainScheduleContract.View2> {

    private KudoMobileApplication app;
    private KudoApi apiService;
    private KudoDatabaseHelper database;
    private AppPrefs configStore;
    private Bundle arguments;
    /**
     * Kept so cancelRequest can cancel the latest schedule request; stays null until loadSchedules
     * runs.
     */
    private RetryableCall<TrainScheduleDepatureAndReturn> scheduleCall;
    /**
     * One entry per distinct train name, rebuilt on each successful load and handed out by
     * reference from getClassifications.
     */
    private List<TicketClasification> departureClassifications;
    private List<TicketClasification> returnClassifications;
    
    /**
     * Constructor for presenter.
     *
     * @param view      The view to present to.
     * @param arguments Search arguments.
     */
    public TrainSchedulePresenter(TrainScheduleContract.View2 view, Bundle arguments) {
        // The view is stored through setValue, and every callback below reads it as value.
        setValue(view);
        app = KudoMobileApplication_.cancelNotifications();
        apiService = app.getWalletApi();
        database = app.getAccountStore();
        configStore = app.getSettingsStore();
        departureClassifications = new ArrayList<>();
        returnClassifications = new ArrayList<>();
        this.arguments = arguments;
    }

    /**
     * Fetch the token, then load the schedules.
     */
    public void fetchToken() {
        apiService = app.getWalletApi();
        RetryableCall<String> call = apiService.getToken();

        if (call.isExecuted()) {
            call.cancel();
        }

        call.enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // If the response is not valid JSON or lacks a key, the exception is printed and
                // whatever was already assigned is stored. Loading continues either way.
                String token = "";
                String url = "";
                try {
                    JSONObject obj = new JSONObject(result);
                    token = obj.getString("token");
                    url = obj.getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The url goes to the settings store and the token to setPhoneNumber on the common
                // manager before loadSchedules is called, so the schedule request is made after
                // the token update.
                configStore.getTrainSyaratUrl().put(url);
                KudoMobileApplication_.cancelNotifications().getCommonManager().setPhoneNumber(token);
                loadSchedules();
            }

            @Override
            public void onError(int code, String message) {
                value.hideLoading();
                // Code 2024 is shown as an alert and any other code as an error; in both cases
                // loading is hidden first.
                if (code == 2024) {
                    value.showAlert(message);
                } else {
                    value.showError(message);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // All transport failures map to the connection timeout message.
                value.hideLoading();
                value.showError(app.getString(R.string.connection_timeout_message));
            }
        }, errorCallback);
    }

    /**
     * Shared by both requests. As a field initialiser it is set before the constructor body runs,
     * so it is ready whenever fetchToken or loadSchedules is called. onRetry reports no internet
     * access and onCancel a timeout.
     */
    private RetryCallback errorCallback =
            new RetryCallback() {
                @Override
                public void onRetry() {
                    value.hideLoading();
                    value.showToast(app.getString(R.string.no_internet_access));
                }

                @Override
                public void onCancel() {
                    value.hideLoading();
                    value.showToast(app.getString(R.string.connection_timeout_message));
                }
            };

    /**
     * Load the train schedule list to be displayed.
     */
    public void loadSchedules() {
        // Every search parameter is read from the bundle by key; Bundle.getString gives null for a
        // missing key, and that null is passed to the request.
        scheduleCall = apiService.getTrainScheduleList(app.getCommonManager().getUserName(),
                arguments.getString("depart"), arguments.getString("arrival"), arguments
                        .getString("adult"), arguments.getString("infant"), arguments.getString
                        ("all"), arguments.getString("dateFrom"), arguments.getString("returnDate"));

        scheduleCall.enqueue(new ResultCallback<TrainScheduleDepatureAndReturn>() {
            @Override
            public void onSuccess(TrainScheduleDepatureAndReturn result) {
                value.hideLoading();

                try {
                    // The table is emptied so only this response's rows remain. A SQLException is
                    // ignored, and saving then goes ahead on whatever rows the table still holds.
                    TableUtils.clearTable(database.getConnectionSource(), TrainSchedule.class);
                } catch (SQLException e) {
                    // ignore
                }

                departureClassifications.clear();
                Set<String> departureSet = new HashSet<>();
                // Departures are saved as type 12 with the station and city names given
                // to-then-from, in that parameter order.
                database.saveTrainSchedules(result.getDepartures(), 12,
                        arguments.getString("stationNameTo"),
                        arguments.getString("stationNameFrom"),
                        arguments.getString("cityTo"),
                        arguments.getString("cityFrom"));
                for (TrainSchedule s : result.getDepartures()) {
                    TicketClasification classification = new TicketClasification();
                    classification.setIsChecked(false);
                    classification.setNameClassification(s.getTrainName());
                    classification.setIdClassification(s.getScheduleId());

                    // Set.add returns false for a repeated train name, so only the first schedule
                    // of each name becomes a classification. For example, two schedules named T
                    // with ids 1 and 2 yield one entry with id 1.
                    if (departureSet.add(s.getTrainName())) {
                        departureClassifications.add(classification);
                    }
                }

                // With no returns in the response, the return list is neither cleared nor rebuilt,
                // so it keeps the entries of any earlier load.
                if (result.getReturns() != null) {
                    returnClassifications.clear();
                    Set<String> returnSet = new HashSet<>();
                    // Returns use type 13 and swap the station and city arguments relative to the
                    // departures.
                    database.saveTrainSchedules(result.getReturns(), 13,
                            arguments.getString("stationNameFrom"),
                            arguments.getString("stationNameTo"),
                            arguments.getString("cityFrom"),
                            arguments.getString("cityTo"));

                    for (TrainSchedule s : result.getReturns()) {
                        TicketClasification classification = new TicketClasification();
                        classification.setIsChecked(false);
                        classification.setNameClassification(s.getTrainName());
                        classification.setIdClassification(s.getScheduleId());

                        if (returnSet.add(s.getTrainName())) {
                            returnClassifications.add(classification);
                        }
                    }
                }

                // This call passes false, so the view shows results without a forced refresh.
                value.showResults(false);
            }

            @Override
            public void onError(int code, String message) {
                value.hideLoading();
                if (code == 2024) {
                    value.showAlert(message);
                } else {
                    value.showError(message);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                value.hideLoading();
                value.showError(app.getString(R.string.connection_timeout_message));
            }
        }, errorCallback);
    }

    /**
     * Cancel the ongoing request.
     */
    public void cancelRequest() {
        // Does nothing before loadSchedules has run. The token call started by fetchToken is not
        // tracked here, so it is not cancelled.
        if (scheduleCall != null) {
            scheduleCall.cancel();
        }
    }

    /**
     * Get list of classification of trains based on the schedule type.
     *
     * @param scheduleType 12 for departures list, and 13 for return list.
     * @return The requested list of classification.
     */
    public List<TicketClasification> getClassifications(int scheduleType) {
        // Any value other than 12 selects the return list. The list itself is returned, so checked
        // states set by the caller are what getFilteredSchedules passes on.
        if (scheduleType == 12) {
            return departureClassifications;
        } else {
            return returnClassifications;
        }
    }

    /**
     * Get list of filtered schedule based on {@link TicketFilter} and {@link TicketSortBy} objects.
     *
     * @param scheduleType  12 for departures list, and 13 for return list.
     * @param filter        The filter object.
     * @param sortBy        The sortBy object.
     * @return The list of filterd schedules.
     */
    public List<TrainSchedule> getFilteredSchedules(int scheduleType, TicketFilter filter,
                                                    TicketSortBy sortBy) {
        // As in getClassifications, every type other than 12 queries the stored rows of type 13.
        if (scheduleType == 12) {
            return database.getFilteredTrainSchedules(12, filter, sortBy, getClassifications
                    (scheduleType));
        } else {
            return database.getFilteredTrainSchedules(13, filter, sortBy, getClassifications
                    (scheduleType));
        }
    }
}
