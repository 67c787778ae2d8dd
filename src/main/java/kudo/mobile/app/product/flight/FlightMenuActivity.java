/*
 * Collects a flight search: departure and arrival airports, a departure date and an optional
 * return date, and adult, child and infant counts, then starts FlightScheduleActivity_. setupViews
 * must run first, because it assigns airportDao, which every later lookup uses, and sets the
 * initial date and airports. The initial airports come from the codes stored in
 * AirportHistoryPrefs, or from a hard-coded pair that is written to the database when either
 * lookup fails. isOneWay controls the tab styles, whether the return-date panel is shown, and
 * whether the commission is doubled. searchFlight validates the input, saves airport history and
 * preferences, and then starts the next screen.
 */
package kudo.mobile.app.product.flight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.util.DoubleUtils;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem;
import kudo.mobile.app.prefs.AirportHistoryPrefs;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.product.CalendarDialog;
import kudo.mobile.app.product.TicketCalendarDialog;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.CommissionViewHelper;
import kudo.mobile.app.util.DateUtil;

import org.parceler.Parcels;

public class FlightMenuActivity extends KudoActivity {
    KudoTextView tvCommission;
    AirportHistoryPrefs airportStore;
    private FlightAirportItem departAirport;
    private FlightAirportItem arriveAirport;
    private Date returnDate;
    private Date departDate;
    /**
     * The screen starts in one-way mode. Round-trip mode is entered only through onTabClick.
     */
    private boolean isOneWay = true;
    /**
     * Set while a return-panel show or hide animation is running. Together with isReturnAnimating,
     * it makes tab clicks snap the layout into place instead of animating.
     */
    boolean isDepartAnimating;
    /**
     * Set on every tab click and cleared by a delayed task three seconds later.
     */
    boolean isReturnAnimating;
    KudoTextView tvOneWay;
    KudoTextView tvRoundTrip;
    RelativeLayout layoutDeparture;
    TextView tvDepartCode;
    TextView tvDepartCity;
    RelativeLayout layoutReturn;
    TextView tvArriveCode;
    TextView tvArriveCity;
    RelativeLayout layoutDateContainer;
    TextView tvDepartDay;
    TextView tvDepartMonth;
    RelativeLayout layoutReturnDate;
    TextView tvReturnDay;
    TextView tvReturnMonth;
    TextView tvReturnHint;
    TextView tvArriveHint;
    TextView tvDepartHint;
    TextView tvLabel;
    ImageView ivDepartIcon;
    ImageView ivArriveIcon;
    ImageView ivDepartDateIcon;
    ImageView ivReturnDateIcon;
    Spinner spinnerAdult;
    Spinner spinnerChild;
    Spinner spinnerInfant;
    View viewAnchor;
    /**
     * Assigned in setupViews. Every airport lookup, insert and history write goes through it.
     */
    private KudoDatabaseHelper airportDao;
    /**
     * Stays null when the lookup in setupViews throws. In that case updateCommission never shows a
     * commission.
     */
    private MenuTicketItem menuTicketItem;

    /**
     * Used by the child and infant spinners. When position 0 is selected, it recolours the
     * spinner's first child view. The cast assumes that view is a TextView.
     */
    private AdapterView.OnItemSelectedListener createSpinnerListener() {

        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    final View childAt = parent.getChildAt(0);

                    if (childAt != null) {
                        ((TextView) childAt).setTextColor(getResources().getColor(R.color.black_title_passenger));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    /**
     * The closed view and the drop-down rows use the same item layout. Items come from the
     * string-array resource in order, so a selected position is an index into that array.
     */
    private void bindSpinner(Spinner spinner, int stringId) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this,
                stringId,
                R.layout.textview_item_number_spinner);
        adapter.setDropDownViewResource(R.layout.textview_item_number_spinner);
        spinner.setAdapter(adapter);
    }

