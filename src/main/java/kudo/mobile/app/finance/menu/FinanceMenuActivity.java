/*
 * Shows the finance service catalog as a two-column grid and opens the service menu screen when a
 * tile is tapped. onCreate sets up the action bar, builds the adapter with a click callback that
 * routes to onServiceClicked, and subscribes to the view model's catalog LiveData. Each emitted
 * Resource is handed to the binding and, on success, its service list is pushed into the adapter.
 * The adapter is created before the observer is registered, so it exists when the first result
 * arrives.
 */
package kudo.mobile.app.finance.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.Map;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.finance.BindingIds;
import kudo.mobile.app.finance.binding2.ServiceCatalogBinding;
import kudo.mobile.app.finance.entity.ServiceCatalog;
import kudo.mobile.app.finance.servicemenu.FinanceServiceMenuActivity;
import kudo.mobile.app.rest.resource.Resource;

public class FinanceMenuActivity extends KudoBaseActivity<ServiceCatalogBinding, FinanceMenuViewModel> {
  AnalyticsTracker analyticsTracker;
  private FinanceMenuAdapter adapter;

  @Override
  public final int getLayoutId() {
    return BindingIds.LayoutIds.activity_finance_menu;
  }

  @Override
  public final int getBindingVariable() {
    return -1;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home id is the up arrow enabled in onCreate, so tapping it behaves like back; the base
    // class still receives the event afterwards.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getString(BindingIds.Strings.finance_menu_title));
    }

    // The adapter reports the tapped service's title and url through this callback.
    FinanceMenuAdapter.OnItemClickListener onItemClickListener = (title, url) -> onServiceClicked(title, url);
    adapter = new FinanceMenuAdapter(this, onItemClickListener);
    // A span count of 2 lays the tiles out in two columns.
    getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    getBinding().recyclerView.setAdapter(adapter);

    // The observer is tied to this activity's lifecycle, and a newly registered observer receives
    // the latest value the LiveData already holds.
    getViewModel().getServices().observe(this, result -> handleServicesResult(result));
  }

  private void onServiceClicked(String title, String url) {
    Map<String, Object> maps = new HashMap<>();
    maps.put("category_level_0", "Example Finance Partner");
    // The intent below carries no extras, so the service menu screen loads its own content through
    // its view model.
    analyticsTracker.trackStateMap("FINANCIAL_GO_TO_SUBCATEGORY", "INSTANT_LOAN_HOME", maps);
    startActivity(new Intent(this, FinanceServiceMenuActivity.class));
  }

  private void handleServicesResult(Resource<ServiceCatalog> result) {
    // The request is set before the switch so the layout sees every state, including LOADING,
    // which needs no further handling here.
    getBinding().setRequest(result);
    switch (result.status) {
      case ERROR:
        showErrorMessage(result.code);
        break;
      case LOADING:
        break;
      case SUCCESS:
        ServiceCatalog body = result.data;

        getBinding().setServiceCatalog(body);
        // The adapter copies this list into its own, so the catalog body keeps its list unchanged.
        adapter.setServices(body.getServices());
        break;
      default:
        break;
    }
  }

  /**
   * Static launcher for callers that only have a Context.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, FinanceMenuActivity.class));
  }
}
