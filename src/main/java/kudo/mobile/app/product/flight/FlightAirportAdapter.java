/*
 * List adapter for airport rows that mixes section titles and airports in one untyped list.
 * getView reuses row views through a view holder kept in the view tag and shows either the title
 * block or the airport body: the region, then the name with the code in parentheses. The first
 * row's divider is hidden. The inner filter matches airports by substring on name, region, code,
 * detail or tags, replaces the adapter's list with the matches, refreshes, and notifies an
 * optional listener. Filtering drops title rows, and the replaced list is the one the next filter
 * searches.
 */
package kudo.mobile.app.product.flight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem2;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItemTitle;

public final class FlightAirportAdapter extends BaseAdapter {

  /**
   * Optional; called after each filter result is published.
   */
  AirportFilterListener listener;
  /**
   * Holds section titles and airports together; filter results replace it wholesale.
   */
  List airports;
  Context context;
  AirportFilter filter;

  public FlightAirportAdapter(Context context, List airportList) {
    this.context = context;
    this.airports = airportList;
  }

  @Override public int getCount() {
    return airports == null ? 0 : airports.size();
  }

  @Override public Object getItem(int i) {
    return getAirport(i);
  }

  @Override public long getItemId(int i) {
    return i;
  }

  /**
   * Returns null for title rows, so getItem also yields null there and callers must check.
   */
  public FlightAirportItem2 getAirport(int index) {
    Object item = airports.get(index);
    return (item instanceof FlightAirportItem2) ? (FlightAirportItem2) item : null;
  }

  /**
   * Keeps a row's child views after the first lookup, so reused rows skip findViewById.
   */
  public static final class AirportViewHolder {

    final View lineView;
    final View titleLayout;
    final View bodyLayout;
    final TextView nameText;
    final TextView codeText;
    final TextView titleText;

    AirportViewHolder(View view) {
      lineView = view.findViewById(R.id.airport_view_line);
      titleLayout = view.findViewById(R.id.airport_rl_title);
      bodyLayout = view.findViewById(R.id.airport_rl_body);
      nameText = (TextView) view.findViewById(R.id.airport_tv_name_airport);
      codeText = (TextView) view.findViewById(R.id.airport_tv_code_airport);
      titleText = (TextView) view.findViewById(R.id.airport_tv_title_airport);
    }
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    Object object = airports.get(position);

    AirportViewHolder viewHolder;
    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(context);

      convertView = inflater.inflate(R.layout.list_item_airport_flight_2, parent, false);

      viewHolder = new AirportViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (AirportViewHolder) convertView.getTag();
    }
    // The first row has no divider above it.
    if (position == 0) {
      viewHolder.lineView.setVisibility(View.GONE);
    } else {
      viewHolder.lineView.setVisibility(View.VISIBLE);
    }
    boolean isTitle = (object instanceof FlightAirportItemTitle);

    int titleViewVisibility = isTitle ? View.VISIBLE : View.GONE;
    int bodyViewVisibility = isTitle ? View.GONE : View.VISIBLE;

    // Every text slot is set on each call, so a reused row never keeps stale text from a row of
    // the other kind.
    String detailString = "";
    String title = "";
    String rightside = "";

    if (isTitle) {
      detailString = ((FlightAirportItemTitle) object).getTitle();
    } else {
      FlightAirportItem2 airport = (FlightAirportItem2) object;
      title = airport.getAirportRegion();
      rightside = airport.getAirportName() + " (" + airport.getAirportCode() + ")";
    }
    viewHolder.titleLayout.setVisibility(titleViewVisibility);
    viewHolder.bodyLayout.setVisibility(bodyViewVisibility);
    viewHolder.titleText.setText(detailString);
    viewHolder.codeText.setText(rightside);
    viewHolder.nameText.setText(title);

    return convertView;
  }

  public interface AirportFilterListener {

    void onFilterDone();
  }

  final class AirportFilter extends Filter {

    @Override protected FilterResults performFiltering(CharSequence constraint) {

      FilterResults filterResults = new FilterResults();

      // A null or empty constraint yields an empty result, not the full list.
      if (constraint != null && constraint.length() > 0) {
        ArrayList<FlightAirportItem2> filtered = new ArrayList<>();
        for (int i = 0; i < airports.size(); i++) {
          Object object = airports.get(i);
          if (object instanceof FlightAirportItem2) {
            FlightAirportItem2 airport = (FlightAirportItem2) airports.get(i);
            if (airport != null) {

              // Matching is a case-insensitive substring test. Example: the query "ab" matches an
              // airport if its name, region, code, detail or any tag contains "ab" in any letter
              // case.
              boolean applicable = airport.getAirportName().toLowerCase().contains(constraint.toString().toLowerCase()) || airport.getAirportRegion()
                  .toLowerCase()
                  .contains(constraint.toString().toLowerCase())
                  || airport.getAirportCode().toLowerCase().contains(constraint.toString().toLowerCase())
                  || airport.getAirportDetail().toLowerCase().contains(constraint.toString().toLowerCase())
                  || containsTag(constraint.toString().toLowerCase(), airport.getAirportTags());

              if (applicable) {
                filtered.add(airport);
              }
            }
          }
        }
        // set the filtered result to return
        filterResults.count = filtered.size();
        filterResults.values = filtered;
      } else {
        ArrayList<Object> filtered = new ArrayList<>();
        filterResults.count = filtered.size();
        filterResults.values = filtered;
      }
      return filterResults;
    }

    /**
     * Returns true at the first tag that contains the source text, lowercasing both sides. A null
     * or empty tag array gives false.
     */
    private boolean containsTag(String source, String[] tags) {
      boolean containTags = false;
      if (tags != null && tags.length != 0) {
        for (String tag : tags) {
          if (tag.toLowerCase().contains(source.toLowerCase())) {
            containTags = true;
            break;
          }
        }
      }
      return containTags;
    }

    @Override protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
      // From here on the adapter holds only matching airports, and a later filter searches this
      // narrowed list rather than the earlier one.
      airports = (ArrayList<FlightAirportItem2>) results.values;
      notifyDataSetChanged();
      // The listener is optional and is called after the data change has been announced.
      if(listener != null){
        listener.onFilterDone();
      }
    }
  }
}
