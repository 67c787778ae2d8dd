/*
 * Shows a flight filter screen with checkboxes for direct or transit flights, four times of day
 * and one row per airline, and returns the chosen filter to the caller. The views and the three
 * parceled inputs are filled in from outside before setupFilters runs. setupFilters hands the
 * airline list and any earlier filter to the presenter, which calls back into the check and
 * addAirline methods to mark boxes and add rows. applyFilter reads the boxes back through the
 * presenter into a TicketFilter, puts it and the checked airline names into the result intent, and
 * closes the screen.
 */
package kudo.mobile.app.product.flight.flightfilter;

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
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.ticket.TicketDuration;
import kudo.mobile.app.entity.ticket.TicketFilter;
import kudo.mobile.app.entity.ticket.TicketTime;
import kudo.mobile.app.entity.ticket.flight.FlightHandler;

import org.parceler.Parcels;

public class FlightFilterActivity extends KudoActivity implements FlightFilterContract.FlightFilterView {

  CheckBox directCheckBox;

  CheckBox transitCheckBox;

  CheckBox morningCheckBox;

  CheckBox noonCheckBox;

  CheckBox afternoonCheckBox;

  CheckBox nightCheckBox;

  LinearLayout airlineContainer;

  /**
   * Parceled airline list, unwrapped into flightHandlers by setupFilters.
   */
  Parcelable airlinesParcel;

  /**
   * Parceled earlier TicketFilter; when it unwraps to null, no time or duration box is
   * pre-checked.
   */
  Parcelable wrappedFilterParcel;

  /**
   * Names of airlines to pre-check; null means none start checked.
   */
  ArrayList<String> checkedAirlines;

  private ArrayList<FlightHandler> flightHandlers;
  /**
   * One checkbox per distinct airline, in the order addAirline adds them; each box's tag holds its
   * airline name.
   */
  private List<CheckBox> airlineCheckBoxes;
  private FlightFilterContract.FlightFilterPresenter presenter;
  private TicketFilter ticketFilter;

  /**
   * The presenter is created here, so it exists before the views are bound and setupFilters runs.
   */
  @Override protected void onCreate(Bundle savedInstances) {
    super.onCreate(savedInstances);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    setTitle(R.string.flight_filter_title);
    presenter = new FlightFilterPresenterImpl(this);
  }

  /**
   * Must run after the views and the three parceled fields are set and after onCreate has created
   * the presenter.
   */
  final void setupFilters() {
    flightHandlers = Parcels.unwrap(airlinesParcel);

    // The presenter sorts the list in place and calls back before returning, so airlineCheckBoxes
    // is a fresh list before any addAirline call adds to it.
    presenter.sortAirlines(flightHandlers, new FlightFilterContract.FlightFilterPresenter.AirlinesSortedCallback() {
      @Override public void onAirlinesSorted(List<FlightHandler> airlines) {
        airlineCheckBoxes = new ArrayList<>();
        presenter.showAirlines(airlines, checkedAirlines);
      }
    });

    ticketFilter = Parcels.unwrap(wrappedFilterParcel);

    if (ticketFilter != null) {
      presenter.applyTimes(ticketFilter.getTimes());
      presenter.applyDurations(ticketFilter.getDurations());
    }

    // A click anywhere on a checkbox's row toggles the checkbox
    View[] views = new View[] {directCheckBox, transitCheckBox, morningCheckBox, afternoonCheckBox, noonCheckBox, nightCheckBox};
    for (int i = 0; i < 6; i++) {
      final View box = views[i];
      ((ViewGroup) box.getParent()).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          box.performClick();
        }
      });
    }
  }

  /**
   * The presenter calls back before each collect call returns, so filter already holds durations
   * and times when it is wrapped. Example: if only direct and morning are checked, durations are
   * [LANGSUNG] and times hold one MORNING entry. With boxes tagged "Alpha" (checked) and "Beta",
   * the "airline" extra is ["Alpha"].
   */
  public final void applyFilter() {
    final Intent intent = new Intent();
    final TicketFilter filter = new TicketFilter();

    presenter.collectDurations(directCheckBox.isChecked(), transitCheckBox.isChecked(), new FlightFilterContract.FlightFilterPresenter.DurationsCallback() {
      @Override public void onDurationsCollected(List<TicketDuration> durations) {
        synchronized (filter) {
          filter.setDurations(durations);
        }
      }
    });

    presenter.collectTimes(morningCheckBox.isChecked(), noonCheckBox.isChecked(),
        afternoonCheckBox.isChecked(), nightCheckBox.isChecked(),
        new FlightFilterContract.FlightFilterPresenter.TimesCallback() {
          @Override public void onTimesCollected(List<TicketTime> times) {
            synchronized (filter) {
              filter.setTimes(times);
            }
          }
        });

    // The filter goes under the key "filter", and the checked airline names go under "airline".
    intent.putExtra("filter", Parcels.wrap(filter));

    ArrayList<String> airlines = new ArrayList<>();

    for (int i = 0; i < airlineCheckBoxes.size(); i++) {
      if (airlineCheckBoxes.get(i).isChecked()) {
        // The tag set in addAirline is the airline name, so the result carries names, not
        // positions.
        airlines.add(airlineCheckBoxes.get(i).getTag().toString());
      }
    }

    intent.putStringArrayListExtra("airline", airlines);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Only clears the boxes; the screen stays open and returns nothing until applyFilter runs.
   */
  public final void resetFilter() {
    directCheckBox.setChecked(false);
    transitCheckBox.setChecked(false);
    morningCheckBox.setChecked(false);
    noonCheckBox.setChecked(false);
    afternoonCheckBox.setChecked(false);
    nightCheckBox.setChecked(false);
    for (CheckBox item : airlineCheckBoxes) {
      item.setChecked(false);
    }
  }

  @Override public final void checkDirect() {
    directCheckBox.setChecked(true);
  }

  @Override public final void checkTransit() {
    transitCheckBox.setChecked(true);
  }

  @Override public final void checkMorning() {
    morningCheckBox.setChecked(true);
  }

  @Override public final void checkAfternoon() {
    afternoonCheckBox.setChecked(true);
  }

  @Override public final void checkNoon() {
    noonCheckBox.setChecked(true);
  }

  @Override public final void checkNight() {
    nightCheckBox.setChecked(true);
  }

  /**
   * The row is inflated with attachToRoot false, so it is added to the container only after its
   * box is set up and recorded. A click anywhere on the row toggles the box.
   */
  @Override public final void addAirline(String airlineName, boolean isShouldBeChecked) {
    View view =
      LayoutInflater.from(this).inflate(R.layout.view_flight_filter_item, airlineContainer, false);
    ((TextView) view.findViewById(R.id.filter_tv_airline_name)).setText(airlineName);
    final CheckBox airlineCheckBox = ((CheckBox) view.findViewById(R.id.filter_cb_airline));
    airlineCheckBox.setChecked(isShouldBeChecked);
    airlineCheckBox.setTag(airlineName);

    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        airlineCheckBox.performClick();
      }
    });

    airlineCheckBoxes.add(airlineCheckBox);
    airlineContainer.addView(view);
  }
}