    public final void setupViews() {
        airportDao = application.getAirportDao();
        tvArriveHint.setText(getString(R.string.hint_empty_bandara_return));
        tvDepartHint.setText(getString(R.string.hint_empty_bandara_depart));
        tvReturnHint.setText(getString(R.string.hint_empty_date_return));
        ivDepartIcon.setImageResource(R.drawable.ic_berangkat_blue);
        ivArriveIcon.setImageResource(R.drawable.ic_tujuan_blue);
        ivDepartDateIcon.setImageResource(R.drawable.ic_date_range_blue_24dp);
        ivReturnDateIcon.setImageResource(R.drawable.ic_date_range_blue_24dp);
        // searchFlight adds 1 to the adult position but uses the child and infant positions as
        // they are, which matches these arrays.
        bindSpinner(spinnerAdult, R.array.number_arrays_1_to_7);
        bindSpinner(spinnerChild, R.array.number_arrays_0_to_6);
        spinnerChild.setOnItemSelectedListener(createSpinnerListener());
        bindSpinner(spinnerInfant, R.array.number_arrays_0_to_6);
        spinnerInfant.setOnItemSelectedListener(createSpinnerListener());
        try {
            // An SQLException is ignored, which leaves menuTicketItem null. updateCommission
            // treats that as having no commission to show.
            menuTicketItem = airportDao.getMenuTicketItem(126);
        } catch (SQLException sqle) {
            //Do Nothing
        }
        updateCommission();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(getString(R.string.title_ticket_flight));
        }
        // The default departure date is one day after the device's current date. Calendar.add
        // rolls it over into the next month or year when needed.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        setDepartDate(c.getTime());

        // get the departure and arrival airport.
        departAirport = airportDao.findAirportByCode(airportStore.getDepartAirportCode().get());
        arriveAirport = airportDao.findAirportByCode(airportStore.getArrivalAirportCode().get());

        // Just in case the database is not inserted / null returned, add default CGK and DPS
        if (departAirport == null || arriveAirport == null) {
            List<FlightAirportItem> airports = new ArrayList<>();

            FlightAirportItem cgk = new FlightAirportItem();
            cgk.setAirportCity("Jakarta");
            cgk.setAirportCode("CGK");
            cgk.setAirportName("Soekarno Hatta Internasional");
            cgk.setAirportProv("Banten");
            cgk.setGmt(7);
            cgk.setTimeZone("WIB");

            airports.add(cgk);

            FlightAirportItem dps = new FlightAirportItem();
            dps.setAirportCity("Denpasar");
            dps.setAirportCode("DPS");
            dps.setAirportName("Ngurah Rai Internasional");
            dps.setAirportProv("Bali");
            dps.setGmt(8);
            dps.setTimeZone("WITA");

            airports.add(dps);

            // Set the reference to point to new object
            departAirport = cgk;
            arriveAirport = dps;

            // Also, try to put the object to the database for later use
            airportDao.insertAirportItems(airports);
        }

        // We don't have null object at our hand now, safe to proceed
        updateAirportView(100, departAirport);
        updateAirportView(200, arriveAirport);

