/*
 * Searches flight schedules for a one-way or round trip and lets the user pick a departing flight
 * and then, for round trips, a return flight. initialize resets the per-leg filters and the
 * progress state, then calls searchFlights. searchFlights first asks for the airline list, then
 * queues one schedule request per airline for each leg and starts them through ApiRequestQueue.
 * Each finished request saves its rows to the local database, advances the progress percentage,
 * frees a queue slot and redraws the current leg from the database through showSchedules. Filter,
 * sort and classification state is kept separately for each leg, and currentLeg decides which
 * leg's state the dialogs and list use.
 */
package kudo.mobile.app.product.flight;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.parceler.Parcels;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.ticket.TicketClasification;
import kudo.mobile.app.entity.ticket.TicketFilter;
import kudo.mobile.app.entity.ticket.TicketSortBy;
import kudo.mobile.app.entity.ticket.flight.FlightAirlineId;
import kudo.mobile.app.entity.ticket.flight.FlightAirlineItem;
import kudo.mobile.app.entity.ticket.flight.FlightAirlineStatus;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem;
import kudo.mobile.app.entity.ticket.flight.FlightScheduleDetailItem;
import kudo.mobile.app.entity.ticket.flight.FlightScheduleItem;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.product.TicketClassificationBase;
import kudo.mobile.app.product.TicketClassificationDialog;
import kudo.mobile.app.product.TicketFilterDialog;
import kudo.mobile.app.product.TicketFilterDialogBinder;
import kudo.mobile.app.product.TicketSortDialog;
import kudo.mobile.app.product.TicketSortDialogFragment;
import kudo.mobile.app.rest.ApiRequestQueue;
import kudo.mobile.app.rest.RequestBundle;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.DateUtil;
import kudo.mobile.app.util.NetworkUtils;

/**
 * Screen state is held in plain fields that the many anonymous callbacks below read and update, so
 * every callback runs against the same counters, leg and adapter.
 */
public class FlightScheduleActivity extends KudoActivity {

    /**
     * These views switch between three states: loading (loadingLayout, loadingIndicator,
     * progressBar), results (resultsContainer, listContainer) and error (errorContainer);
     * showLoadingState and showError set each group as a whole.
     */
    View listContainer, errorContainer, loadingIndicator, resultsContainer, routeTab;
    RelativeLayout loadingLayout;
    ProgressBar progressBar;
    ProgressBar spinner;
    TextView progressText;
    KudoTextView errorMessage, departDateView, returnDateView;
    KudoButton retryButton;
    ListView resultList;
    KudoMobileApplication app;
    /**
     * The adapter's public schedules list is replaced on every showSchedules call, so it always
     * holds the most recent query result for the leg being shown.
     */
    private FlightScheduleAdapter2 scheduleAdapter;
    /**
     * Captured once per screen in initialize and passed both to every schedule request and to
     * getFilteredFlightSchedules, so the database query and the requests share one search marker.
     */
    private long searchStartTime;
    /**
     * The passenger counts, dates and isOneWay must already hold the search values when initialize
     * runs, because searchFlights reads them when it builds each request.
     */
    int adultCount;
    int childCount;
    int infantCount;
    Date departDate;
    Date returnDate;
    boolean isOneWay;
    FlightAirportItem originAirport;
    FlightAirportItem destinationAirport;
    /**
     * completedRequests counts every finished schedule request, whatever the outcome;
     * failedRequests counts only retry and cancel outcomes; loadingPercent is derived from
     * completedRequests; showLoadingState resets all three to 0.
     */
    int loadingPercent, failedRequests, completedRequests;
    /**
     * Each leg keeps its own filter, sort and classification choices, so moving between the depart
     * and return lists does not lose either set.
     */
    private TicketFilter departFilter, returnFilter;
    private TicketSortBy departSortBy = TicketSortBy.SORT_MIN_PRICE, returnSortBy = TicketSortBy.SORT_MIN_PRICE;
    /**
     * Both lists stay null until buildClassificationLists runs after the last request finishes,
     * and showClassificationDialog iterates them, so that dialog depends on the search having
     * completed.
     */
    private List<TicketClasification> departClassifications, returnClassifications;
    ApiRequestQueue restManager;
    /**
     * Set only when loadingPercent reaches 100; until then an empty list in showSchedules is
     * treated as still loading, not as "no flights".
     */
    boolean allRequestsDone;
    /**
     * The size of this list times the number of legs (1 or 2) is the total request count that
     * every progress calculation divides by.
     */
    List<FlightAirlineId> airlineIds;
    KudoDatabaseHelper ticketDatabase;
    /**
     * selectedDepart must be set before the return leg is shown, because showSchedules reads its
     * arrival date and time to screen return flights.
     */
    private FlightScheduleItem selectedDepart, selectedReturn;
    /**
     * Holds LEG_DEPART or LEG_RETURN and picks which leg the list, dialogs, tabs and back
     * navigation act on.
     */
    int currentLeg;

    /**
     * The progress code uses isOneWay ? LEG_DEPART : 2 as a leg count, which relies on LEG_DEPART
     * having the value 1.
     */
    static final int LEG_DEPART = 1, LEG_RETURN = 2;

