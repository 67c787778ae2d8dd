/*
 * Shows a searchable list of items in a dialog and reports the item the user taps. newInstance
 * stores the list in the arguments. onCreateDialog builds a SearchView over a ListView backed by
 * an ArrayAdapter, and each change to the query text runs the adapter's filter, so the list
 * narrows as the user types. A tap hands the item and its position to the listener and closes the
 * dialog; the listener is written to the saved state so that a recreated dialog gets it back.
 */
package kudo.mobile.app.remittance.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import java.io.Serializable;
import java.util.List;

import kudo.mobile.app.remittance.RemittanceIds;

public final class ItemSearchDialogFragment extends DialogFragment
    implements SearchView.OnCloseListener, SearchView.OnQueryTextListener {

  private ItemSelectListener listener;
  private ListView listView;
  private SearchView searchView;

  public static ItemSearchDialogFragment newInstance(final List items) {
    final ItemSearchDialogFragment itemSearchDialogFragment = new ItemSearchDialogFragment();
    final Bundle args = new Bundle();
    // The cast needs a List that is also Serializable, such as ArrayList; any other List throws
    // ClassCastException here.
    args.putSerializable("items", (Serializable) items);
    itemSearchDialogFragment.setArguments(args);
    return itemSearchDialogFragment;
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                           final Bundle savedInstanceState) {
    // Keeps the keyboard closed when the dialog first appears, so the list is visible before the
    // user taps the search field.
    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    final LayoutInflater inflater = LayoutInflater.from(getActivity());
    // On recreation the listener is read back under the same key that onSaveInstanceState writes;
    // on first creation it is whatever setListener gave.
    if (savedInstanceState != null) {
      listener = (ItemSelectListener) savedInstanceState
          .getSerializable("item");
    }
    final View fragmentBody = inflater.inflate(
        RemittanceIds.LayoutRes.itemSearchDialogLayout, null);

    final SearchManager searchManager = (SearchManager)
        getActivity().getSystemService(Context.SEARCH_SERVICE);
    searchView = fragmentBody.findViewById(RemittanceIds.IdRes.searchView);
    searchView.setSearchableInfo(searchManager.getSearchableInfo(
        getActivity().getComponentName()));
    searchView.setIconifiedByDefault(false);
    searchView.setOnQueryTextListener(this);
    searchView.setOnCloseListener(this);
    // Clearing focus and then hiding the keyboard keep the search field from raising the keyboard
    // as soon as the dialog shows.
    searchView.clearFocus();

    final InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    final List items = (List) getArguments().getSerializable("items");

    listView = fragmentBody.findViewById(RemittanceIds.IdRes.listView);

    final ArrayAdapter adapter = new ArrayAdapter(getActivity(),
        RemittanceIds.LayoutRes.spinnerItemLayout, RemittanceIds.IdRes.itemText, items);

    listView.setAdapter(adapter);
    listView.setTextFilterEnabled(true);

    listView.setOnItemClickListener((adapterView, view, i, l) -> onItemClick(
        adapter, adapterView, view, i, l));

    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setView(fragmentBody);
    final AlertDialog alertDialog = builder.create();
    alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return alertDialog;
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    outState.putSerializable("item", listener);
    super.onSaveInstanceState(outState);
  }

  public void setListener(final ItemSelectListener listener) {
    this.listener = listener;
  }

  private void onItemClick(final ArrayAdapter adapter, final AdapterView<?> adapterView,
                           final View view, final int i, final long l) {
    // The adapter may be filtered, so i is the position in the visible list: with items A, B and C
    // and a query that leaves only C, tapping it reports C at position 0.
    listener.onItemSelected(adapter.getItem(i), i);
    getDialog().dismiss();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Any pause, such as the user leaving the app, closes the dialog, so it is not shown again
    // when the screen resumes.
    this.dismiss();
  }

  @Override
  public boolean onClose() {
    // Returning false leaves the close handling to the SearchView itself.
    return false;
  }

  @Override
  public boolean onQueryTextSubmit(final String s) {
    searchView.clearFocus();
    // Submitting only hides the keyboard, because onQueryTextChange has already filtered the list;
    // returning true marks the submit as handled.
    return true;
  }

  @Override
  public boolean onQueryTextChange(final String s) {
    // An empty query filters with null, which brings back the full list; any other text goes to
    // ArrayAdapter's own filter, which matches against each item's toString.
    if (TextUtils.isEmpty(s)) {
      ((ArrayAdapter) listView.getAdapter()).getFilter().filter(null);
    } else {
      ((ArrayAdapter) listView.getAdapter()).getFilter().filter(s);
    }
    return true;
  }

  /**
   * Extends Serializable so a listener can be put in the saved state bundle.
   */
  public interface ItemSelectListener<T> extends Serializable {

    void onItemSelected(T item, int position);
  }
}
