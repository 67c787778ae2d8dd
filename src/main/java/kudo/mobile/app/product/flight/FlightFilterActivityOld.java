/*
 * Lets the user narrow a flight list by airline, by direct or transit, and by departure time of
 * day, and returns the choice to the caller. onCreate unwraps the handler list and sorts it by
 * carrier name. populateFilters then adds one checkbox row per distinct carrier and pre-checks the
 * time and duration boxes from the wrapped filter, while airline checks come from the selected
 * names. applyFilter packs the checked boxes into a new TicketFilter plus an airline name list,
 * sets RESULT_OK and finishes; resetFilters only unchecks boxes.
 */
package kudo.mobile.app.product.flight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.parceler.Parcels;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.ticket.TicketDay;
import kudo.mobile.app.entity.ticket.TicketDuration;
import kudo.mobile.app.entity.ticket.TicketFilter;
import kudo.mobile.app.entity.ticket.TicketTime;
import kudo.mobile.app.entity.ticket.flight.FlightHandler;

public class FlightFilterActivityOld extends KudoActivity {

  /**
   * A Parceler-wrapped list of FlightHandler, unwrapped and sorted in onCreate.
   */
  Parcelable wrappedFlightHandlers;

  /**
   * A Parceler-wrapped TicketFilter, used only to pre-check the time and duration boxes;
   * populateFilters skips it when it unwraps to null.
   */
  Parcelable wrappedFilter;

  /**
   * Carrier names to pre-check. They are replaced by the saved list when the activity is recreated
   * with one.
   */
  ArrayList<String> selectedAirlines;

  LinearLayout airlineContainer;

  CheckBox directCheckBox;

  CheckBox transitCheckBox;

  CheckBox morningCheckBox;

  CheckBox noonCheckBox;

  CheckBox afternoonCheckBox;

  CheckBox nightCheckBox;

  /**
   * One entry per carrier row, in row order. The tag of each box holds its carrier name.
   */
  private List<CheckBox> airlineCheckBoxes;
  private ArrayList<FlightHandler> flightHandlers;

  private static final String STATE_CHECKED_AIRLINES = "checked_airlines";

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Skipped before onCreate has created the list. The saved values are the tags, which hold
    // carrier names, so they match getCarrierName when populateFilters restores them.
    if (airlineCheckBoxes != null) {
      ArrayList<String> checked = new ArrayList<>();
      for (CheckBox checkBox : airlineCheckBoxes) {
        if (checkBox.isChecked()) {
          checked.add(checkBox.getTag().toString());
        }
      }
      outState.putStringArrayList(STATE_CHECKED_AIRLINES, checked);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The saved list replaces whatever selectedAirlines held, so checks made before recreation win
    // over the initial selection.
    if (savedInstanceState != null
        && savedInstanceState.getStringArrayList(STATE_CHECKED_AIRLINES) != null) {
      selectedAirlines = savedInstanceState.getStringArrayList(STATE_CHECKED_AIRLINES);
    }
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    flightHandlers = (ArrayList<FlightHandler>) Parcels.unwrap(wrappedFlightHandlers);
    // Sorting by carrier name with String.compareTo gives case-sensitive alphabetical rows. For
    // example, handlers for B, A, B yield rows A then B.
    Collections.sort(flightHandlers, new Comparator() {
      @Override
      public int compare(Object lhs, Object rhs) {
        FlightHandler flightHandler1 = (FlightHandler) lhs;
        FlightHandler flightHandler2 = (FlightHandler) rhs;

        return flightHandler1.getCarrierName().compareTo(flightHandler2.getCarrierName());
      }
    });
    airlineCheckBoxes = new ArrayList<>();

    setTitle(R.string.flight_filter_title);
  }

  void populateFilters() {
    // insertedNames keeps one row per carrier within a single call. A second call would add a new
    // set of rows beside the first. This method needs onCreate and the view fields to have run
    // first.
    final Set<String> insertedNames = new HashSet<>();
    Set<String> selected = selectedAirlines != null ? new HashSet<>(selectedAirlines)
        : new HashSet<String>();
    for (FlightHandler handler : flightHandlers) {
      final String carrierName = handler.getCarrierName();
      if (insertedNames.add(carrierName)) {
        final View filterItemView = LayoutInflater.from(this)
            .inflate(R.layout.view_flight_filter_item, airlineContainer, false);
        final TextView airlineNameView = (TextView) filterItemView
            .findViewById(R.id.filter_tv_airline_name);
        airlineNameView.setText(carrierName);
        final CheckBox airlineCheckBox = (CheckBox) filterItemView
            .findViewById(R.id.filter_cb_airline);
        // Every airline box shares one view ID, so its state is kept in onSaveInstanceState instead.
        airlineCheckBox.setSaveEnabled(false);
        // Pre-checks from the selected names. If no names were saved or given, every airline row
        // starts unchecked.
        airlineCheckBox.setChecked(selected.contains(carrierName));
        airlineCheckBox.setTag(carrierName);

        // Tapping anywhere on the row toggles the box through its own click path, so any listeners
        // on the box fire too.
        filterItemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            airlineCheckBox.performClick();
          }
        });
        airlineCheckBoxes.add(airlineCheckBox);

