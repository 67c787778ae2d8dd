/*
 * Shows train stations in a list with two row kinds. Header items, marked by hasTitle, show only a
 * city; other items show station name with code and the city. A Filter built on first request
 * searches the list kept at construction and publishes a new list that groups matches under
 * generated city headers, then notifies a FilterListener. Filtering replaces only the displayed
 * list; the original is left unchanged and is searched every time.
 */
package kudo.mobile.app.product.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.train.TrainStation;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Adapter class for the train station list.
 *
 */

public final class TrainStationAdapter extends BaseAdapter {

    StationFilter filter;
    List<TrainStation> stations;
    /**
     * Starts as the same list reference as stations. performFiltering always reads this one, so
     * each search starts from the full list.
     */
    List<TrainStation> originalStations;
    Context context;
    /**
     * Must be set before any filter result is published, because publishResults calls it without a
     * null check.
     */
    FilterListener filterListener;

    /**
     * Listener notified when the filtered results are published.
     *
     */
    public interface FilterListener {
        void onFiltered();
    }


    /**
     * 
     * @param context Context of the application.
     * @param stations The train station list to be displayed.
     */
    public TrainStationAdapter(Context context, List<TrainStation> stations) {
        this.context = context;
        this.stations = stations;
        this.originalStations = stations;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return stations != null ? stations.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return stations.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // Each call inflates a new view for the item's type. Header rows use the header layout and
        // show only the city.
        if (getItemViewType(position) == 1) {
            view = ((LayoutInflater) context
                    .getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE)).inflate
                    (R.layout.view_kudo_text_view_train_station, null);

            ((KudoTextView) view.findViewById(R.id.tv_title_header)).setText(stations.get
                    (position).getCity());

        } else {
            view = ((LayoutInflater) context
                    .getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE)).inflate
                    (R.layout.adapter_train_station, null);

            KudoTextView stationName = (KudoTextView)
                    view.findViewById(R.id.tv_title_station);
            KudoTextView cityName = (KudoTextView) view
                    .findViewById(R.id.tv_city);

            // Formats as the name followed by the code in parentheses, e.g. station S with code SC
            // reads S(SC).
            stationName.setText(stations.get(position).getStation() + "(" + stations
                    .get(position).getStationCode() + ")");
            cityName.setText(stations.get(position).getCity());
        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 for header items and 0 for station rows; getView uses this to choose the layout.
        TrainStation item = (TrainStation) getItem(position);

        if (item.isHasTitle()) {
            return 1;
        }
        return 0;
    }

    /**
     * Get filter object for the adapter.
     *
     * @return The {@link StationFilter} of the list.
     */
    public Filter getFilter() {
        // Built once per adapter, so repeated searches reuse the same Filter.
        if (filter == null) {
            filter = new StationFilter();
        }
        return filter;
    }

    /**
     * Filter class for {@link TrainStationAdapter}. Used for filtering when searching station.
     */
    protected final class StationFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // android.widget.Filter runs this on a worker thread, so it only builds a new list and
            // leaves stations untouched.
            FilterResults filterResults = new FilterResults();

            if (constraint != null && constraint.length() > 0) {

                ArrayList<TrainStation> filteredStations = new ArrayList<>();

                Set<String> citySet = new HashSet<>();

                // Keep stations whose city, name or code contains the constraint, each city
                // group preceded by a header item.
                for (TrainStation station : originalStations) {
                    // The filter scans the original stations list, so each filter starts from
                    // the full list.
                    if (station.getCity().toLowerCase().contains(constraint.toString().toLowerCase())
                            || station.getStation().toLowerCase().contains(constraint.toString
                            ().toLowerCase())
                            || station.getStationCode().toLowerCase().contains(constraint.toString
                            ().toLowerCase())) {
                        // Matching is case-insensitive. The first match from each city adds a
                        // header with empty station and code before it. E.g. matches in order A1,
                        // A2, B1 give header A, A1, A2, header B, B1; a later match from city A
                        // would follow without a new header.
                        if (citySet.add(station.getCity())) {
                            TrainStation header = new TrainStation();
                            header.setHasTitle(true);
                            header.setCity(station.getCity());
                            header.setStation("");
                            header.setStationCode("");

                            filteredStations.add(header);
                        }

                        filteredStations.add(station);
                    }

                }

                filterResults.count = filteredStations.size();
                filterResults.values = filteredStations;

            } else {
                //SET THE FILTERED LIST TO THE ORIGINAL LIST
                filterResults.count = originalStations.size();
                // A null or empty constraint restores the original list object itself, not a copy.
                filterResults.values = originalStations;

            }

            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Runs on the UI thread: the shown list is swapped, the view refreshed, and then the
            // listener told.
            stations = (List<TrainStation>) results.values;
            notifyDataSetChanged();
            filterListener.onFiltered();

        }

    }

}
