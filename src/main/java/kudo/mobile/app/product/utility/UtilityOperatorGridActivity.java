/*
 * Shows the items of one utility category in a grid and opens the chosen one. populateGrid either
 * fills the grid from children or, when children is empty and categoryType is non-zero, requests
 * the category group; the first callback stores the result and calls populateGrid again, and both
 * callbacks hide the progress bar on every outcome. A click on an item with sub-items opens the
 * next screen through orderManager or UtilityAmountActivity_, and one without shows an explanatory
 * dialog. Every resume refreshes through networkChecker.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.product.utility.api.UtilityApi;
import kudo.mobile.app.product.utility.backwardcompatibility.KudoActivity;
import kudo.mobile.app.product.utility.model.UtilityAmountProvider;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

import org.parceler.Parcels;

public class UtilityOperatorGridActivity extends KudoActivity {


  GridView                    gridView;

  ProgressBar                 progressBar;

  View                        loadingView;

  View                        contentView;

  ImageView                   loadingImage;

  /**
   * Category to load; 0 makes populateGrid close the screen when there are no children.
   */
  int                categoryType;

  int                requestCode;

  /**
   * Items shown in the grid in adapter order, so a click position indexes straight into this list;
   * set by the request callback.
   */
  List<ProductsUtilityChild>  children;

  @Inject
  AnalyticsTracker            analyticsTracker;

  @Inject
  UtilityAmountProvider utilityClient;

  @Inject
  UtilityApi            utilityRepository;

  /**
   * Sent as category_level_0 when the subcategory screen is tracked.
   */
  String                      categoryName = "";



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    refreshBalance();
  }

  /**
   * Refreshes only when the given code equals RESULT_OK; any other value is ignored.
   */
  final void onRefreshResult(int requestCode_) {

    if (requestCode_ == Activity.RESULT_OK) {
      refreshBalance();
    }
  }

  final void requestAuthentication() {
    orderManager.startAuthentication(UtilityOperatorGridActivity.this, false, 100);
  }

  /**
   * The boolean returned by networkChecker.refresh is not used here.
   */
  private void refreshBalance() {
    networkChecker.refresh();
  }

  void populateGrid() {

    if (children != null && !children.isEmpty()) {
      // A new adapter is built on every call, so calling again after children changes replaces the
      // whole grid content.
      UtilityAdapter adapter = new UtilityAdapter(getApplicationContext());
      adapter.addAll(children);
      gridView.setAdapter(adapter);

      progressBar.setVisibility(View.GONE);
      loadingView.setVisibility(View.GONE);
      loadingImage.setVisibility(View.GONE);

      // The listener is attached only once there is data, so clicks always index into a non-empty
      // children list.
      gridView.setOnItemClickListener((parent_, view_, position_, id_) -> onItemClick(parent_,view_,position_,id_));
      // Insurance (6) and multifinance (4) categories report their own home screens
      if (categoryType == 6) {
        analyticsTracker.advanceTo("REGISTER_INSURANCE_HOME");
      } else if (categoryType == 4){
        analyticsTracker.advanceTo("MULTIFINANCE_HOME");
      } else {
        final HashMap<String, Object> data = new HashMap<>();
        data.put("category_level_0", categoryName);
        analyticsTracker.advanceToWithParams("UTILITY_SUBCATEGORY", data);
      }
    } else {
      // With categoryType 0 there is nothing to request, so the screen closes.
      if(categoryType != 0){
        // Nothing to show yet: load the group for this category
        loadingView.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // Both callbacks hold this activity; on a non-empty success the first one calls
        // populateGrid again.
        utilityRepository.requestUtilityGroup(categoryType).enqueue(new UtilityOperatorGridActivity$1(this),
            new UtilityOperatorGridActivity$2(this));


      } else {
        finish();
      }
    }
  }

  /**
   * The clicked position reads the same children entry the adapter shows at that position.
   */
  private void onItemClick(AdapterView parent_, View view_, int position_, long id_) {
    List<ProductsUtilityGrandChild> itemList = children.get(position_).getItems();
    if (itemList != null && !itemList.isEmpty()) {
      ProductsUtilityChild item = children.get(position_);
      if (item != null) {

        String source = item.getName();
        final HashMap<String, Object> data = new HashMap<>();
        data.put("category_level_0", source);
        analyticsTracker.trackStateWithSource("BILL_GO_TO_SUBCATEGORY", "UTILITY_SUBCATEGORY", data);

        // Type 2 items also record an insurance category event before navigating.
        if (item.getType() == 2) {
          Map<String, Object> properties = new HashMap<>();
          properties.put("category_level_0", item.getName());
          analyticsTracker.trackStateMap("INSURANCE_GO_TO_CATEGORY", "INSURANCE_HOME", properties);
        }

          // Type 8 items open through orderManager; every other type starts UtilityAmountActivity_
          // as a new task with the item wrapped as a parcel, its name as title and requestCode as
          // the category type.
          if (item.getType() == 8) {
              orderManager.openChildProduct(this, Parcels.wrap(item));
          } else {
              UtilityAmountActivity_.createIntentBuilder(this).setUtilityParcelable(Parcels.wrap(item)).setTitle(item.getName()).flags(Intent.FLAG_ACTIVITY_NEW_TASK).setCategoryType(requestCode).start();
          }

      }
    } else {
      // Items with no sub-items only show a dialog whose title puts the item name into
      // empty_category_format.
      showDialog(String.format(getString(AppResources.StringRes.empty_category_format),
              children.get(position_).getName()), getString(AppResources.StringRes.empty_category_info),
              getString(AppResources.StringRes.empty_category_action), null);
    }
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
