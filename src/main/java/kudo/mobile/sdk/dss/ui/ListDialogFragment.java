/*
 * Dialog showing a header and a list of labels built from label/value pairs; tapping a row reports
 * either the label or the value through ListItemClickListener. newInstance keeps the pairs in
 * fields and also stores the header, labels and values in the arguments bundle. A recreated
 * fragment can therefore rebuild the same lists in onCreateView. Labels and values are split in
 * parallel, so index i of each belongs to the same pair.
 */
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

public final class ListDialogFragment extends NoTitleDialogFragment {

  TextView titleView;
  ListView listView;

  String header;
  List<String> items;
  List<Pair<String, String>> pairs;

  /**
   * Never set in this class; when it is set, it takes priority and receives the label.
   */
  ItemPickListener actionListener;
  /**
   * Receives the value, the pair's second element, of the tapped row.
   */
  ItemSelectedListener selectListener;

  private static final String ARG_HEADER = "header";
  private static final String ARG_LABELS = "labels";
  private static final String ARG_VALUES = "values";

  public static ListDialogFragment newInstance(String header, List<Pair<String, String>> items,
      ItemSelectedListener listener) {
    ListDialogFragment dialogFragment = new ListDialogFragment();
    dialogFragment.header = header;
    dialogFragment.pairs = items;
    ArrayList<String> labels = new ArrayList<>();
    ArrayList<String> values = new ArrayList<>();
    // items and labels are the same list object, so each label added below also lands in the list
    // stored under ARG_LABELS.
    dialogFragment.items = labels;
    for (Pair<String, String> pair : items) {
      dialogFragment.items.add(pair.first);
      values.add(pair.second);
    }
    dialogFragment.selectListener = listener;
    Bundle args = new Bundle();
    args.putString(ARG_HEADER, header);
    args.putStringArrayList(ARG_LABELS, labels);
    args.putStringArrayList(ARG_VALUES, values);
    dialogFragment.setArguments(args);
    return dialogFragment;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle
      savedInstanceState) {
    View rootView = inflater.inflate(DssResources.Layout2.dialog_list, parentView, false);

    // The fields are null after recreation, so they are rebuilt from the arguments; this needs
    // labels and values of equal length, as newInstance stores them.
    if (items == null && getArguments() != null) {
      Bundle args = getArguments();
      header = args.getString(ARG_HEADER);
      items = args.getStringArrayList(ARG_LABELS);
      ArrayList<String> values = args.getStringArrayList(ARG_VALUES);
      pairs = new ArrayList<>();
      for (int i = 0; i < items.size(); i++) {
        pairs.add(new Pair<>(items.get(i), values.get(i)));
      }
    }

    titleView = (TextView) rootView.findViewById(DssResources.ViewIds.list_dialog_title);
    listView = (ListView) rootView.findViewById(DssResources.ViewIds.list_dialog_items);

    ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
        android.R.layout.simple_list_item_1, items);
    listView.setAdapter(adapter);
    // Row positions index items and pairs alike, because both come from the same pair order.
    listView.setOnItemClickListener(new ListItemClickListener(this));

    titleView.setText(header);

    return rootView;

  }
}
