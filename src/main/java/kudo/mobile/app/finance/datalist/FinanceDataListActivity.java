/*
 * Lists the user's loan applications in a RecyclerView. The view model pages through the
 * applications, and this screen observes both the result and a Boolean flag. Each successful
 * result replaces the adapter items and records the item count on the binding. The flag shows or
 * hides the retry button. Loading the first page and recording the analytics step both happen at
 * the end of onCreate.
 */
package kudo.mobile.app.finance.datalist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.view.MenuItem;
import android.view.View;

import java.util.List;

import javax.inject.Inject;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.finance.BindingVariables;
import kudo.mobile.app.finance.R;
import kudo.mobile.app.finance.binding2.FinanceDataListBinding;
import kudo.mobile.app.finance.entity.LoanDataList;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;

public class FinanceDataListActivity extends KudoBaseActivity<FinanceDataListBinding, FinanceDataListViewModel> {

  @Inject
  AnalyticsTracker analyticsTracker;

  @Inject
  FinanceDataListAdapter adapter;

  @Override
  public final int getLayoutId() {
    return R.layout.finance_data_list_activity;
  }

  public static void start(Context context) {
    context.startActivity(new Intent(context, FinanceDataListActivity.class));
  }

  /**
   * The flags ask the system to clear the activities above an existing instance, or move it to the
   * front, rather than stacking another copy.
   */
  public static void startWithFlags(Context context) {
    Intent intent = new Intent(context, FinanceDataListActivity.class);
    intent.setFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getString(R.string.finance_title_datalist));
    }

    // The adapter is attached before observing, so the first successful result already has a list
    // to fill.
    getBinding().recyclerView.setAdapter(adapter);

    getViewModel().getApplications().observe(this, this::showResult);
    getViewModel().getLoading().observe(this, this::showProgress);

    // The first call moves the page number from null to 1 and starts the paging observer.
    getViewModel().loadNextPage();
    analyticsTracker.advanceTo("ADMF_APPLICATION_STATUS_PAGE");
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  private void showResult(Resource<List<LoanDataList.Application>> result) {
    getBinding().setResult(result);
    // The binding receives every result, including loading and error states. Items and position
    // change only on a success with data; for example, 10 applications set position 10.
    if (result.status == Status.SUCCESS && result.data != null) {
      getBinding().setPosition(result.data.size());
      adapter.setItems(result.data);
    }
    getBinding().executePendingBindings();
  }

  private void showProgress(Boolean loading) {
    // getLoading emits true after a failed load or after a page of exactly five new items;
    // otherwise the button is hidden.
    getBinding().retryButton.setVisibility(loading ? View.VISIBLE : View.GONE);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final int getBindingVariable() {
    // Returns the generated id, so the base activity binds the view model into the layout under
    // that variable.
    return BindingVariables.viewModel;
  }
}
