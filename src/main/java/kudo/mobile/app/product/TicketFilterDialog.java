/*
 * Lets the user narrow a ticket list by departure time, by duration (flights) or by train class
 * (trains), and hands the result back as a TicketFilter. The dialog has one main page and three
 * sub-pages; only one layout is visible at a time, and currentPage records which one it is. Each
 * sub-page's checkboxes are filled from the working lists when the page opens. They are written
 * back into the filter by the save methods when the user returns or confirms. The main page then
 * rebuilds its three summary labels from the filter itself.
 */
package kudo.mobile.app.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.content.ContextCompat;
import kudo.mobile.app.R;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.entity.ticket.TicketDay;
import kudo.mobile.app.entity.ticket.TicketDuration;
import kudo.mobile.app.entity.ticket.TicketFilter;
import kudo.mobile.app.entity.ticket.TicketTime;
import kudo.mobile.app.ui.KudoTextView;

public class TicketFilterDialog extends BackKeyDialogFragment {

  /**
   * Page ids kept in currentPage: TIME, CLASS and DURATION are the sub-pages and FILTER is the
   * main page.
   */
  private static final class FilterPage {
    public static final int TIME = 1;
    public static final int CLASS = 2;
    public static final int DURATION = 3;
    public static final int FILTER = 4;

    /**
     * Cloning gives callers a fresh array on each call, so changing it leaves MODES untouched.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static int[] values() {
      return MODES.clone();
    }

    private static final int[] MODES = { TIME, CLASS, DURATION, FILTER };

    protected FilterPage() {
      // Prevents instantiation.
    }
  }

  public interface OnFilterSelectedListener {
    void onFilterSelected(TicketFilter filter);
  }

  KudoTextView title;

  ImageView icon;
  LinearLayout layoutMain;
  LinearLayout layoutTime;

  LinearLayout layoutDuration;
  LinearLayout layoutTrainClass;

  LinearLayout btnDuration;
  LinearLayout btnTrainClass;

  TextView tvTime;
  TextView tvDuration;
  TextView tvPickClass;
  ImageView btnBack;

  CheckBox cbMorning;
  CheckBox cbNoon;
  CheckBox cbAfternoon;
  CheckBox cbNight;

  CheckBox cbConnecting;
  CheckBox cbDirect;
  CheckBox cbTransit;

  CheckBox cbEconomyClass;
  CheckBox cbBusinessClass;
  CheckBox cbExecutiveClass;

  /**
   * Picks the mode: flights get four time boxes and the duration page, trains get three time boxes
   * and the class page.
   */
  boolean isFlight;

  OnFilterSelectedListener listener;
  TicketFilter filter;
  int currentPage;
  // set by a reset, cleared again as soon as any option is touched
  boolean dirty;

  /**
   * Working lists: the save methods clear and refill them in place from the checkboxes and then
   * store them in the filter, and the show methods read them to tick boxes.
   */
  List<TicketDuration> selectedDurations;
  List<TicketTime> selectedTimes;

  /**
   * Holds the localized class names taken from string resources, not codes; showClassPage matches
   * entries to boxes by string equality against those same resources.
   */
  List<String> selectedTrainClasses;

  /**
   * Swaps in a fresh TicketFilter and takes the time and duration working lists from it. It then
   * redraws whichever page is open so its boxes show the cleared state, falling back to the main
   * page. Setting dirty makes the pick button send this cleared filter without reading the
   * checkboxes back.
   */
  final void reset() {
    dirty = true;
    filter = new TicketFilter();
    selectedDurations = filter.getDurations();
    selectedTimes = filter.getTimes();

    if (currentPage == FilterPage.DURATION) {
      showDurationPage();
    } else if (currentPage == FilterPage.TIME) {
      showTimePage();
    } else if (currentPage == FilterPage.CLASS) {
      showClassPage();
    } else {
      showMainPage();
    }
  }

  /**
   * Saves only the page being left. This must happen before the main page
   * redraws its labels from the filter, or the labels would show the previous values.
   */
  final void returnToMain() {
    if (currentPage == FilterPage.TIME) {
      saveTimes();
    } else if (currentPage == FilterPage.DURATION) {
      saveDurations();
    } else if (currentPage == FilterPage.CLASS) {
      saveTrainClasses();
    }
    showMainPage();
  }

