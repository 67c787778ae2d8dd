/*
 * Shows ProductsUtilityChildOld items in a grid, tracks the screen and opens the chosen category.
 * populateGrid builds the grid from children, or opens the only item and closes when there is just
 * one; with no children it requests insurance products when insuranceMode is set, through the $2
 * and $3 callbacks, and otherwise closes. openCategory serves both item clicks and that
 * single-item path. Each resume, and each refresh result equal to RESULT_OK, switches between the
 * content and empty-state views and may show the balance.
 */
package kudo.mobile.app.product.utility;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.product.utility.api.UtilityApi;
import kudo.mobile.app.product.utility.backwardcompatibility.KudoActivity;
import kudo.mobile.app.product.utility.model.UtilityAmountProvider;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld;

import org.parceler.Parcels;

public class UtilityOperatorGridActivityOld extends KudoActivity {


  GridView                    gridView;


  ProgressBar                 progressBar;

  View                        loadingView;

  View                        contentView;

  View emptyStateView;

  TextView                    balanceText;

  ProgressBar                 balanceProgress;

  ImageView                   loadingImage;

  /**
   * When true and there are no children, populateGrid requests insurance products instead of
   * closing the screen.
   */
  boolean                     insuranceMode;

  /**
   * Grid items in adapter order; click positions and openCategory(0) index into this list.
   */
  List<ProductsUtilityChildOld> children;


  @Inject
  UtilityAmountProvider       balanceRepository;

  @Inject
  AnalyticsTracker            analyticsTracker;


  @Inject
  UtilityApi             utilityRepository;


  String                      categoryName = "";


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    refresh();
  }

  final void onRefreshResult(int requestCode_) {

    if (requestCode_ == Activity.RESULT_OK) {
      refresh();
    }
  }

  final void requestAuthentication() {
    orderManager.startAuthentication(UtilityOperatorGridActivityOld.this, false, 100);
  }

  /**
   * After either of these two methods exactly one of contentView and emptyStateView is visible.
   */
  private void showEmptyState() {
    contentView.setVisibility(View.GONE);
    emptyStateView.setVisibility(View.VISIBLE);
  }

  private void showContent() {
    contentView.setVisibility(View.VISIBLE);
    emptyStateView.setVisibility(View.GONE);
  }

   /**
    * Reads the amount from balanceRepository, hides the balance spinner and shows the amount
    * formatted as currency.
    */
   private void showBalance() {
    double balance = balanceRepository.getAmount();

    balanceProgress.setVisibility(View.GONE);
    balanceText.setText(NumberFormatUtils.formatCurrency(balance));
  }

  /**
   * When connected, shows the empty state together with the balance; otherwise shows content only
   * if networkChecker.refresh returns true, and leaves the views unchanged if it returns false.
   */
  private void refresh() {
    if (networkChecker.isConnected()) {
      showEmptyState();
      showBalance();
    } else if (networkChecker.refresh()) {
      showContent();
    }
  }

  void populateGrid() {

    if (children != null && !children.isEmpty()) {
      UtilityOldAdapter adapter = new UtilityOldAdapter(getApplicationContext());
      adapter.addAll(children);
      gridView.setAdapter(adapter);

      progressBar.setVisibility(View.GONE);
      loadingView.setVisibility(View.GONE);
      loadingImage.setVisibility(View.GONE);

      gridView.setOnItemClickListener((parent_, view_, position_, id_) -> onItemClick(parent_,view_,position_,id_));
      // Example: with three children the subcategory screen is tracked and the grid stays; with
      // one, openCategory(0) starts its screen, so the one-item grid is never left open.
      if (adapter.getCount() != 1) {
        final HashMap<String, Object> data = new HashMap<>();
        data.put("category_level_0", categoryName);
        analyticsTracker.advanceToWithParams("UTILITY_SUBCATEGORY", data);
      } else {
        // A single category is opened directly and this screen is closed
        openCategory(0);
        finish();
      }
    } else {
      if(insuranceMode){
        // Nothing to show yet: load the insurance products
        loadingView.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        utilityRepository.getInsuranceProductsOld().enqueue(new UtilityOperatorGridActivityOld$2(this),
            new UtilityOperatorGridActivityOld$3(this));


      } else {
        // Without children and outside insurance mode nothing can be shown, so the screen closes.
        finish();
      }

    }

  }

  /**
   * Items with sub-items open through openCategory; items without show the empty-category dialog
   * naming the item.
   */
  private void onItemClick(AdapterView parent_, View view_, int position_, long id_) {
    List<ProductsUtilityGrandChildOld> itemList = children.get(position_).getItems();
    if (itemList != null && !itemList.isEmpty()) {
      openCategory(position_);
    } else {
      showDialog(String.format(getString(AppResources.StringRes.empty_category_format),
          children.get(position_).getName()), getString(AppResources.StringRes.empty_category_info),
          getString(AppResources.StringRes.empty_category_action), null);
    }
  }

  /**
   * Null items are skipped. Type 2 items add an insurance tracking event; type 4 items open
   * through orderManager.openChildProductOld, and any other type starts UtilityAmountActivityOld_
   * as a new task with the item parcel under utility_amount and its type as bill type.
   */
  private void openCategory(int position_) {
    ProductsUtilityChildOld item = children.get(position_);
    if (item != null) {
      trackCategory(item.getName());

      if (item.getType() == 2) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("category_level_0", item.getName());
        analyticsTracker.trackStateMap("INSURANCE_GO_TO_CATEGORY", "INSURANCE_HOME", properties);
      }

      if (item.getType() == 4) {
        orderManager.openChildProductOld(this, Parcels.wrap((Object) item));
      } else {
        UtilityAmountActivityOld_.createIntentBuilder(this).extra("utility_amount", Parcels.wrap((Object) item))
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK).setBillType(item.getType()).start();
      }
    }
  }

  /**
   * Records the move to a subcategory, with the item name as category_level_0.
   */
  private void trackCategory(String source_) {
    final HashMap<String, Object> data = new HashMap<>();
    data.put("category_level_0", source_);
    analyticsTracker.trackStateWithSource("UTILITY_GO_TO_SUBCATEGORY", "UTILITY_SUBCATEGORY", data);
  }

  /**
   * The home (up) button closes the screen; other menu items go to the parent class.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

}