        airlineContainer.addView(filterItemView);

      }
    }

    // Time and duration boxes are only ever checked here, never cleared. Values outside the four
    // times of day and the two durations fall to the default case and are ignored.
    TicketFilter filter = (TicketFilter) Parcels.unwrap(wrappedFilter);
    if (filter != null) {
      for (TicketTime time : filter.getTimes()) {
        switch (time.getTicketDay()) {
          case MORNING:
            morningCheckBox.setChecked(true);
            break;
          case AFTERNOON:
            afternoonCheckBox.setChecked(true);
            break;
          case NOON:
            noonCheckBox.setChecked(true);
            break;
          case NIGHT:
            nightCheckBox.setChecked(true);
            break;
          default:
            break;
        }
      }

      for (TicketDuration duration : filter.getDurations()) {
        switch (duration) {
          case LANGSUNG:
            directCheckBox.setChecked(true);
            break;
          case TRANSIT:
            transitCheckBox.setChecked(true);
            break;
          default:
            break;
        }
      }
    }

    bindRowClick(directCheckBox);
    bindRowClick(transitCheckBox);
    bindRowClick(morningCheckBox);
    bindRowClick(afternoonCheckBox);
    bindRowClick(noonCheckBox);
    bindRowClick(nightCheckBox);
  }

  private void bindRowClick(final View checkBox) {
    // Needs the box to sit directly inside a ViewGroup. Clicks on that parent are forwarded to the
    // box.
    final ViewGroup parent = (ViewGroup) checkBox.getParent();
    parent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        checkBox.performClick();
      }
    });
  }

  void applyFilter() {
    Intent returnIntent = new Intent();

    TicketFilter ticketFilter = new TicketFilter();
    List<TicketDuration> ticketDurations = new ArrayList<>();

    // Durations are added in direct, transit order and times in morning, noon, afternoon, night
    // order, whatever order the incoming filter used. An empty list means none of those boxes was
    // checked.
    if (directCheckBox.isChecked()) {
      ticketDurations.add(TicketDuration.LANGSUNG);
    }

    if (transitCheckBox.isChecked()) {
      ticketDurations.add(TicketDuration.TRANSIT);
    }

    ticketFilter.setDurations(ticketDurations);

    List<TicketTime> ticketTimes = new ArrayList<>();
    if (morningCheckBox.isChecked()) {
      ticketTimes.add(new TicketTime(TicketDay.MORNING));
    }

    if (noonCheckBox.isChecked()) {
      ticketTimes.add(new TicketTime(TicketDay.NOON));
    }

    if (afternoonCheckBox.isChecked()) {
      ticketTimes.add(new TicketTime(TicketDay.AFTERNOON));
    }

    if (nightCheckBox.isChecked()) {
      ticketTimes.add(new TicketTime(TicketDay.NIGHT));
    }

    ticketFilter.setTimes(ticketTimes);

    // The filter extra holds the wrapped TicketFilter. The airline extra holds the checked carrier
    // names in row order: rows A, B, C with A and C checked give [A, C].
    returnIntent.putExtra("filter", Parcels.wrap(ticketFilter));

    ArrayList<String> airlines = new ArrayList<>();
    for (int i = 0; i < airlineCheckBoxes.size(); i++) {
      if (airlineCheckBoxes.get(i).isChecked()) {
        airlines.add(airlineCheckBoxes.get(i).getTag().toString());
      }
    }

    returnIntent.putStringArrayListExtra("airline", airlines);

    setResult(Activity.RESULT_OK, returnIntent);
    finish();
  }

  void resetFilters() {
    // Only unchecks the boxes. Nothing is returned until applyFilter sets the result and finishes.
    directCheckBox.setChecked(false);
    transitCheckBox.setChecked(false);
    morningCheckBox.setChecked(false);
    noonCheckBox.setChecked(false);
    afternoonCheckBox.setChecked(false);
    nightCheckBox.setChecked(false);
    for (CheckBox checkbox : airlineCheckBoxes) {
      checkbox.setChecked(false);
    }
  }
}