    protected final void initialize() {
        // Taken before any request is built, so all depart and return requests for this search
        // carry the same start time.
        searchStartTime = System.currentTimeMillis();
        restManager = ApiRequestQueue.getInstance();

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry "depart" and "arrival" Parceler-wrapped airports;
        // getExtras returns null when there are no extras, and then the getParcelable call here
        // throws.
        originAirport = Parcels.unwrap(bundle.getParcelable("depart"));
        destinationAirport = Parcels.unwrap(bundle.getParcelable("arrival"));

        // Classification lists are still null at this point, so only the filters and sort orders
        // are reset; the null checks in resetFilters let this early call pass.
        resetFilters();
        currentLeg = LEG_DEPART;

        // A date label is shown only when its date is set, so a one-way search without a return
        // date keeps the return label hidden.
        if (departDate != null) {
            departDateView.setVisibility(View.VISIBLE);
            departDateView.setText(DateUtil.formatDate(departDate, DateUtil.flightDatePattern));
        }

        if (returnDate != null) {
            returnDateView.setVisibility(View.VISIBLE);
            returnDateView.setText(DateUtil.formatDate(returnDate, DateUtil.flightDatePattern));
        }

        ticketDatabase = app.getAccountStore();

        // Every stored airline row goes to the adapter, which receives them once here while its
        // schedule list changes on each refresh.
        List<FlightAirlineItem> items = ticketDatabase.getRuntimeExceptionDao(FlightAirlineItem.class).queryForAll();
        scheduleAdapter = new FlightScheduleAdapter2(this, items);
        resultList.setAdapter(scheduleAdapter);

        // showLoadingState has to come before searchFlights so the counters are zero before any
        // callback can increment them.
        showLoadingState();
        searchFlights();
        // Prints the current loadingPercent, which showLoadingState has just set to 0 unless a
        // callback has already run.
        progressText.setText(String.format(getString(R.string.loading_progress),
                Integer.toString(loadingPercent)) + "%");
        // updateRouteTabs also sets the title for round trips; the next line sets the depart title
        // again, which covers one-way trips where updateRouteTabs returns early.
        updateRouteTabs();
        setActionBarTitle(getString(R.string.title_ticket_depart));

    }

