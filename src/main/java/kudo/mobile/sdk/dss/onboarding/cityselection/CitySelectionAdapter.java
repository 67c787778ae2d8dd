/*
 * Binds city items into list rows inflated from a data-binding layout. It shows a group header and
 * divider where the group name changes, and forwards row taps to the registered selection
 * listener. The current search text is kept so each row can bind it next to its city. The text is
 * stored when filtering and reset to empty whenever a new item list is supplied.
 */
package kudo.mobile.sdk.dss.onboarding.cityselection;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.sdk.dss.R;
import kudo.mobile.sdk.dss.databinding.CityItemBinding;
import kudo.mobile.sdk.dss.entity.CityItem;
import kudo.mobile.sdk.dss.ui.BindingListAdapter;

public final class CitySelectionAdapter extends BindingListAdapter {

  private CityItemSelectionListener listener;
  private String searchQuery;

  @Override
  protected final ViewDataBinding createBinding(ViewGroup parent) {
    return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.dss_item_search_city_selection, parent, false);
  }

  /**
   * A row starts a group when it is the first row or its group name differs, ignoring case, from
   * the row above. For example, groups A, A, B put headers on rows 0 and 2, with a divider only on
   * row 2. A header whose group name is empty stays hidden.
   */
  @Override
  protected final void bindItem(ViewDataBinding binding, Object item, int position) {
    CityItemBinding itemBinding = (CityItemBinding) binding;
    CityItem cityItem = (CityItem) item;

    // Show the group header only on the first item of each group
    if (position == 0 || !cityItem.getGroupName()
        .equalsIgnoreCase(((CityItem) getItems().get(position - 1)).getGroupName())) {
      itemBinding.groupText.setVisibility(cityItem.getGroupName().isEmpty() ? View.GONE : View.VISIBLE);
      itemBinding.divider.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
    } else {
      itemBinding.groupText.setVisibility(View.GONE);
      itemBinding.divider.setVisibility(View.GONE);
    }

    itemBinding.setCity(cityItem);
    itemBinding.setQuery(searchQuery);
    itemBinding.container.setOnClickListener(view -> onItemClicked(cityItem, view));
  }

  /**
   * setListener must have been called before any row is tapped, because the listener is used here
   * without a null check.
   */
  private void onItemClicked(CityItem cityItem, View view) {
    listener.onCitySelected(cityItem);
  }

  public final void setListener(CityItemSelectionListener listener) {
    this.listener = listener;
  }

  /**
   * Filtering is done by the base adapter; the text is then stored so rows bound afterwards
   * receive it as their query.
   */
  @Override public final void filter(String text) {
    super.filter(text);
    searchQuery = text;
  }

  /**
   * A fresh list means no search is active, so the query is cleared after the base adapter takes
   * the items.
   */
  @Override public final void setItems(List items) {
    super.setItems(items);
    searchQuery = "";
  }

  @Override
  protected final boolean areItemsTheSame(Object oldItem, Object newItem) {
    return false;
  }

  @Override
  protected final boolean areContentsTheSame(Object oldItem, Object newItem) {
    return false;
  }
}
