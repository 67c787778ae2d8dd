/*
 * Spinner adapter that shows each grand child's name, using item_grand_child_spinner for the
 * closed view and item_grand_child_dropdown for the open list. It keeps its own list instead of
 * the ArrayAdapter storage, so getCount and getItem are overridden to read from that list.
 */
package kudo.mobile.app.product.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

public final class GrandChildArrayAdapter extends ArrayAdapter {
  private final List<ProductsUtilityGrandChild> items;
  private final LayoutInflater inflater;

  public GrandChildArrayAdapter(Context context,
      List<ProductsUtilityGrandChild> items) {
    // The resource passed to super is not used for drawing, because getView and getDropDownView
    // inflate their own layouts.
    super(context, R.layout.item_grand_child_spinner);
    this.items = items;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_grand_child_spinner, parent, false);
    }

    // The cast requires the root of each layout to be a TextView; a recycled convertView is reused
    // as it is and only its text changes.
    TextView text = (TextView) convertView;
    text.setText(items.get(position).getName());

    return convertView;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_grand_child_dropdown, parent, false);
    }

    TextView text = (TextView) convertView;
    text.setText(items.get(position).getName());

    return convertView;
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }
}