        application.getAnalyticsTracker().advanceTo("FLIGHT_HOME");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void onTabClick(View view) {
        // Clicking the tab that is already active changes no state, but the animation logic below
        // still runs.
        switch (view.getId()) {
            case R.id.ticket_tv_one_way:
                if (!isOneWay) {
                    isOneWay = true;
                    updateTabStyles();
                }
                break;
            case R.id.ticket_tv_round_trip:
                if (isOneWay) {
                    isOneWay = false;
                    updateTabStyles();
                    // Switching to round trip makes sure a return date exists that is not before
                    // the departure date.
                    adjustReturnDate();
                }
                break;
        }

        // The mode is captured after the switch, so the animation targets the state that was just
        // chosen.
        final boolean toOneWay = isOneWay;
        // The panel is animated only when no animation is running and no click has happened in the
        // last three seconds. Otherwise any running animation is cancelled and the final
        // visibility, gravity and alpha are set at once.
        if (!isDepartAnimating && !isReturnAnimating) {
            isDepartAnimating = true;

            if (toOneWay) {
                // Fading out: only when the animation ends is the panel set to GONE and the date
                // container centred.
                layoutReturnDate.animate().translationY(0).alpha(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        layoutReturnDate.setVisibility(View.GONE);
                        layoutDateContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                        isDepartAnimating = false;
                    }
                });
            } else {
                // The panel is made visible before it fades in, otherwise the rise in alpha would
                // not be seen.
                layoutReturnDate.setVisibility(View.VISIBLE);
                layoutDateContainer.setGravity(Gravity.NO_GRAVITY);

                layoutReturnDate.animate().translationY(0).alpha(1f).setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        isDepartAnimating = false;
                    }
                });
            }
        } else {
            layoutReturnDate.animate().cancel();
            if (toOneWay) {
                layoutReturnDate.setVisibility(View.GONE);
                layoutDateContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                layoutReturnDate.setAlpha(0);
            } else {
                layoutReturnDate.setVisibility(View.VISIBLE);
                layoutDateContainer.setGravity(Gravity.NO_GRAVITY);
                layoutReturnDate.setAlpha(1);
            }
        }
        // Further taps within 3 seconds switch the layout without animating
        isReturnAnimating = true;
        // The Handler is created on the UI thread here, so the reset runs there. Each click posts
        // its own three-second reset.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isReturnAnimating = false;
            }
        }, 3000);

        // The commission is recalculated because its amount depends on isOneWay.
        updateCommission();
    }

    private void adjustReturnDate() {
        // This acts only when there is no return date or the return date is strictly before
        // departure. A return date equal to the departure date is kept.
        if (returnDate == null || returnDate.before(departDate)) {
            Calendar calDepart = Calendar.getInstance();
            calDepart.setTime(departDate);
            // The candidate return date is the departure date plus two days. For example, with the
            // default departure of tomorrow, the candidate is three days from today.
            calDepart.add(Calendar.DAY_OF_MONTH, 2);

            Calendar calReturnMax = Calendar.getInstance();
            calReturnMax.add(Calendar.YEAR, 1);

            boolean isSameDate = calDepart.get(Calendar.YEAR) == calReturnMax.get(Calendar.YEAR) &&
                    calDepart.get(Calendar.DAY_OF_YEAR) == calReturnMax.get(Calendar.DAY_OF_YEAR);
            // The candidate is used only if it falls before the date one year from now and not on
            // the same calendar day. Otherwise the return date becomes one year from now minus one
            // day.
            if (calDepart.before(calReturnMax) && !isSameDate) {
                returnDate = calDepart.getTime();
            } else {
                calReturnMax.add(Calendar.DAY_OF_MONTH, -1);
                returnDate = calReturnMax.getTime();
            }
            setReturnDate(returnDate);
            // The "empty return date" hint is cleared because a return date is now set.
            tvReturnHint.setText("");
        }
    }

    private void updateTabStyles() {
        // Exactly one tab gets the focused background and white text. The other gets a grey
        // background and dimmed text.
        if (isOneWay) {
            tvOneWay.setBackgroundResource(R.drawable.bg_switch_flight_focused);
            tvOneWay.setTextColor(getResources().getColor(R.color.white));
            tvRoundTrip.setTextColor(getResources().getColor(R.color.black_overlay_opacity_32));
            tvRoundTrip.setBackgroundColor(getResources().getColor(R.color.gray_tab_route));
        } else {
            tvRoundTrip.setBackgroundResource(R.drawable.bg_switch_flight_focused);
            tvRoundTrip.setTextColor(getResources().getColor(R.color.white));
            tvOneWay.setTextColor(getResources().getColor(R.color.black_overlay_opacity_32));
            tvOneWay.setBackgroundColor(getResources().getColor(R.color.gray_tab_route));
        }
    }

    protected final void onDepartDateClick() {
        showCalendar(true);
    }

    protected final void onReturnDateClick() {
        showCalendar(false);
    }

    /**
     * Menampilkan dialog kalendar.
     *
     * @param isDepart true jika departure, false jika return.
     */
    protected final void showCalendar(final boolean isDepart) {
        // The dialog is shown only before onSaveInstanceState, because FragmentManager rejects
        // fragment transactions after that point.
        if (!isStateSaved()) {
            final CalendarDialog calendarDialog = TicketCalendarDialog.builder()
                    .withCalenderMaxTypeField()
                    .withCalenderMaxTypeValue()
                    .withDepart(isDepart)
                    .withDateDepart(departDate)
                    .withDateReturn(returnDate)
                    .build();
            calendarDialog.setListener(new CalendarDialog.DateSelectListener() {
                @Override
                public void onDatesSelected(List<Date> datesSelected) {
                    // For departure, the first selected date is used. For return, the last one is
                    // used. An empty or null selection changes nothing.
                    if (datesSelected != null && !datesSelected.isEmpty()) {
                        if (isDepart) {
                            setDepartDate(datesSelected.get(0));
                            // In round-trip mode, picking a departure date first adjusts the
                            // return date and then opens the calendar again for the return date.
                            if (!isOneWay) {
                                adjustReturnDate();
                                showCalendar(false);
                            }
                        } else {
                            setReturnDate(datesSelected.get(datesSelected.size() - 1));
                        }
                    }
                }
            });

            // The fixed tag keeps a second calendar from being shown while one with that tag is
            // still attached.
            if (getSupportFragmentManager().findFragmentByTag("date_calender_flight") == null) {
                calendarDialog.show(getSupportFragmentManager(), "date_calender_flight");
            }
        }
    }

    final void onDepartAirportResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // get the departure airport and assign it to convenient variable
            final FlightAirportItem wrappedAirport =
                    Parcels.unwrap(data.getParcelableExtra("KEY_PARAMETER_AIRPORT_ITEM"));
            FlightAirportItem depart = airportDao.findAirportByCode(wrappedAirport.getAirportCode());

            // check whether the selected departure airport is similar with the current arrival airport
            boolean similar = isSameAirport(depart, arriveAirport);
            // isSameAirport has already shown an error when the codes match. In that case the
            // current departure airport stays as it was.
            if (!similar) {
                // assign the new departure airport as the current one
                departAirport = depart;
                updateAirportView(100, departAirport);
            }
        }
    }

    final void onArriveAirportResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // get the arrival airport and assign it to convenient variable
            final FlightAirportItem wrappedAirport =
                    Parcels.unwrap(data.getParcelableExtra("KEY_PARAMETER_AIRPORT_ITEM"));
            // The returned airport is looked up again by code, exactly as in
            // onDepartAirportResult.
            FlightAirportItem arrive = airportDao.findAirportByCode(wrappedAirport.getAirportCode());

            // check whether the new arrival airport is similar with the current departure airport
            boolean similar = isSameAirport(departAirport, arrive);
            // Choosing the current departure airport as arrival leaves arriveAirport unchanged,
            // after the snackbar error.
            if (!similar) {
                // assign the new arrival airport as the current one
                arriveAirport = arrive;
                updateAirportView(200, arriveAirport);
            }
        }
    }

    final void setDepartDate(final Date date) {
        this.departDate = date;
        // Stores the date and shows the two-digit day on one view. The other view shows the month
        // and year on one line and the weekday name on the next.
        tvDepartDay.setText(DateUtil.formatDate(date, "dd"));
        tvDepartMonth.setText(DateUtil.formatDate(date, "MMM yyyy") + "\n" + DateUtil.formatDate(date, "EEEE"));
    }

    final void setReturnDate(final Date date) {
        this.returnDate = date;
        tvReturnDay.setText(DateUtil.formatDate(date, "dd"));
        tvReturnMonth.setText(DateUtil.formatDate(date, "MMM yyyy") + "\n" + DateUtil.formatDate(date, "EEEE"));
    }

    protected final void searchFlight() {
        boolean isValid = true;

        // PRE-VALIDATION
        if (!isOneWay && returnDate == null) {
            showSnackbar(viewAnchor, getString(R.string.msg_error_date_return_empty));
            isValid = false;
        } else {
            int adult = spinnerAdult.getSelectedItemPosition() + 1;
            int children = spinnerChild.getSelectedItemPosition();
            int infant = spinnerInfant.getSelectedItemPosition();
            // The max passenger is 7
            if (children + adult + infant > 7) {
                showSnackbar(viewAnchor, getString(R.string.msg_error_passenger_more_7));
                isValid = false;
            } else if (infant > adult) {
                showSnackbar(viewAnchor, getString(R.string.msg_error_passenger_infant_more_then_adult));
                isValid = false;
            }
        }


        if (isValid) {
            // SAVE THE AIRPORT HISTORY AND HAND OVER TO THE NEXT PAGE
            saveAirport(departAirport);
            saveAirport(arriveAirport);

            // save the preference
            airportStore.getDepartAirportCode().put(departAirport.getAirportCode());
            airportStore.getArrivalAirportCode().put(arriveAirport.getAirportCode());

            // The passenger counts are read from the spinners again, using the same position rules
            // as in the validation above.
            final FlightScheduleActivity_.IntentBuilder intentBuilder = FlightScheduleActivity_
                    .builder(this)
                    .extra("depart", Parcels.wrap(departAirport))
                    .extra("arrival", Parcels.wrap(arriveAirport))
                    .setOneWay(isOneWay)
                    .setDepartDate(departDate)
                    .setAdultCount(spinnerAdult.getSelectedItemPosition() + 1)
                    .setChildCount(spinnerChild.getSelectedItemPosition())
                    .setInfantCount(spinnerInfant.getSelectedItemPosition());

            // The return date is added to the intent only for round trips.
            if (!isOneWay) {
                intentBuilder.setReturnDate(returnDate);
            }
            intentBuilder.start();
        }
    }

    protected final void swapAirports() {
        // The two airports are swapped by reading each record again from the database by the other
        // side's code.
        if (arriveAirport != null && departAirport != null) {
            FlightAirportItem depart = airportDao.findAirportByCode(arriveAirport.getAirportCode());
            FlightAirportItem arrive = airportDao.findAirportByCode(departAirport.getAirportCode());

            departAirport = depart;
            arriveAirport = arrive;

            updateAirportView(100, departAirport);
            updateAirportView(200, arriveAirport);
        }
    }

    /**
     * Update the corresponding view based on bundleKey given
     *
     * @param bundleKey 100 for the departure airport, any other value for the arrival airport
     * @param item      The data object to retrieve data from
     */
    private void updateAirportView(int bundleKey, FlightAirportItem item) {
        if (bundleKey == 100) {
            tvDepartCode.setText(item.getAirportCode());
            tvDepartCity.setText(item.getAirportCity() + "\n" + item.getAirportName());
            tvDepartHint.setVisibility(View.GONE);
        } else {
            tvArriveCode.setText(item.getAirportCode());
            tvArriveCity.setText(item.getAirportCity() + "\n" + item.getAirportName());
            tvArriveHint.setVisibility(View.GONE);
        }
    }

    /**
     * Check whether the departure and arrival airport is same. If it does, display the error message
     * to the user.
     *
     * @param depart  The departure airport
     * @param arrival The arrival airport
     * @return True if similar, false otherwise.
     */
    private boolean isSameAirport(FlightAirportItem depart, FlightAirportItem arrival) {
        // The codes are compared ignoring case. On a match this method also shows the snackbar, so
        // callers show no error of their own.
        boolean similar = depart.getAirportCode().equalsIgnoreCase(arrival.getAirportCode());
        if (similar) {
            showSnackbar(viewAnchor, getString(R.string.msg_error_same_airport));
        }
        return similar;
    }

    private void saveAirport(FlightAirportItem item) {
        // The airport is converted with FlightAirportMapper.toHistory before it is written as a
        // history row.
        airportDao.insertAirportHistory(FlightAirportMapper.toHistory(item));
    }

    private void showCommission(double commission, TextView tvCommission) {
        CommissionViewHelper.setCommissionDetailed(this, tvCommission, commission,
                R.string.commission_details_flight, false);
    }

    private void updateCommission() {
        // The commission is shown only when a menu item exists and its commission is not almost
        // zero. Otherwise tvCommission is left as it was.
        if (menuTicketItem != null && !DoubleUtils.almostEqual(menuTicketItem.getCommissionItem(), 0)) {
            // The round-trip commission is twice the item's commission. For example, 5000 one way
            // becomes 10000 for a round trip.
            final double commission = isOneWay ? menuTicketItem.getCommissionItem() :
                    menuTicketItem.getCommissionItem() * 2;
            showCommission(commission, tvCommission);
        }
    }
}