  /**
   * In train mode the afternoon box is hidden and the NOON box carries the train afternoon label,
   * leaving three choices. One box is ticked per selected entry, and a null or empty list unticks
   * all four. Only the time layout and the back arrow are then left visible.
   */
  final void showTimePage() {
    currentPage = FilterPage.TIME;
    if (!isFlight) {
      cbAfternoon.setVisibility(View.GONE);
      cbNoon.setText(getString(R.string.afternoon_time_train));
      cbMorning.setText(getString(R.string.morning_time_train));
      cbNight.setText(getString(R.string.night_time_train));
    } else {
      cbAfternoon.setVisibility(View.VISIBLE);
      cbAfternoon.setText(getString(R.string.afternoon_time));
      cbMorning.setText(getString(R.string.morning_time));
      cbNoon.setText(getString(R.string.noon_time));
      cbNight.setText(getString(R.string.night_time));
    }
    if (selectedTimes != null && selectedTimes.size() > 0) {
      for (TicketTime ticketTime : selectedTimes) {
        switch (ticketTime.getTicketDay()) {
          case AFTERNOON:
            cbAfternoon.setChecked(true);
            break;
          case MORNING:
            cbMorning.setChecked(true);
            break;
          case NIGHT:
            cbNight.setChecked(true);
            break;
          case NOON:
            cbNoon.setChecked(true);
            break;
        }
      }
    } else {
      cbAfternoon.setChecked(false);
      cbNight.setChecked(false);
      cbNoon.setChecked(false);
      cbMorning.setChecked(false);
    }

    btnBack.setVisibility(View.VISIBLE);
    title.setText(getString(R.string.time));
    icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_waktu));
    layoutTime.setVisibility(View.VISIBLE);
    layoutMain.setVisibility(View.GONE);
    layoutDuration.setVisibility(View.GONE);
    layoutTrainClass.setVisibility(View.GONE);
  }

  /**
   * Sets currentPage to FILTER and hides the back arrow. The labels are rebuilt from the filter,
   * not the working lists, so choices not yet saved do not appear here.
   */
  private void showMainPage() {
    currentPage = FilterPage.FILTER;
    btnBack.setVisibility(View.GONE);
    title.setText(getString(R.string.product_filter_title));
    icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_filter_green));
    layoutMain.setVisibility(View.VISIBLE);
    layoutDuration.setVisibility(View.GONE);
    layoutTime.setVisibility(View.GONE);
    layoutTrainClass.setVisibility(View.GONE);
    updateTimeLabel();
    updateDurationLabel();
    updateClassLabel();
  }

  /**
   * A null class list counts as empty. Empty, or exactly three entries, shows the all-classes
   * text. Otherwise the names are joined by commas with no spaces, e.g. entries A and B give
   * "A,B".
   */
  private void updateClassLabel() {
    List<String> list = new ArrayList<>();
    if (filter.getTrainClass() != null) {
      list = filter.getTrainClass();
    }
    if (list.size() > 0) {
      String print = "";
      if (list.size() == 3) {
        print = getString(R.string.all_classs);
      } else {
        int count = 0;
        for (String trainclass : list) {
          if (count == 0) {
            print += trainclass;
          } else {
            print += "," + trainclass;
          }
          count++;
        }
      }

      tvPickClass.setText(print);
    } else {
      tvPickClass.setText(getString(R.string.all_classs));
    }
  }

  /**
   * For flights, all three durations collapse to the all-duration text. Otherwise labels are
   * joined by commas in list order, which saveDurations fixes as transit, direct, connecting, so
   * transit plus connecting gives the transit label, a comma and the connecting label. An empty
   * list shows the pick prompt.
   */
  private void updateDurationLabel() {
    List<TicketDuration> list = new ArrayList<>();
    if (filter.getDurations() != null) {
      list = filter.getDurations();
    }
    if (list.size() > 0) {
      String print = "";
      if (isFlight) {
        if (list.size() == 3) {
          tvDuration.setText(getString(R.string.all_duration));
          return;
        }
        int i = 0;
        for (TicketDuration duration : list) {
          if (i > 0) {
            print += ",";
          }
          switch (duration) {
            case CONNECTING:
              print += getString(R.string.connecting);
              break;
            case LANGSUNG:
              print += getString(R.string.direct);
              break;
            case TRANSIT:
              print += getString(R.string.transit);
              break;
          }
          i++;
        }

        tvDuration.setText(print);
      }
    } else {
      tvDuration.setText(getString(R.string.pick_duration));
    }
  }

  /**
   * Flights need all four times to show the all-time text. Trains need three or more, since only
   * three boxes are offered. Labels follow list order, which saveTimes fixes as morning, noon,
   * night, afternoon; e.g. a flight with morning and afternoon shows the morning label, a comma,
   * then the afternoon label.
   */
  private void updateTimeLabel() {
    List<TicketTime> list = new ArrayList<>();
    if (filter.getTimes() != null) {
      list = filter.getTimes();
    }
    if (list.size() > 0) {
      String print = "";
      if (isFlight) {
        if (list.size() == 4) {
          tvTime.setText(getString(R.string.all_time));
          return;
        }
        int i = 0;
        for (TicketTime time : list) {
          if (i > 0) {
            print += ",";
          }
          switch (time.getTicketDay()) {
            case AFTERNOON:
              print += getString(R.string.afternoon);
              break;
            case MORNING:
              print += getString(R.string.morning);
              break;
            case NIGHT:
              print += getString(R.string.night);
              break;
            case NOON:
              print += getString(R.string.noon);
              break;
          }
          i++;
        }

        tvTime.setText(print);
      } else {

        if (list.size() >= 3) {
          tvTime.setText(getString(R.string.all_time));
          return;
        }
        int i = 0;
        for (TicketTime time : list) {
          if (i > 0) {
            print += ",";
          }
          switch (time.getTicketDay()) {
            case MORNING:
              print += getString(R.string.morning);
              break;
            case NOON:
              print += getString(R.string.noon);
              break;
            case AFTERNOON:
              print += getString(R.string.afternoon);
              break;
            case NIGHT:
              print += getString(R.string.night);
              break;
          }
          i++;
        }

        tvTime.setText(print);
      }
    } else {
      tvTime.setText(getString(R.string.pick_time));
    }
  }

  /**
   * Opens the duration page straight from the main page; nothing is saved first because the main
   * page has no checkboxes.
   */
  final void onDurationClick() {
    showDurationPage();
  }

  final void onTrainClassClick() {
    showClassPage();
  }

  /**
   * A null working list is replaced by a new one, otherwise it is cleared and refilled. The fixed
   * order here (transit, direct, connecting) sets the label order. The list is then stored in the
   * filter.
   */
  final void saveDurations() {
    if (selectedDurations != null) {
      selectedDurations.clear();
    } else {
      selectedDurations = new ArrayList<>();
    }

    if (cbTransit.isChecked()) {
      selectedDurations.add(TicketDuration.TRANSIT);
    }

    if (cbDirect.isChecked()) {
      selectedDurations.add(TicketDuration.LANGSUNG);
    }

    if (cbConnecting.isChecked()) {
      selectedDurations.add(TicketDuration.CONNECTING);
    }
    filter.setDurations(selectedDurations);
  }

  /**
   * Stores the resource text of each ticked class in the order economy, business, executive, which
   * is the text that showClassPage later compares against.
   */
  final void saveTrainClasses() {
    if (selectedTrainClasses != null) {
      selectedTrainClasses.clear();
    } else {
      selectedTrainClasses = new ArrayList<>();
    }

    if (cbEconomyClass.isChecked()) {
      selectedTrainClasses.add(getString(R.string.class_economy));
    }

    if (cbBusinessClass.isChecked()) {
      selectedTrainClasses.add(getString(R.string.class_bussiness));
    }

    if (cbExecutiveClass.isChecked()) {
      selectedTrainClasses.add(getString(R.string.class_eksekutif));
    }
    filter.setTrainClass(selectedTrainClasses);
  }

  /**
   * Builds one TicketTime per ticked box, setting both its day and its label text, in the order
   * morning, noon, night, afternoon.
   */
  final void saveTimes() {
    if (selectedTimes != null) {
      selectedTimes.clear();
    } else {
      selectedTimes = new ArrayList<>();
    }

    if (cbMorning.isChecked()) {
      TicketTime morningPick = new TicketTime();
      morningPick.setTicketDay(TicketDay.MORNING);
      morningPick.setTime(getString(R.string.morning));
      selectedTimes.add(morningPick);
    }

    if (cbNoon.isChecked()) {
      TicketTime daypick = new TicketTime();
      daypick.setTicketDay(TicketDay.NOON);
      daypick.setTime(getString(R.string.noon));
      selectedTimes.add(daypick);
    }

    if (cbNight.isChecked()) {
      TicketTime nightPick = new TicketTime();
      nightPick.setTicketDay(TicketDay.NIGHT);
      nightPick.setTime(getString(R.string.night));
      selectedTimes.add(nightPick);
    }

    if (cbAfternoon.isChecked()) {
      TicketTime afternoonPick = new TicketTime();
      afternoonPick.setTicketDay(TicketDay.AFTERNOON);
      afternoonPick.setTime(getString(R.string.afternoon));
      selectedTimes.add(afternoonPick);
    }

    filter.setTimes(selectedTimes);
  }

  /**
   * Follows the same pattern as the time page: a box is ticked for each selected duration, an
   * empty or null list unticks all three, and then only the duration layout is shown.
   */
  private void showDurationPage() {
    currentPage = FilterPage.DURATION;
    if (selectedDurations != null && selectedDurations.size() > 0) {
      for (TicketDuration ticketDuration : selectedDurations) {
        switch (ticketDuration) {
          case CONNECTING:
            cbConnecting.setChecked(true);
            break;
          case LANGSUNG:
            cbDirect.setChecked(true);
            break;
          case TRANSIT:
            cbTransit.setChecked(true);
            break;
        }
      }
    } else {
      cbConnecting.setChecked(false);
      cbDirect.setChecked(false);
      cbTransit.setChecked(false);
    }
    btnBack.setVisibility(View.VISIBLE);
    title.setText(getString(R.string.duration));
    icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_waktu));
    layoutDuration.setVisibility(View.VISIBLE);
    layoutMain.setVisibility(View.GONE);
    layoutTime.setVisibility(View.GONE);
    layoutTrainClass.setVisibility(View.GONE);
  }

  /**
   * Reads the filter's class list rather than selectedTrainClasses. Three or more entries tick
   * every box without comparing names. Otherwise each entry is matched to a resource string and
   * unknown names are ignored; a null list unticks all three.
   */
  private void showClassPage() {
    if (filter.getTrainClass() != null) {
      if (filter.getTrainClass().size() >= 3) {
        cbBusinessClass.setChecked(true);
        cbEconomyClass.setChecked(true);
        cbExecutiveClass.setChecked(true);
      } else {
        for (String trainclass : filter.getTrainClass()) {
          if (trainclass.equals(getString(R.string.class_economy))) {
            cbEconomyClass.setChecked(true);
          } else if (trainclass.equals(getString(R.string.class_bussiness))) {
            cbBusinessClass.setChecked(true);
          } else if (trainclass.equals(getString(R.string.class_eksekutif))) {
            cbExecutiveClass.setChecked(true);
          }
        }
      }
    } else {
      cbBusinessClass.setChecked(false);
      cbExecutiveClass.setChecked(false);
      cbEconomyClass.setChecked(false);
    }
    currentPage = FilterPage.CLASS;
    btnBack.setVisibility(View.VISIBLE);
    title.setText(getString(R.string.pick_class));
    icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_filter_green));
    layoutTrainClass.setVisibility(View.VISIBLE);
    layoutMain.setVisibility(View.GONE);
    layoutDuration.setVisibility(View.GONE);
    layoutTime.setVisibility(View.GONE);
  }

  /**
   * The filter must already be set, since its getters are called here without a null check. dirty
   * is cleared, and each working list becomes the filter's list, or a new empty list when that is
   * null. Flights show the duration button and trains the class button.
   */
  public final void refreshViews() {
    dirty = false;
    if (filter.getTimes() != null) {
      selectedTimes = filter.getTimes();
    } else {
      selectedTimes = new ArrayList<>();
    }

    if (filter.getDurations() != null) {
      selectedDurations = filter.getDurations();
    } else {
      selectedDurations = new ArrayList<>();
    }

    if (filter.getTrainClass() != null) {
      selectedTrainClasses = filter.getTrainClass();
    } else {
      selectedTrainClasses = new ArrayList<>();
    }

    if (isFlight) {
      btnDuration.setVisibility(View.VISIBLE);
      btnTrainClass.setVisibility(View.GONE);
    } else {
      btnDuration.setVisibility(View.GONE);
      btnTrainClass.setVisibility(View.VISIBLE);
    }
    // Opening each sub-page in turn syncs every checkbox group to the filter, so saving any group
    // later reads correct boxes. Ending on the main page sets currentPage to FILTER and draws the
    // labels.
    showDurationPage();
    showTimePage();
    showClassPage();
    showMainPage();
  }

  public final void setOnFilterSelectedListener(
      OnFilterSelectedListener listener) {
    this.listener = listener;
  }

  /**
   * Wraps the given lists in a new TicketFilter and swaps any null list for an empty one, so the
   * label code can call size on them. The argument itself is dereferenced and must not be null.
   */
  public final void setFilter(TicketFilter filter) {
    this.filter = new TicketFilter();
    if (filter.getDurations() == null) {
      this.filter.setDurations(new ArrayList<TicketDuration>());
    } else {
      this.filter.setDurations(filter.getDurations());
    }

    if (filter.getTrainClass() == null) {
      this.filter.setTrainClass(new ArrayList<String>());
    } else {
      this.filter.setTrainClass(filter.getTrainClass());
    }

    this.filter.setTimes(
        (filter.getTimes() == null) ? new ArrayList<TicketTime>()
                                    : filter.getTimes());
  }
}