    /**
     * Builds the whole search: clear old schedules, fetch the airline status, queue the
     * per-airline requests, then start as many as the server's connection limit allows; everything
     * after the status call happens in callbacks.
     */
    private void searchFlights() {
        try {
            // Clears schedules from any earlier search so that database queries return only this
            // search's rows; if clearing fails the error is logged and the search still goes on.
            ticketDatabase.clearTable(FlightScheduleItem.class);
        } catch (SQLException ex) {
            CrashReporter.logError(ex);
        }
        // The outer success callback fans out the schedule requests; its error, failure and cancel
        // paths show a "not found" error whose button closes the screen, and its retry path offers
        // a retry screen.
        app.getUserApi().getAirlineStatus()
                .enqueue(new ResultCallback<FlightAirlineStatus>() {
                    @Override
                    public final void onSuccess(final FlightAirlineStatus response) {
                        airlineIds = response.getAirlineIdList();
                        // One depart request is queued per airline, plus one return request when
                        // the trip is not one-way, so a round trip with 3 airlines queues 6
                        // requests.
                        for (FlightAirlineId airline : airlineIds) {

                            // Depart requests go from origin to destination on departDate in the
                            // server date format, with a 90-second timeout and the route label
                            // "depart".
                            RetryableCall<FlightScheduleDetailItem> request = app
                                    .getApiWithTimeout(90)
                                    .getAirlineSchedule(
                                            originAirport.getAirportCode(),
                                            destinationAirport.getAirportCode(),
                                            DateUtil
                                                    .formatDate(
                                                            departDate,
                                                            DateUtil.serverDatePattern),
                                            airline.getAirlineId(),
                                            adultCount, childCount, infantCount,
                                            "depart", searchStartTime);

                            // Every outcome of a schedule request ends the same way: count it,
                            // update progress, finish the loading state on the last one, refresh
                            // the current leg and call runNext so the next queued request can
                            // start.
                            ResultCallback<FlightScheduleDetailItem> callback = new ResultCallback<FlightScheduleDetailItem>() {
                                @Override
                                public final void onSuccess(
                                        FlightScheduleDetailItem response) {
                                    // The depart flag stored with the rows comes from the route
                                    // string in the response, and showSchedules and
                                    // buildClassificationLists later split rows into legs by that
                                    // flag.
                                    if (response.getRoute().equals("depart")) {
                                        ticketDatabase.saveFlightSchedules(response.getScheduleitemlist(),
                                                response.getSessionId(), true, response.getAppSearchSession());
                                    } else {
                                        ticketDatabase.saveFlightSchedules(response.getScheduleitemlist(),
                                                response.getSessionId(), false, response.getAppSearchSession());
                                    }

                                    // Integer percentage: with 3 airlines on a round trip the
                                    // total is 6, so after 4 completions the value is 400 / 6 =
                                    // 66, and after the 6th it is exactly 100.
                                    completedRequests++;
                                    int route = isOneWay ? LEG_DEPART : 2;
                                    int totalRequests = route * airlineIds.size();
                                    loadingPercent = completedRequests * 100 / totalRequests;

                                    progressBar.setProgress(loadingPercent);
                                    progressText.setText(String.format(
                                            getString(R.string.loading_progress),
                                            Integer.toString(loadingPercent))
                                            + "%");

                                    // Only the completion that brings the count to the total
                                    // reaches 100; it hides the loading views, builds the
                                    // classification lists from the stored rows and sets
                                    // allRequestsDone, before the showSchedules call below, so
                                    // that call can now report an empty result.
                                    if (loadingPercent >= 100) {
                                        loadingIndicator.setVisibility(View.GONE);
                                        resultsContainer.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);
                                        buildClassificationLists();
                                        allRequestsDone = true;
                                    }
                                    // Redrawing after every response fills the list step by step;
                                    // configurable is false, so an empty list shows an error only
                                    // once allRequestsDone is set.
                                    showSchedules(currentLeg == LEG_DEPART, false);
                                    // Each finished request starts the next queued one, which
                                    // keeps the number running at once at the count started after
                                    // the loop below.
                                    restManager.runNext();
                                }

                                // Server errors count as completed but not as failed, so they do
                                // not add to the "all requests failed" check in showSchedules.
                                public final void onError(int errorCode, String message) {
                                    completedRequests++;
                                    int y = isOneWay ? LEG_DEPART : 2;
                                    int h = y * airlineIds.size();
                                    loadingPercent = completedRequests * 100 / h;

                                    progressBar.setProgress(loadingPercent);
                                    progressText.setText(String.format(
                                            getString(R.string.loading_progress),
                                            Integer.toString(loadingPercent)
                                    )
                                            + "%");

                                    if (loadingPercent >= 100) {
                                        loadingIndicator.setVisibility(View.GONE);
                                        resultsContainer.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);
                                        buildClassificationLists();
                                        allRequestsDone = true;
                                    }
                                    showSchedules(currentLeg == LEG_DEPART, false);
                                    restManager.runNext();
                                }

                                // A transport failure is handled like a server error: it advances
                                // progress without raising failedRequests.
                                public final void onFailure(Throwable t) {
                                    completedRequests++;
                                    int y = isOneWay ? LEG_DEPART : 2;
                                    int h = y * airlineIds.size();
                                    loadingPercent = completedRequests * 100 / h;

                                    progressBar.setProgress(loadingPercent);
                                    progressText.setText(String.format(
                                            getString(R.string.loading_progress),
                                            Integer.toString(loadingPercent)
                                    )
                                            + "%");

                                    if (loadingPercent >= 100) {
                                        loadingIndicator.setVisibility(View.GONE);
                                        resultsContainer.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);
                                        buildClassificationLists();
                                        allRequestsDone = true;
                                    }
                                    showSchedules(currentLeg == LEG_DEPART, false);
                                    restManager.runNext();
                                }
                            };

                            // Retry and cancel outcomes raise failedRequests as well as
                            // completedRequests; when failedRequests equals the total,
                            // showSchedules shows the connection problem message.
                            RetryCallback retryCallback = new RetryCallback() {
                                @Override
                                public final void onRetry() {
                                    // Counted as a failed request before progress is updated, so
                                    // the final completion already sees the complete failure
                                    // count.
                                    failedRequests++;
                                    completedRequests++;
                                    int y = isOneWay ? LEG_DEPART : 2;
                                    int i = y * airlineIds.size();
                                    loadingPercent = completedRequests * 100
                                            / i;

                                    progressBar.setProgress(loadingPercent);
                                    progressText.setText(String.format(
                                            getString(R.string.loading_progress),
                                            Integer.toString(loadingPercent)
                                    )
                                            + "%");

                                    if (loadingPercent >= 100) {
                                        loadingIndicator.setVisibility(View.GONE);
                                        resultsContainer.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);
                                        buildClassificationLists();
                                        allRequestsDone = true;
                                    }
                                    showSchedules(currentLeg == LEG_DEPART, false);
                                    restManager.runNext();
                                }

                                @Override
                                public final void onCancel() {
                                    // A cancelled request is treated like one that needs a retry:
                                    // it counts as failed and as completed.
                                    failedRequests++;
                                    completedRequests++;
                                    int y = isOneWay ? LEG_DEPART : 2;
                                    int j = y * airlineIds.size();
                                    loadingPercent = completedRequests * 100 / j;

                                    progressBar.setProgress(loadingPercent);
                                    progressText
                                            .setText(String.format(
                                                    getString(R.string.loading_progress),
                                                    Integer.toString(loadingPercent)) + "%");

                                    if (loadingPercent >= 100) {
                                        loadingIndicator.setVisibility(View.GONE);
                                        resultsContainer.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);
                                        buildClassificationLists();
                                        allRequestsDone = true;
                                    }
                                    showSchedules(currentLeg == LEG_DEPART, false);
                                    restManager.runNext();
                                }
                            };

                            // The bundle ties the request to its result listener and its retry
                            // callback; enqueue only queues it, and the loop after the airline
                            // loop starts the requests.
                            RequestBundle requestBundle = new RequestBundle();
                            requestBundle.setRequest(request);
                            requestBundle.setListener(callback);
                            requestBundle.setCallback(retryCallback);
                            ApiRequestQueue
                                    .enqueue(requestBundle);

