/*
 * Confirmation screen for a chosen departure flight and an optional return flight. It shows a
 * title with trip type, route and passengers, one row per flight and a price estimate, then moves
 * on to passenger entry. Parcels-wrapped schedules are unwrapped by loadSchedules, which must run
 * before onCreate because the presenter is built from them there. refreshData, requestPrice and
 * submitBooking delegate to FlightSelectionPresenter. Its contract answers through
 * showFlightDetail, showError, showEmpty (which starts first login under request code 77) and
 * showFlightsSelected. onFirstLoginResult repeats the requirement check after login.
 */
package kudo.mobile.app.product.flight;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import kudo.mobile.app.R;
import kudo.mobile.app.base.SubtitledAppBarActivity;
import kudo.mobile.app.entity.ticket.flight.FlightSchedule;
import kudo.mobile.app.onboarding.login.FirstLoginActivity_;
import kudo.mobile.app.util.PassengerText;

import org.parceler.Parcels;

public class TicketConfirmationActivity extends SubtitledAppBarActivity implements
        FlightSelectionContract.FlightSelectionView {

    LinearLayout                   scheduleContainer;
    TextView                       priceEstimateView;
    /**
     * Parcels-wrapped schedules from the intent. The return one stays null for a one-way trip.
     */
    Parcelable                     wrappedDepartSchedule;
    Parcelable                     wrappedReturnSchedule;
    String                         origin;
    String                         destination;
    int                            adultCount;
    int                            childCount;
    int                            infantCount;

    /**
     * Set when the screen is created; it is saved and restored with the instance state.
     */
    long                           timestamp;

    private FlightSelectionPresenter    presenter;
    private FlightSchedule              departSchedule;
    private FlightSchedule              returnSchedule;

    final void loadSchedules() {
        departSchedule = Parcels.unwrap(wrappedDepartSchedule);
        // Only a present return schedule is unwrapped, so returnSchedule stays null for one-way
        // trips.
        if (wrappedReturnSchedule != null) {
            returnSchedule = Parcels.unwrap(wrappedReturnSchedule);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses storage, which must already be assigned when this onCreate runs, and takes the
        // schedules as they stand at this point.
        presenter = new FlightSelectionPresenter(this, this.departSchedule, returnSchedule,
                storage.getFirstLogin().get());

        // The trip type follows from the return schedule alone: null means one-way.
        final String type = getString(returnSchedule == null ? R.string.one_way : R.string.two_way);
        final String passengerText = PassengerText.formatPassengers(adultCount, childCount,
                infantCount);
        final String subtitle = getString(R.string.confirm_tix_subtitle_format, type, origin,
                destination, passengerText);
        setTitleAndSubtitle(getString(R.string.ticket_confirmation), subtitle);

        application.getAnalyticsTracker().advanceTo("Flight - Confirm Ticket");
        timestamp = System.currentTimeMillis();
    }

    final void refreshData() {
        presenter.showFlights();
    }

    @Override
    public final void showError(final String message) {
        // Errors are shown inside the price estimate field rather than in a dialog.
        priceEstimateView.setText(message);
    }

    public final void requestPrice() {
        presenter.showTotalPrice();
    }

    @Override
    public final void showFlightDetail(final FlightSchedule schedule,
                                       final boolean returning) {
        final LayoutInflater inflater = LayoutInflater.from(this);
        // The row is inflated against the container for its layout params but not attached; the
        // explicit addView below attaches it.
        final View scheduleItem = inflater.inflate(R.layout.item_schedule_flight_with_date,
                scheduleContainer, false);

        // The anonymous holder overrides the detail action to open the schedule detail screen for
        // this row, with a fade transition.
        new FlightScheduleViewHolder(scheduleItem, presenter, returning) {
            @Override
            final void onDetailClicked() {
                ScheduleDetailActivity_.builder(TicketConfirmationActivity.this)
                        .wrappedSchedule(Parcels.wrap(getSchedule())).returning(returning).start();
                TicketConfirmationActivity.this.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            }
        }.bind(schedule);

        scheduleContainer.addView(scheduleItem);
    }

    final void submitBooking() {
        this.presenter.validateRequirements();
    }

    @Override
    public final void showEmpty() {
        // Request code 77 is routed back to onFirstLoginResult by onActivityResult.
        FirstLoginActivity_.intentBuilder(this).startForResult(77);
    }

    @Override
    public final void showFlightsSelected(final FlightSchedule departFlightschedule, final FlightSchedule returnFlightSchedule,
                                          final HashMap<String, Boolean> requiredRequirements) {
        // Passenger counts, the presenter's requirement flags and both wrapped schedules are
        // forwarded. The route codes come from the departure flight.
        EntryIdentityPassengerFlightActivity2_.builder(this)
            .setCountAdult(adultCount)
            .setCountChild(childCount)
            .setCountInfant(infantCount)
            .setRequirePassport(requiredRequirements.get("REQUIRE_PASSPORT"))
            .setRequireNationality(requiredRequirements.get("REQUIRE_NATIONALITY"))
            .setRequireDob(requiredRequirements.get("REQUIRE_DOB"))
            .setWrappedDepartSchedule(Parcels.wrap(departFlightschedule))
            .setWrappedReturnSchedule(Parcels.wrap(returnFlightSchedule))
            .setOriginCode(departFlightschedule.getOriginAirportCode())
            .setDestinationCode(departFlightschedule.getDestinationAirportCode()).start();
    }

    protected final void onFirstLoginResult() {
        // Runs for any result code, so validation repeats whether or not login succeeded.
        presenter.validateRequirements();
    }

}
