/*
 * Backs a searchable city list: setCities stores the full list in cities, and only the subset in
 * filteredCities is shown. Entries are first limited to the adapter's service type. While
 * searching, they are further limited to those whose name or group contains the typed text,
 * ignoring case. The Filter from getFilter computes matches on Android's filter worker thread
 * under the cities lock. publishResults then copies them in and tells the publish listener. Every
 * view holder is given the same filteredCities list object, so that list is always refilled in
 * place and never replaced.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.grab.CityItem;

public final class CitySearchAdapter extends RecyclerView.Adapter {

  /**
   * Held weakly so the adapter does not keep the context alive; get() may return null once the
   * context is collected.
   */
  private final WeakReference<Context> contextRef;

  private View.OnClickListener clickListener;

  private List<CityItem> cities;
  /**
   * Shared by reference with each CityViewHolder and locked on itself while read; assigning a new
   * list here would leave existing holders reading the old one.
   */
  private List<CityItem> filteredCities;
  private CitySearchFilter cityFilter;
  private OnPublishFinishedListener publishListener;
  /**
   * Decides what matchesServiceType keeps: 9 keeps bike cities, 1 keeps car cities, and any other
   * value keeps none.
   */
  private int serviceType;

  CitySearchAdapter(Context context, View.OnClickListener clickListener, int serviceType) {
    this.contextRef = new WeakReference<>(context);
    this.clickListener = clickListener;
    this.cities = new ArrayList<>();
    this.filteredCities = new ArrayList<>();
    this.serviceType = serviceType;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(contextRef.get());
    View view = inflater.inflate(R.layout.item_search_subcity_autocomplete, parent, false);
    // The holder stores this very list, so later clear-and-refill updates reach it without handing
    // it anything new.
    return new CityViewHolder(view, clickListener, filteredCities);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holderParent, int position) {
    CityViewHolder holder = (CityViewHolder) holderParent;
    // Holds the list's lock while the holder reads this position and the one before it.
    synchronized (filteredCities) {
      holder.bindPosition(position);
    }
  }

  @Override
  public final int getItemCount() {
    synchronized (filteredCities) {
      return filteredCities.size();
    }
  }

  /**
   * set list of city
   */
  final void setCities(List<CityItem> cityList) {
    //wrap the cityList in a synchronizedList
    List<CityItem> synchronizedCities = Collections.synchronizedList(cityList);

    //cities is parent list
    synchronized (cities) {
      // The caller's items are copied into the existing cities object rather than keeping the
      // caller's list, so the lock object used by the filter never changes.
      cities.clear();
      cities.addAll(synchronizedCities);
    }

    // add all cities of the service type to filteredCities
    List<CityItem> filteredCities = filterCities(null);
    this.filteredCities.clear();
    this.filteredCities.addAll(filteredCities);

    notifyDataSetChanged();
  }

  /**
   * Reset filteredCities to all cities of the service type
   */
  final void refreshFilteredList() {
    // Recomputes the full list while holding the cities lock, so this scan cannot overlap a
    // filter's scan of the same list.
    synchronized (cities) {
      // add all cities of the service type to filteredCities
      List<CityItem> filteredCities = filterCities(null);
      this.filteredCities.clear();
      this.filteredCities.addAll(filteredCities);

      notifyDataSetChanged();
    }
  }

  public final Filter getFilter() {
    // Created on the first call and reused for every later search.
    if (this.cityFilter == null) {
      this.cityFilter = new CitySearchFilter();
    }
    return cityFilter;
  }

  /**
   * Filter city
   *
   * @param inputText The input search
   * @return list of match city
   */
  private List<CityItem> filterCities(String inputText) {

    // Reads cities by index and skips null entries, so the list must not change during the scan.
    // Example: with serviceType 1 and text "ja", a car city whose name or group contains "ja" in
    // any case is kept, and a bike-only city is not.
    List<CityItem> filteredCities = new ArrayList<>();

    for (int i = 0; i < cities.size(); i++) {
      if (cities.get(i) != null) {

        CityItem city = cities.get(i);

        // filter by service type
        if (!matchesServiceType(city)) {
          continue;
        }

        // filter by city name / city group name / null input search
        if (containsIgnoreCase(city.getName(), inputText)
            || containsIgnoreCase(city.getCityGroup(), inputText)
            || inputText == null) {

          filteredCities.add(city);
        }
      }
    }

    return filteredCities;
  }

  private boolean matchesServiceType(CityItem cityItem) {
    // A city flagged as both bike and car passes for either service type.
    return (cityItem.isGrabBike() && serviceType == 9) || (
        cityItem.isGrabCar()
            && serviceType == 1);
  }

  private static boolean containsIgnoreCase(String src, String what) {
    // Both sides are lower-cased, so "ja" is found in "JAKARTA"; a null on either side never
    // matches.
    return src != null && what != null && src.toLowerCase().contains(what.toLowerCase());
  }

  /**
   * helper interface to to detect finish of result
   */
  public interface OnPublishFinishedListener {

    /**
     * Called after each published result has been copied into the shown list and the adapter has
     * been notified.
     */
    void onFinishPublish();
  }

  /**
   * set publish result listener
   */
  final void setPublishListener(OnPublishFinishedListener publishListener) {
    // Only one listener is kept; a new call replaces it, and null stops the notifications.
    this.publishListener = publishListener;
  }

  /**
   * filter for search city
   */
  private final class CitySearchFilter extends Filter {
    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {

      //create new Filter
      FilterResults results = new FilterResults();

      // A null or empty query yields an empty result, not the full list; refreshFilteredList is
      // what restores every city of the service type.
      if (constraint != null && constraint.length() > 0) {

        // filter by constraint
        List<CityItem> filteredCities;
        synchronized (cities) {
          // Only cities is locked here; the result is a new list owned by this call, so it can be
          // handed to publishResults as is.
          filteredCities = filterCities(constraint.toString());
        }

        //set filterResults
        results.count = filteredCities.size();
        results.values = filteredCities;
      } else {
        List<CityItem> filteredCities = new ArrayList<>();

        //set filterResults
        results.count = filteredCities.size();
        results.values = filteredCities;
      }

      return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
      // The cast relies on performFiltering always storing an ArrayList in values.
      List<CityItem> filteredCities =
          Collections.synchronizedList((ArrayList<CityItem>) results.values);

      // Refilled in place so the holders sharing this list see the new items.
      CitySearchAdapter.this.filteredCities.clear();
      CitySearchAdapter.this.filteredCities.addAll(filteredCities);
      notifyDataSetChanged();
      notifyDataSetChanged();

      //notify publish result
      if (publishListener != null) {
        publishListener.onFinishPublish();
      }
    }
  }
}