                            // Return requests swap the airports, use returnDate and carry the
                            // label "return"; they are queued right after the same airline's
                            // depart request.
                            if (!isOneWay) {
                                RetryableCall<FlightScheduleDetailItem> request2 = app
                                        .getApiWithTimeout(90)
                                        .getAirlineSchedule(
                                                destinationAirport
                                                        .getAirportCode(),
                                                originAirport.getAirportCode(),
                                                DateUtil
                                                        .formatDate(
                                                                returnDate,
                                                                DateUtil.serverDatePattern),
                                                airline.getAirlineId(),
                                                adultCount, childCount, infantCount, "return", searchStartTime
                                        );

                                // Return callbacks use a fixed leg count of 2, since they exist
                                // only for round trips, and this gives the same total as the
                                // depart callbacks in that case.
                                ResultCallback<FlightScheduleDetailItem> callback2 = new ResultCallback<FlightScheduleDetailItem>() {
                                    @Override
                                    public final void onSuccess(
                                            FlightScheduleDetailItem response) {
                                        if (response.getRoute().equals("depart")) {
                                            ticketDatabase.saveFlightSchedules(response.getScheduleitemlist(),
                                                    response.getSessionId(), true, response.getAppSearchSession());
                                        } else {
                                            ticketDatabase.saveFlightSchedules(response.getScheduleitemlist(),
                                                    response.getSessionId(), false, response.getAppSearchSession());
                                        }

                                        // A completion of the return request advances the same
                                        // shared counter as the depart requests, so the percentage
                                        // covers both legs together.
                                        completedRequests++;
                                        int y = 2;
                                        int j = y * airlineIds.size();
                                        loadingPercent = completedRequests * 100
                                                / j;

                                        progressBar.setProgress(loadingPercent);
                                        progressText
                                                .setText(String.format(
                                                        getString(R.string.loading_progress),
                                                        Integer.toString(loadingPercent))
                                                        + "%");

                                        // Whichever request finishes last, depart or return,
                                        // performs the single switch from loading to results.
                                        if (loadingPercent >= 100) {
                                            loadingIndicator
                                                    .setVisibility(View.GONE);
                                            resultsContainer
                                                    .setVisibility(View.VISIBLE);
                                            progressBar
                                                    .setVisibility(View.GONE);
                                            buildClassificationLists();
                                            allRequestsDone = true;
                                        }
                                        // The list redrawn is the leg currently on screen, not
                                        // necessarily the leg whose response just arrived.
                                        showSchedules(currentLeg == LEG_DEPART, false);
                                        restManager.runNext();
                                    }

                                    public final void onError(int errorCode, String message) {
                                        completedRequests++;
                                        int y = 2;
                                        int j = y * airlineIds.size();
                                        loadingPercent = completedRequests * 100
                                                / j;

                                        progressBar.setProgress(loadingPercent);
                                        progressText
                                                .setText(String.format(
                                                        getString(R.string.loading_progress),
                                                        Integer.toString(loadingPercent))
                                                        + "%");

                                        if (loadingPercent >= 100) {
                                            loadingIndicator
                                                    .setVisibility(View.GONE);
                                            resultsContainer
                                                    .setVisibility(View.VISIBLE);
                                            progressBar
                                                    .setVisibility(View.GONE);
                                            buildClassificationLists();
                                            allRequestsDone = true;
                                        }
                                        showSchedules(currentLeg == LEG_DEPART, false);
                                        restManager.runNext();
                                    }

                                    public final void onFailure(Throwable t) {
                                        completedRequests++;
                                        int y = 2;
                                        int j = y * airlineIds.size();
                                        loadingPercent = completedRequests * 100
                                                / j;

                                        progressBar.setProgress(loadingPercent);
                                        progressText
                                                .setText(String.format(
                                                        getString(R.string.loading_progress),
                                                        Integer.toString(loadingPercent))
                                                        + "%");

                                        if (loadingPercent >= 100) {
                                            loadingIndicator
                                                    .setVisibility(View.GONE);
                                            resultsContainer
                                                    .setVisibility(View.VISIBLE);
                                            progressBar
                                                    .setVisibility(View.GONE);
                                            buildClassificationLists();
                                            allRequestsDone = true;
                                        }
                                        showSchedules(currentLeg == LEG_DEPART, false);
                                        restManager.runNext();
                                    }
                                };

                                // Retry and cancel for return requests update the shared counters
                                // exactly as the depart-side retry callback does.
                                RetryCallback retryCallback2 = new RetryCallback() {
                                    @Override
                                    public final void onRetry() {
                                        failedRequests++;
                                        completedRequests++;
                                        int y = 2;
                                        int j = y * airlineIds.size();
                                        loadingPercent = completedRequests * 100
                                                / j;

                                        progressBar.setProgress(loadingPercent);
                                        progressText
                                                .setText(String.format(
                                                        getString(R.string.loading_progress),
                                                        Integer.toString(loadingPercent))
                                                        + "%");

                                        if (loadingPercent >= 100) {
                                            loadingIndicator
                                                    .setVisibility(View.GONE);
                                            resultsContainer
                                                    .setVisibility(View.VISIBLE);
                                            progressBar
                                                    .setVisibility(View.GONE);
                                            buildClassificationLists();
                                            allRequestsDone = true;
                                        }
                                        showSchedules(currentLeg == LEG_DEPART, false);
                                        restManager.runNext();
                                    }

                                    @Override
                                    public final void onCancel() {
                                        // As on the depart side, a cancel counts as failed as well
                                        // as completed.
                                        failedRequests++;
                                        completedRequests++;
                                        int y = 2;
                                        int j = y * airlineIds.size();
                                        loadingPercent = completedRequests * 100
                                                / j;

                                        progressBar.setProgress(loadingPercent);
                                        progressText
                                                .setText(String.format(
                                                        getString(R.string.loading_progress),
                                                        Integer.toString(loadingPercent))
                                                        + "%");

                                        if (loadingPercent >= 100) {
                                            loadingIndicator
                                                    .setVisibility(View.GONE);
                                            resultsContainer
                                                    .setVisibility(View.VISIBLE);
                                            progressBar
                                                    .setVisibility(View.GONE);
                                            buildClassificationLists();
                                            allRequestsDone = true;
                                        }
                                        showSchedules(currentLeg == LEG_DEPART, false);
                                        restManager.runNext();
                                    }
                                };

                                // Queued right after the depart bundle for the same airline, so
                                // the queue alternates depart and return requests airline by
                                // airline.
                                RequestBundle requestBundle2 = new RequestBundle();
                                requestBundle2.setRequest(request2);
                                requestBundle2.setListener(callback2);
                                requestBundle2.setCallback(retryCallback2);
                                ApiRequestQueue
                                        .enqueue(requestBundle2);
                            }
                        }

                        // Starts getMaxConn requests from the queue; after that each completion
                        // starts one more, so this number bounds how many run at once, and a value
                        // of 0 would start none.
                        for (int i = 0; i < response.getMaxConn(); i++) {
                            restManager.runNext();
                        }
                    }

                    // If the airline list cannot be fetched, no schedule requests exist, so the
                    // screen goes straight to an error whose button, with a null listener, closes
                    // the activity.
                    public final void onError(int errorCode, String message) {
                        showError(
                                getString(R.string.schedule_flight_not_found),
                                getString(R.string.change_searching), null);
                    }

                    public final void onFailure(Throwable t) {
                        showError(
                                getString(R.string.schedule_flight_not_found),
                                getString(R.string.change_searching), null);
                    }
                }, new RetryCallback() {
                    @Override
                    public final void onRetry() {
                        // A retry outcome of the status call offers a retry button that runs the
                        // whole search again through showRetryError.
                        showRetryError(R.string.no_internet_access_flight_schedule);
                    }

                    @Override
                    public final void onCancel() {
                        showError(
                                getString(R.string.schedule_flight_not_found),
                                getString(R.string.change_searching), null);
                    }
                });

    }

    /**
     * The message is parsed as HTML; the button restarts the search from scratch, resetting
     * counters before re-querying.
     */
    private void showRetryError(int id) {
        showError(Html.fromHtml(getString(id)), getString(R.string.retry), new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // showLoadingState must run before searchFlights so the new requests count up from
                // zero.
                showLoadingState();
                searchFlights();
                // When the error came up on the return leg, going back to the depart leg also
                // clears both selections, since the search is starting over.
                if (currentLeg == LEG_RETURN) {
                    goBack();
                }
            }
        });
    }

    /**
     * The isStateSaved check prevents showing a fragment after the activity's state is saved,
     * which FragmentManager rejects with an exception.
     */
    protected final void showFilterDialog() {
        if (!isStateSaved()) {
            TicketFilterDialog filterDialog = TicketFilterDialogBinder.builder()
                    .setFlight(true)
                    .build();
            // currentLeg picks which leg's filter the dialog starts from and which field the
            // chosen filter replaces; the refresh passes configurable true so an empty result
            // offers "show all".
            switch (currentLeg) {
                case LEG_DEPART:
                    filterDialog.setFilter(departFilter);
                    filterDialog
                            .setOnFilterSelectedListener(new TicketFilterDialog.OnFilterSelectedListener() {
                                @Override
                                public final void onFilterSelected(
                                        TicketFilter filter) {
                                    departFilter = filter;
                                    showSchedules(true, true);
                                }
                            });
                    break;
                case LEG_RETURN:
                    filterDialog.setFilter(returnFilter);
                    filterDialog
                            .setOnFilterSelectedListener(new TicketFilterDialog.OnFilterSelectedListener() {
                                @Override
                                public final void onFilterSelected(
                                        TicketFilter filter) {
                                    returnFilter = filter;
                                    showSchedules(false, true);
                                }
                            });
                    break;
            }
            filterDialog.show(getSupportFragmentManager(),
                    TicketFilterDialog.class.getSimpleName());
        }
    }

    /**
     * Works like the filter dialog but for the sort order of the current leg; both legs start at
     * SORT_MIN_PRICE.
     */
    protected final void showSortDialog() {
        if (!isStateSaved()) {
            TicketSortDialog sortDialog = TicketSortDialogFragment.builder()
                    .isFlight(true)
                    .build();
            switch (currentLeg) {
                case LEG_DEPART:
                    sortDialog.setSortBy(departSortBy);
                    sortDialog
                            .setOnSortSelectedListener(new TicketSortDialog.OnSortSelectedListener() {
                                @Override
                                public final void onSortSelected(TicketSortBy sortBy) {
                                    departSortBy = sortBy;
                                    showSchedules(true, true);
                                }
                            });
                    break;
                case LEG_RETURN:
                    sortDialog.setSortBy(returnSortBy);
                    sortDialog
                            .setOnSortSelectedListener(new TicketSortDialog.OnSortSelectedListener() {
                                @Override
                                public final void onSortSelected(TicketSortBy sortBy) {
                                    returnSortBy = sortBy;
                                    showSchedules(false, true);
                                }
                            });
                    break;
            }
            sortDialog.show(getSupportFragmentManager(), TicketSortDialog.class
                    .getSimpleName());
        }
    }

    /**
     * The dialog receives clones of the current leg's classifications, so ticking boxes in the
     * dialog leaves the live list unchanged until the user confirms.
     */
    protected final void showClassificationDialog() {
        if (!isStateSaved()) {
            TicketClassificationBase classificationDialog = TicketClassificationDialog.builder()
                    .withIsFlight(true)
                    .build();
            switch (currentLeg) {
                case LEG_DEPART:
                    // If an item cannot be cloned the original is shared with the dialog, so edits
                    // to that one item apply immediately.
                    List<TicketClasification> departClassCopy = new ArrayList<>();
                    for (TicketClasification classification : departClassifications) {
                        try {
                            departClassCopy.add((TicketClasification) classification.clone());
                        } catch (CloneNotSupportedException ex) {
                            departClassCopy.add(classification);
                        }
                    }
                    classificationDialog.setClassifications(departClassCopy);
                    classificationDialog
                            .setListener(new TicketClassificationBase.OnClassificationsSelectedListener() {
                                @Override
                                public final void onClassificationsSelected(List<TicketClasification> classifications) {
                                    // clear and addAll keep the same list object, so the field
                                    // that showSchedules reads is updated in place.
                                    departClassifications.clear();
                                    departClassifications.addAll(classifications);
                                    showSchedules(true, true);
                                }
                            });
                    break;
                case LEG_RETURN:
                    List<TicketClasification> returnClassCopy = new ArrayList<>();
                    for (TicketClasification classification : returnClassifications) {
                        try {
                            returnClassCopy.add((TicketClasification) classification.clone());
                        } catch (CloneNotSupportedException ex) {
                            returnClassCopy.add(classification);
                        }
                    }
                    classificationDialog.setClassifications(returnClassCopy);
                    classificationDialog
                            .setListener(new TicketClassificationBase.OnClassificationsSelectedListener() {
                                @Override
                                public final void onClassificationsSelected(List<TicketClasification> classifications) {
                                    returnClassifications.clear();
                                    returnClassifications.addAll(classifications);
                                    showSchedules(false, true);
                                }
                            });
                    break;
            }
            classificationDialog.show(getSupportFragmentManager(),
                    TicketClassificationBase.class.getSimpleName());
        }
    }

    /**
     * Creates one unchecked classification per row returned by getFlightScheduleAirlines, using
     * the airline name and code, and splits them by the row's depart flag; the new lists replace
     * the old ones, so earlier checks are lost.
     */
    final void buildClassificationLists() {
        departClassifications = new ArrayList<>();
        returnClassifications = new ArrayList<>();

        List<FlightScheduleItem> items = ticketDatabase.getFlightScheduleAirlines();
        for (FlightScheduleItem scheduleItem : items) {
            TicketClasification classification = new TicketClasification();
            classification.setIsChecked(false);
            classification.setNameClassification(scheduleItem.getAirlineName());
            classification.setIdClassification(scheduleItem.getAirlinesCode());

            // The same airline appears in both lists when it has depart and return rows, because
            // each row adds one entry to the list of its own leg.
            boolean depart = scheduleItem.isDepart();
            try {
                if (depart) {
                    departClassifications.add((TicketClasification) classification.clone());
                } else {
                    returnClassifications.add((TicketClasification) classification.clone());
                }
            } catch (CloneNotSupportedException ex) {
                if (depart) {
                    departClassifications.add(classification);
                } else {
                    returnClassifications.add(classification);
                }
            }
        }
    }

    /**
     * Reads the chosen leg's filter, sort and classifications, queries the database, narrows
     * return flights against the chosen departure, puts the result in the adapter, and then
     * decides between showing the list and showing an error.
     */
    final void showSchedules(boolean depart, boolean configurable) {
        TicketFilter filter = depart ? departFilter : returnFilter;
        TicketSortBy sortBy = depart ? departSortBy : returnSortBy;
        if (depart) {
            // For the return leg the adapter gets the airports swapped, since that leg flies from
            // destination back to origin.
            scheduleAdapter.setAirports(originAirport, destinationAirport);
        } else {
            scheduleAdapter.setAirports(destinationAirport, originAirport);
        }
        List<TicketClasification> classifications = depart ? departClassifications : returnClassifications;
        // Filtering and sorting are done by the database query; searchStartTime is passed along
        // with the leg and the user's choices.
        List<FlightScheduleItem> results = ticketDatabase.getFilteredFlightSchedules(depart, filter, sortBy, classifications, searchStartTime);

        // Return flights are kept only when they leave late enough after the chosen outbound
        // flight lands, which needs selectedDepart to be non-null.
        if (!depart) {
            List<FlightScheduleItem> cloned = new ArrayList<>();
            for (FlightScheduleItem scheduleItem : results) {
                // The outbound arrival time is read as "HH:mm" text; a value that is not in that
                // form makes the index or the parseInt call throw.
                String arrivalHour = selectedDepart.getEtaFinal().split(":")[0];
                String arrivalMinute = selectedDepart.getEtaFinal().split(":")[1];

                // a return flight has to leave more than six hours after the outbound arrival
                Calendar arrivalAsCalendar = Calendar.getInstance();
                arrivalAsCalendar.setTime(selectedDepart.getDateArrivalFinal());
                // Calendar is lenient by default, so an hour past 23 rolls over: an arrival at
                // 20:30 becomes 02:30 on the next day after six hours are added.
                arrivalAsCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(arrivalHour) + 6);
                arrivalAsCalendar.set(Calendar.MINUTE, Integer.parseInt(arrivalMinute));

                String etdHour = scheduleItem.getEtd().split(":")[0];
                String etdMinute = scheduleItem.getEtd().split(":")[1];

                Calendar etdAsCalendar = Calendar.getInstance();
                // The return departure time is placed on returnDate, not on a date stored with the
                // item, so both times are compared as full date-times.
                etdAsCalendar.setTime(returnDate);
                etdAsCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(etdHour));
                etdAsCalendar.set(Calendar.MINUTE, Integer.parseInt(etdMinute));

                // A strict comparison: arriving at 10:15 gives a limit of 16:15 on the arrival
                // date, so when that date is the return date a 16:15 departure is dropped and
                // 16:16 is kept.
                if (arrivalAsCalendar.before(etdAsCalendar)) {
                    cloned.add(scheduleItem);
                }
            }
            results = cloned;
        }

        // The adapter's previous list is emptied before it is replaced, then notifyDataSetChanged
        // redraws the rows from the new list.
        if (scheduleAdapter.schedules != null) {
            scheduleAdapter.schedules.clear();
        }
        scheduleAdapter.schedules = results;
        scheduleAdapter.notifyDataSetChanged();

        if (scheduleAdapter.isEmpty()) {
            // An empty result after a user choice offers a "show all" button that resets every
            // filter, sort and classification and redraws this leg without the configurable flag.
            if (configurable) {
                showError(getString(R.string.filter_flight_not_found), getString(R.string.text_show_all),
                        new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                resultsContainer.setVisibility(View.VISIBLE);
                                errorContainer.setVisibility(View.GONE);
                                resetFilters();
                                showSchedules(depart, false);
                            }
                        }
                );
            } else if (allRequestsDone) {
                // The total is recomputed as in the callbacks: 2 legs and 4 airlines give 8, and
                // failedRequests of 8 means every request ended by retry or cancel.
                int x = isOneWay ? LEG_DEPART : 2;
                int requests = airlineIds.size() * x;
                // A missing connection is checked first and gets the retry screen; failures that
                // happen while the network is up get the separate problem message.
                if (!NetworkUtils.isConnected(this)) {
                    showRetryError(R.string.no_internet_access_flight_schedule);
                } else if (failedRequests == requests) {
                    showRetryError(R.string.problem_internet_access_flight_schedule);
                } else {
                    showError(getString(R.string.schedule_flight_not_found), getString(R.string.change_searching), null);
                }
            }
        } else {
            // A non-empty list hides the loading layout even while requests are still running, so
            // results can be browsed before progress reaches 100.
            loadingLayout.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * New filter objects and price sorting restore defaults for both legs; classification lists
     * are kept but unticked, and on the first call they are still null and are skipped.
     */
    private void resetFilters() {
        departFilter = new TicketFilter();
        returnFilter = new TicketFilter();
        departSortBy = TicketSortBy.SORT_MIN_PRICE;
        returnSortBy = TicketSortBy.SORT_MIN_PRICE;

        if (departClassifications != null) {
            for (TicketClasification classification : departClassifications) {
                classification.setIsChecked(false);
            }
        }

        if (returnClassifications != null) {
            for (TicketClasification classification : returnClassifications) {
                classification.setIsChecked(false);
            }
        }
    }

    /**
     * Resets the counters and the completion flag so a fresh search starts from 0 percent; calling
     * it without a new search would leave the loading views visible with no callbacks to hide
     * them.
     */
    private void showLoadingState() {
        allRequestsDone = false;
        completedRequests = 0;
        failedRequests = 0;
        loadingPercent = 0;

        // Tints the spinner's indeterminate drawable with the primary color.
        spinner.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(this, R.color.primary),
                PorterDuff.Mode.MULTIPLY);
        spinner.setProgress(loadingPercent);
        progressText.setText(String.format(getString(R.string.loading_progress),
                Integer.toString(loadingPercent)) + "%");

        resultsContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every loading and result view and shows the error panel; when no listener is given,
     * the button closes the activity.
     */
    private void showError(CharSequence message, String buttonText, View.OnClickListener listener) {
        resultsContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        if (listener == null) {
            listener = new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    finish();
                }
            };
        }

        errorMessage.setText(message);
        retryButton.setText(buttonText);
        retryButton.setOnClickListener(listener);
    }

    /**
     * One-way trips only darken the tab and return early; round trips style the date labels and
     * tab and set the title for the current leg.
     */
    private void updateRouteTabs() {
        if (isOneWay) {
            routeTab.setBackgroundResource(R.color.black);
            return;
        }
        switch (currentLeg) {
            case LEG_DEPART:
                departDateView.setBackgroundResource(R.drawable.ic_arrow_date_berangkat_blue);
                returnDateView.setBackgroundResource(R.color.transparent);
                routeTab.setBackgroundResource(R.color.btn_grey);
                setActionBarTitle(getString(R.string.title_ticket_depart));
                break;
            case LEG_RETURN:
                departDateView.setBackgroundResource(R.drawable.ic_arrow_date_berangkat_gray);
                returnDateView.setBackgroundResource(R.color.transparent);
                routeTab.setBackgroundResource(R.color.blue_tab_route);
                setActionBarTitle(getString(R.string.title_ticket_return));
                break;
        }
    }

    /**
     * The position indexes the adapter's current list, so it must come from the list as it is
     * shown now.
     */
    protected final void selectSchedule(int position) {
        FlightScheduleItem selectedSchedule = scheduleAdapter.getSchedule(position);
        switch (currentLeg) {
            case LEG_DEPART:
                selectedDepart = selectedSchedule;
                // On a round trip, picking the departure moves to the return leg and redraws with
                // depart set to false, which screens return flights against this choice.
                if (!isOneWay) {
                    currentLeg = LEG_RETURN;
                    updateRouteTabs();
                    fadeOutThenRefresh(false);
                } else {
                    showConfirmationDialog();
                }
                break;
            case LEG_RETURN:
                selectedReturn = selectedSchedule;
                showConfirmationDialog();
                break;
        }
    }

    /**
     * The list redraws only when the fade-out ends, so the old rows stay visible during the
     * animation, and then the list fades back in scrolled to the top.
     */
    private void fadeOutThenRefresh(final boolean depart) {
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                listContainer.startAnimation(AnimationUtils.loadAnimation(FlightScheduleActivity.this, R.anim.fade_in));
                // Passes configurable false, so an empty leg after switching is handled like a
                // normal search result.
                showSchedules(depart, false);
                resultList.setSelectionAfterHeaderView();
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        });
        listContainer.startAnimation(fadeOut);
    }

    /**
     * handleBlockedState comes first and can stop the dialog from opening; otherwise the
     * isStateSaved guard keeps the fragment from being shown after state is saved.
     */
    private void showConfirmationDialog() {
        if (handleBlockedState()) {
            return;
        }

        if (!isStateSaved()) {
            // Only round trips add the return date and the selected return flight to the dialog
            // arguments.
            FlightScheduleDetailDialogBinder.FlightScheduleDialogBuilder builder = FlightScheduleDetailDialogBinder.builder()
                    .dateDepart(DateUtil.formatDate(departDate, DateUtil.flightDatePattern))
                    .arg("depart", Parcels.wrap(selectedDepart))
                    .oneWay(isOneWay);
            if (!isOneWay) {
                builder.dateArrival(DateUtil.formatDate(returnDate, DateUtil.flightDatePattern))
                        .arg("arrival", Parcels.wrap(selectedReturn));
            }

            FlightScheduleDetailDialog dialog = builder.build();
            // On confirmation the selected flights and passenger counts go to the passenger entry
            // screen; for one-way trips selectedReturn is null and is wrapped as it is.
            dialog.listener = new FlightScheduleDetailDialog.FlightScheduleListener() {
                @Override
                public final void onPick() {
                    EntryIdentityPassengerFlightActivity_.builder(FlightScheduleActivity.this)
                            .extra("depart", Parcels.wrap(selectedDepart))
                            .extra("arrival", Parcels.wrap(selectedReturn))
                            .setCountAdult(adultCount)
                            .setCountChild(childCount)
                            .setCountInfant(infantCount)
                            .start();
                }
            };
            dialog.show(getSupportFragmentManager(), "confirmation_dialog_ticket");
        }
    }

    /**
     * The Up arrow is enabled here as well, so the home button reaches goBack through
     * onOptionsItemSelected.
     */
    private void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
    }

    /**
     * The Up button behaves like the back button, so on the return leg it goes to the depart leg
     * before closing the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                goBack();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Clears both selections, then on the return leg moves back to the depart leg and redraws it;
     * on the depart leg it empties the request queue and closes the activity.
     */
    private void goBack() {
        selectedDepart = null;
        selectedReturn = null;
        if (currentLeg == LEG_RETURN) {
            currentLeg = LEG_DEPART;
            errorContainer.setVisibility(View.GONE);
            updateRouteTabs();
            // The error panel is hidden first so a return-leg error does not stay over the depart
            // list.
            fadeOutThenRefresh(true);
        } else {
            if (restManager != null) {
                // Clearing the queue means requests still waiting do not start after the screen is
                // closed.
                ApiRequestQueue.clear();
            }
            finish();
        }
    }

    /**
     * Resumes the queue only if it was paused and still has requests, and starts one with runNext
     * to restart the chain of completions.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (restManager != null && ApiRequestQueue.isPaused()
                && !ApiRequestQueue.isEmpty()) {
            ApiRequestQueue.setPaused(false);
            ApiRequestQueue.runNext();
        }
    }

    /**
     * Pausing the queue when the screen is hidden holds back queued requests until onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ApiRequestQueue.setPaused(true);
    }
}
