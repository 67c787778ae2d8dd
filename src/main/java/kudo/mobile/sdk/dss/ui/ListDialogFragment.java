package kudo.mobile.sdk.dss.ui;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.ui.listener.ItemPickListener;
import kudo.mobile.app.ui.listener.ItemSelectedListener;
import kudo.mobile.sdk.dss.DssResources;

/**
 * Shows a header and a list of labels. A click closes the dialog and reports the choice to a
 * listener.
 */
public final class ListDialogFragment extends NoTitleDialogFragment {

  TextView titleView;
  ListView listView;

  String header;
  List<String> items;
  List<Pair<String, String>> pairs;

  ItemPickListener actionListener;
  ItemSelectedListener selectListener;

  /**
   * Items must be non-null. Each pair's first is the label shown and its second is what the
   * listener receives.
   */
  public static ListDialogFragment newInstance(String header, List<Pair<String, String>> items,
      ItemSelectedListener listener) {
    ListDialogFragment dialogFragment = new ListDialogFragment();
    dialogFragment.header = header;
    dialogFragment.pairs = items;
    // Built in the same order as pairs, so a clicked position indexes both lists.
    dialogFragment.items = new ArrayList<>();
    for (Pair<String, String> pair : items) {
      dialogFragment.items.add(pair.first);
    }
    dialogFragment.selectListener = listener;
    return dialogFragment;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle
      savedInstanceState) {
    View rootView = inflater.inflate(DssResources.Layout2.dialog_list, parentView, false);

    titleView = (TextView) rootView.findViewById(DssResources.ViewIds.list_dialog_title);
    listView = (ListView) rootView.findViewById(DssResources.ViewIds.list_dialog_items);

    ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
        android.R.layout.simple_list_item_1, items);
    listView.setAdapter(adapter);
    // Holds this fragment so the click handler can read its lists and listeners.
    listView.setOnItemClickListener(new ListItemClickListener(this));

    titleView.setText(header);

    return rootView;

  }
}
