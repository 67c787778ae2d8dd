/*
 * Searchable list of cities that returns the tapped city to whoever started it for a result. On
 * creation it attaches the adapter, installs a custom search toolbar, observes the view model's
 * city result and triggers the first load. A successful non-empty load merges recent cities with
 * fetched ones and fills the adapter. Typing filters the adapter and clearing the text restores
 * the full list, with the empty view updated shortly after. Selecting a city puts it in the result
 * intent, finishes the screen and records the city in the view model's history.
 */
package kudo.mobile.sdk.dss.onboarding.cityselection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.List;

import org.parceler.Parcels;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.R;
import kudo.mobile.sdk.dss.base.DssBaseActivity;
import kudo.mobile.sdk.dss.databinding.CitySelectionBinding;
import kudo.mobile.sdk.dss.entity.CityItem;
import kudo.mobile.sdk.dss.preferences.DssSharedPrefs;

public class ListCitySelectionActivity
    extends DssBaseActivity<CitySelectionBinding, ListCitySelectionViewModel>
    implements CityItemSelectionListener {

  private ImageView clearButton;

  /**
   * Assigned by ListCitySelectionActivityMembersInjector; onCreate uses it straight away, so it
   * must already be set by then.
   */
  CitySelectionAdapter adapter;
  DssSharedPrefs historyStorage;

  /**
   * Assigned from the custom toolbar layout inside the action-bar branch of onCreate.
   */
  public KudoEditText searchEditText;

  View.OnClickListener clearClickListener = view -> searchEditText.setText("");

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    adapter.setListener(this);
    getBinding().recyclerView.setAdapter(adapter);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      View view =
          View.inflate(this, R.layout.toolbar_search_city, null);

      actionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
      actionBar.setDisplayShowCustomEnabled(true);
      actionBar.setTitle(null);
      // The custom view's parent is the toolbar; zeroing its content insets lets the search layout
      // fill the full width.
      Toolbar parent = (Toolbar) view.getParent();
      parent.setContentInsetsAbsolute(0, 0);

      searchEditText = view.findViewById(R.id.search_edit_text);
      clearButton = view.findViewById(R.id.clear_button);
      clearButton.setOnClickListener(clearClickListener);

      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    searchEditText.addTextChangedListener(new CityTextWatcher());
    getViewModel().getCitiesResult().observe(this, (result) -> {
      handleCityListResource(result);
    });
    getViewModel().triggerLoad();
  }

  private void handleCityListResource(Resource<List<CityItem>> icResources) {
    // LOADING shows the progress bar and blocks touches, and SUCCESS or ERROR hides it again. A
    // null or empty list on success is treated like an error and offers a retry.
    switch (icResources.status) {
      case SUCCESS:
        showProgress(false);
        List<CityItem> items = icResources.data;
        if (items == null || items.isEmpty()) {
          showRetryMessage();
        } else {
          // The merged list, with recent cities first and then fetched ones, becomes the adapter
          // content; setItems also clears any search query.
          getViewModel().mergeCities(icResources.data);
          adapter.setItems(getViewModel().getCities());
        }
        break;
      case ERROR:
        showProgress(false);
        showRetryMessage();
        break;
      case LOADING:
        showProgress(true);
        break;
    }
  }

  private void showRetryMessage() {
    showSnackbarWithAction(getString(R.string.load_cities_failed), getString(R.string.retry),
        view -> onRetryClicked(view));
  }

  /**
   * Retrying pushes a new value into the view model's trigger, which starts a fresh repository
   * load observed by the same observer.
   */
  private void onRetryClicked(View view) {
    getViewModel().triggerLoad();
  }

  @Override public final void onCitySelected(CityItem cityItem) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    // These keys and the bundle nesting match what CitySelectionFragment reads in
    // onActivityResult.
    bundle.putParcelable("SELECTED_CITY_ITEM_TAG", Parcels.wrap(cityItem));
    intent.putExtra("SELECTED_CITY_ITEM_BUNDLE_TAG", bundle);
    setResult(Activity.RESULT_OK, intent);
    finish();
    // finish only requests that the activity close, so the history update still runs after it.
    getViewModel().addToHistory(cityItem);
  }

  @Override public final int getBindingVariable() {
    return BR.viewModel;
  }

  @Override public final int getLayoutId() {
    return R.layout.dss_list_city_selection_activity;
  }

  public final void showClearButton() {
    clearButton.setVisibility(View.VISIBLE);
  }

  public final void showEmptyState(boolean show) {
    getBinding().recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    getBinding().emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override public boolean onCreateOptionsMenu(final Menu menu) {
    // Returning false means no options menu is shown.
    return false;
  }

  @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {

      // The up arrow behaves like back, and the event then still passes to the superclass.
      case android.R.id.home:
        onBackPressed();
        break;
    }

    return super.onOptionsItemSelected(menuItem);
  }

  private void showProgress(boolean show) {
    getBinding().progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    // Block touches while the city list is loading
    if (show) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
          WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    } else {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
  }

  /**
   * Drives search from the toolbar field. Empty text hides the clear button and restores the full
   * city list, while non-empty text shows the clear button and filters. Nothing happens while the
   * adapter has no list yet.
   */
  final class CityTextWatcher implements TextWatcher {

    @Override public final void beforeTextChanged(CharSequence s, int start, int count,
        int after) {
    }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {

      if (TextUtils.isEmpty(s)) {
        clearButton.setVisibility(View.GONE);
      }
    }

    @Override public final void afterTextChanged(Editable s) {
      if (adapter.getItems() != null) {
        if (TextUtils.isEmpty(s.toString())) {
          showEmptyState(false);
          adapter.setItems(getViewModel().getCities());
        } else {
          showClearButton();
          adapter.filter(s.toString());
        }

        // Posted 100 ms later through a Handler on the calling thread's looper, so
        // updateEmptyState reads the adapter count after this callback returns.
        new Handler().postDelayed(() -> updateEmptyState(), 100);
      }
    }
  }

  /**
   * Shows the empty view exactly when the adapter has zero items; otherwise it shows the list.
   */
  private void updateEmptyState() {
    if (adapter.getItemCount() == 0) {
      showEmptyState(true);
    } else {
      showEmptyState(false);
    }
  }
}
