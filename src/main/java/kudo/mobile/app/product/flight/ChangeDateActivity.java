/*
 * Lists calendar days in a ListView for picking a date and returns the chosen one to the caller as
 * the activity result. initPresenter hands the date range, current selection and unwrapped price
 * map to a DateRangePresenter built with this view. The DateRangeView callbacks render the days,
 * set the result and close the screen, and each tapped row goes back to the presenter for a check.
 */
package kudo.mobile.app.product.flight;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

import kudo.mobile.app.R;
import kudo.mobile.app.base.SubtitledAppBarActivity;

public class ChangeDateActivity extends SubtitledAppBarActivity implements DateRangeContract.DateRangeView {

  ListView listView;
  String title;
  String subtitle;
  Date minDate;
  Date maxDate;
  boolean departingDate;
  boolean oneWay;
  Date selectedDate;
  Parcelable priceMap;

  private DateRangePresenter presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // title and subtitle must already hold their values here, since they are not read again.
    setTitleAndSubtitle(title, subtitle);

  }

  @Override public void showSelectedDate(Date selectedDate) {
    Intent i = new Intent();
    // The date is returned under result_date; setResult does not close the screen, which happens
    // in hideProgress.
    i.putExtra("result_date", selectedDate);
    setResult(RESULT_OK, i);
  }

  @Override public void hideProgress() {
    finish();
  }

  @Override public void showDays(List<ChangeDateState> days) {
    listView.setAdapter(new DateAdapter(days));
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChangeDateState changeDateState = (ChangeDateState) parent.getAdapter().getItem(position);
        // Each tap passes the allowed range, the current selection and the tapped day to the
        // presenter, which decides the outcome.
        presenter.checkDateAvailable(minDate, maxDate, selectedDate, changeDateState.date);
      }
    });
  }

  final void initPresenter() {
    presenter = new DateRangePresenter(this);
    // priceMap arrives wrapped as a Parcelable and is unwrapped by Parceler into a raw Map before
    // loading the days.
    Map dateRatesMap = Parcels.unwrap(priceMap);
    presenter.loadCalendarDays(selectedDate, minDate, maxDate, dateRatesMap);
  }

  private final class DateAdapter extends BaseAdapter {

    private List<ChangeDateState> dates;

    DateAdapter(List<ChangeDateState> dates) {
      this.dates = dates;
    }

    @Override public int getCount() {
      return dates.size();
    }

    private ChangeDateState getDateAt(int index) {
      return dates.get(index);
    }

    @Override public Object getItem(int position) {
      return getDateAt(position);
    }

    @Override public long getItemId(int position) {
      // Positions double as item ids.
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      ChangeDateViewHolder holder;

      // Rows are recycled: a row is inflated and given a holder only when no old row is offered;
      // otherwise the holder stored in its tag is reused.
      if (convertView == null) {
        LayoutInflater inflater = LayoutInflater.from(ChangeDateActivity.this);
        convertView = inflater.inflate(R.layout.item_change_date, parent, false);
        holder = new ChangeDateViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ChangeDateViewHolder) convertView.getTag();
      }

      // Every row is rendered with the same departingDate and oneWay flags; only the day state
      // differs.
      holder.render(getDateAt(position), departingDate, oneWay);

      return convertView;
    }
  }
}
