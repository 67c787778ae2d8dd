/*
 * Adapts a mixed list of section titles, airport items and airport history entries into list rows,
 * drawing titles and airports with separate layouts inside one recycled row view. Rows read from
 * items through getAirportItem, which turns history entries into airport items. AirportFilter
 * narrows items to airports whose name, city, code or province contains the query. publishResults
 * then swaps that result into items, refreshes the list and notifies the optional
 * OnResultsListener.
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
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItemHistory;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItemTitle;

public final class AirportListAdapter extends BaseAdapter {

    /**
     * Called after filter results are applied and the list refreshed, so a screen can react to the
     * new rows.
     */
    public interface OnResultsListener {

        void onResultsPublished();

    }

    List<FlightAirportItem> filteredItems;

    Context context;

    AirportFilter filter;

    /**
     * Raw list that may hold FlightAirportItemTitle, FlightAirportItem and
     * FlightAirportItemHistory objects; it is replaced wholesale whenever a filter publishes.
     */
    List items;

    OnResultsListener listener;

    public AirportListAdapter(final Context context, final List items) {
        this.context = context;
        this.items = items;
        this.filteredItems = new ArrayList<>();
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return getAirportItem(position);
    }

    /**
     * Returns the row as an airport item, converting a history entry through FlightAirportMapper;
     * a title row, or any other type, yields null.
     */
    public final FlightAirportItem getAirportItem(final int position) {
        FlightAirportItem item = null;

        final Object object = items.get(position);
        if (object instanceof FlightAirportItem) {
            item = (FlightAirportItem) object;
        } else if (object instanceof FlightAirportItemHistory) {
            final FlightAirportItemHistory itemHistory = (FlightAirportItemHistory) object;
            item = FlightAirportMapper.toItem(itemHistory);
        }

        return item;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final Object object = items.get(position);

        AirportViewHolder holder;
        View view = convertView;

        // A new row is inflated only when there is no view to reuse; its holder rides in the view
        // tag so recycled rows skip the findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_airport_flight, parent, false);
            holder = new AirportViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (AirportViewHolder) view.getTag();
        }

        // Hides the separator line above the first row only.
        if (position == 0) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        final int titleVisibility;
        final int bodyVisibility;

        String title;
        String code;
        String name;

        // Title rows show only the title layout, and every other row is drawn as an airport, so
        // each non-title entry must be an airport item or history entry, since getAirportItem
        // returns null otherwise. For city Jakarta and code CGK the code line reads "Jakarta
        // (CGK)".
        if (object instanceof FlightAirportItemTitle) {
            titleVisibility = View.VISIBLE;
            bodyVisibility = View.GONE;

            final FlightAirportItemTitle itemAirportTitle = (FlightAirportItemTitle) object;
            title = itemAirportTitle.getTitle();
            code = "";
            name = "";
        } else {
            titleVisibility = View.GONE;
            bodyVisibility = View.VISIBLE;

            final FlightAirportItem item = getAirportItem(position);
            title = "";
            code = item.getAirportCity() + " (" + item.getAirportCode() + ")";
            name = item.getAirportName();
        }

        // All three texts are set on every bind, blanking the unused ones, so a recycled row never
        // shows text left from its previous item.
        holder.titleLayout.setVisibility(titleVisibility);
        holder.bodyLayout.setVisibility(bodyVisibility);
        holder.titleView.setText(title);
        holder.codeView.setText(code);
        holder.nameView.setText(name);

        return view;
    }

    final class AirportFilter extends Filter {

        AirportFilter() {
        }

        /**
         * Scans items on the filter's worker thread and keeps only FlightAirportItem entries, so
         * titles and history entries drop out of any non-empty search; a null or empty query
         * returns items unchanged.
         */
        @Override
        protected final FilterResults performFiltering(final CharSequence charSequence) {
            final FilterResults results = new FilterResults();

            filteredItems.clear();

            if (charSequence != null && charSequence.length() > 0) {
                final List itemsFiltered = new ArrayList<FlightAirportItem>();

                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof FlightAirportItem) {
                        final FlightAirportItem item = (FlightAirportItem) items.get(i);
                        // Matching is a case-insensitive substring test: query "cgk" matches code
                        // CGK, and "jak" matches city Jakarta.
                        final String query = charSequence.toString().toLowerCase();

                        boolean isFound = false;
                        if (item.getAirportName().toLowerCase().contains(query) ||
                                item.getAirportCity().toLowerCase().contains(query) ||
                                item.getAirportCode().toLowerCase().contains(query) ||
                                item.getAirportProv().toLowerCase().contains(query)) {
                            isFound = true;
                        }

                        if (isFound) {
                            itemsFiltered.add(item);
                        }
                    }
                }

                results.count = itemsFiltered.size();
                results.values = itemsFiltered;
            } else {
                results.count = items.size();
                results.values = items;
            }

            return results;
        }

        @Override
        protected final void publishResults(final CharSequence charSequence, final FilterResults filterResults) {
            // Runs on the UI thread; the list is refreshed before the listener fires, so the
            // listener already sees the new count.
            items = (List) filterResults.values;
            notifyDataSetChanged();

            if (listener != null) {
                listener.onResultsPublished();
            }
        }

    }

    /**
     * Caches the six row views, looked up once per inflated row.
     */
    public static final class AirportViewHolder {

        final View lineView;
        final View titleLayout;
        final View bodyLayout;
        final TextView titleView;
        final TextView codeView;
        final TextView nameView;

        AirportViewHolder(View view) {
            lineView = view.findViewById(R.id.airport_view_line);
            titleLayout = view.findViewById(R.id.airport_rl_title);
            bodyLayout = view.findViewById(R.id.airport_rl_body);
            nameView = (TextView) view.findViewById(R.id.airport_tv_name_airport);
            codeView  = (TextView) view.findViewById(R.id.airport_tv_code_airport);
            titleView = (TextView) view.findViewById(R.id.airport_tv_title_airport);
        }

    }

}
