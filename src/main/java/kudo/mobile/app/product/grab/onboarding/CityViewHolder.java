/*
 * Shows one city row, with a group title only where a new group starts, compared ignoring case.
 * The holder reads from the list the adapter gave it at creation, so that list must be the one the
 * adapter keeps updating. Each position passed to bindPosition must be valid in that list.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.grab.CityItem;

/**
 * City ViewHolder
 */
public final class CityViewHolder extends RecyclerView.ViewHolder {

  TextView tagView;
  TextView titleView;
  View lineView;

  private List<CityItem> cities;

  /**
   * constructor for CityViewHolder
   *
   * @param view The view to display
   */
  public CityViewHolder(View view, View.OnClickListener listener, List<CityItem> filteredCities) {
    super(view);

    this.tagView = (TextView) view.findViewById(R.id.subcity_autocomplete_tv_tag);
    this.titleView = (TextView) view.findViewById(R.id.subcity_autocomplete_tv_title);
    this.lineView = view.findViewById(R.id.subcity_autocomplete_view_line);

    view.setOnClickListener(listener);
    this.cities = filteredCities;
  }

  /**
   * Binding city item into holder
   *
   * @param position position
   */
  final void bindPosition(int position) {
    CityItem city = cities.get(position);

    // Example: groups A, A, B give a title on rows 0 and 2. Row 2 also shows the separator line;
    // row 0 never does, since nothing is above it.
    if (position == 0 || !sameGroup(city.getCityGroup(),
        cities.get(position - 1).getCityGroup())) {
      this.titleView.setVisibility(View.VISIBLE);

      if (position == 0) {
        this.lineView.setVisibility(View.GONE);
      } else {
        this.lineView.setVisibility(View.VISIBLE);
      }
    } else {
      this.titleView.setVisibility(View.GONE);
      this.lineView.setVisibility(View.GONE);
    }

    // The title text is set even when hidden, so a recycled row never keeps an old group name.
    this.titleView.setText(city.getCityGroup());
    this.tagView.setText(city.getName());

    // The tag carries the city to the click listener set on this row's view.
    this.itemView.setTag(city);
  }

  private static boolean sameGroup(String a, String b) {
    // Two null groups count as the same group.
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }
}
