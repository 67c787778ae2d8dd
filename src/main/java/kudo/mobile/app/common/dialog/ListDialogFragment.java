/*
 * Shows a titled list of labels in a dialog and reports the tapped entry. newInstance keeps the
 * title and the label/value pairs in memory only, and copies each pair's label into items in the
 * same order. onViewCreated binds those labels to a plain ArrayAdapter. A tap dismisses the
 * dialog, then gives either the label or the pair's value to one of the two listeners.
 */
package kudo.mobile.app.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.common.CommonResources;
import kudo.mobile.app.common.binding.ListBaseBinding;
import kudo.mobile.app.ui.listener.ItemPickListener;
import kudo.mobile.app.ui.listener.ItemSelectedListener;
import kudo.mobile.base.BaseDialogFragment;
import kudo.mobile.base.BaseViewModel;

public final class ListDialogFragment extends
    BaseDialogFragment<ListBaseBinding, BaseViewModel> {

  String title;
  ItemPickListener stringListener;
  ItemSelectedListener itemSelectedListener;

  List<Pair<String, Object>> itemPairs;
  List<String> items;

  @LayoutRes
  @Override public int getLayoutId() {
    return CommonResources.LayoutId.LIST_DIALOG;
  }

  public static ListDialogFragment newInstance(String title, List<Pair<String, Object>> items, ItemSelectedListener itemSelectedListener) {
    ListDialogFragment listDialogFragment = new ListDialogFragment();
    listDialogFragment.title = title;
    listDialogFragment.itemPairs = items;
    listDialogFragment.items = new ArrayList<>();
    // Labels are added in pair order, so a list position indexes both items and itemPairs.
    for (Pair<String, Object> pair : items)
      listDialogFragment.items.add(pair.first);
    listDialogFragment.itemSelectedListener = itemSelectedListener;
    return listDialogFragment;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Recreated by the system (e.g. rotation): the lists and listener are not restored.
    if (items == null) {
      dismissAllowingStateLoss();
      return;
    }

    ListBaseBinding binding = getBinding();

    binding.listView.setAdapter(
        new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
    binding.listView.setOnItemClickListener(
        (parent, view1, position, id) -> onItemClick(parent, view1, position, id));

    binding.titleText.setText(title);
  }

  private void onItemClick(AdapterView parent, View view, int position, long id) {
    // The dialog is dismissed before the listener runs, so a listener that opens another dialog
    // does not find this one still showing.
    dismiss();
    // stringListener wins when both listeners are set; with neither set, the tap only closes the
    // dialog.
    if (stringListener != null) {
      stringListener.onItemPicked(items.get(position));
    } else if (itemSelectedListener != null) {
      itemSelectedListener.onItemSelected(itemPairs.get(position).second);
    }
  }

  /**
   * The window title is turned off because the layout's titleText shows the title instead.
   */
  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dlg = super.onCreateDialog(savedInstanceState);
    Window window = dlg.getWindow();
    if (window != null) {
      window.requestFeature(Window.FEATURE_NO_TITLE);
    }
    return dlg;
  }
}
