/*
 * Shows the detail page of one insurance product and hands the purchase off to the insurance form.
 * The product either arrives as an intent extra, which the subclass reads before loadProduct runs,
 * or, when the launching intent carries a Kudo deep link, is rebuilt from the local database by
 * name, with its items and its first type detail attached. Once the views are bound, initialize
 * creates the presenter, which calls back into the show and set methods below to fill the name,
 * title, prices, commission, vendor icon, images and description. A null product sends the user to
 * the home screen and finishes the activity.
 */
package kudo.mobile.app.product.insurance;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.insurance.InsuranceProduct;
import kudo.mobile.app.entity.insurance.InsuranceProductItem;
import kudo.mobile.app.entity.insurance.InsuranceProductTypeDetailOld;
import kudo.mobile.app.product.ProductPagerAdapter;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.util.CommissionViewHelper;
import kudo.mobile.app.util.DeepLinkParser;
import kudo.mobile.app.util.HtmlImageGetter;
import kudo.mobile.app.util.LinkMovementHandler;
import kudo.mobile.app.util.ListTagHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceProductDetailActivityOld extends ProductDetailActivity
    implements InsuranceDetailOldContract.InsuranceDetailOldView {

  /**
   * Passed to the presenter and to the insurance form; it stays null until the extra or the
   * deep-link lookup fills it, and null means go home.
   */
  ProductsUtilityChildOld product;
  /**
   * True only when the launching intent's data is a Kudo deep link; it makes Back and the home
   * icon open the home screen instead of the previous screen.
   */
  private boolean fromDeepLink;
  private InsuranceDetailOldPresenter presenter;

  /**
   * Runs from onCreate before the layout is set, so it only fills product and sets the title. Once
   * a deep-link payload parses and yields a name, the database result replaces any product taken
   * from the extras, even when that result is null.
   */
  final void loadProduct() {
    Intent intent = getIntent();
    Uri uri = intent.getData();
    fromDeepLink = uri != null && DeepLinkParser.isKudoDeepLink(uri);
    if (fromDeepLink) {
      final String deepLinkData = DeepLinkParser.parseDeepLink(uri);
      if (deepLinkData != null) {
        try {
          // The payload must be a JSON object with a name key; without that key a JSONException is
          // thrown and product keeps its earlier value.
          final String productName = new JSONObject(deepLinkData).getString("name");
          InsuranceProduct insuranceProduct =
              application.getDatabaseHelper().findInsuranceProductByName(productName);
          // maps the stored product onto the view entity through a JSON round trip
          ProductsUtilityChildOld convertedProduct;
          if (insuranceProduct != null) {
            Gson gson = new Gson();
            // Gson matches fields by their JSON names, so fields of InsuranceProduct that have no
            // same-named field in ProductsUtilityChildOld are dropped.
            convertedProduct = gson.fromJson(gson.toJson(insuranceProduct),
                ProductsUtilityChildOld.class);
          } else {
            convertedProduct = null;
          }
          this.product = convertedProduct;
          if (product == null) {
            // No stored product has that name, so the user is sent home.
            goHome();
          } else {
            ProductsUtilityChildOld childProduct = product;
            int parentId = product.getIdParent();

            KudoDatabaseHelper helper = application.getDatabaseHelper();

            // Items are looked up by the product's parent id, not by its own id. An empty result
            // leaves list null, so setItems receives null rather than an empty list.
            List<InsuranceProductItem> items =
                helper.getInsuranceProductItems(parentId);
            List<ProductsUtilityGrandChildOld> list = null;
            if (items.size() > 0) {
              Gson gson = new Gson();
              // Converts the item entities to the view's item type through a JSON array string,
              // again matching fields by name.
              list = gson.fromJson(gson.toJsonTree(items).getAsJsonArray().toString(),
                  new TypeToken<List<ProductsUtilityGrandChildOld>>() {
                  }.getType());
            }
            childProduct.setItems(list);
            ProductsUtilityChildOld childUtilityProduct = product;
            int productId = product.getId();

            List<InsuranceProductTypeDetailOld> results = new ArrayList<>();
            // Type details are matched on id_parent equal to this product's own id. Only the first
            // match is kept, and no match gives a null type detail, which setupContent checks for.
            results.addAll(helper.getRuntimeExceptionDao(InsuranceProductTypeDetailOld.class)
                .queryForEq("id_parent", productId));

            childUtilityProduct.setTypeDetail(
                results.isEmpty() ? null : results.get(0));
          }
        } catch (JSONException e) {
          e.getMessage();
        }
      }
    }
    // Also covers the extras-only path; with a null product no title is set.
    if (product != null) {
      showActionBarTitle(product.getName(), true, true);
    }
  }

  /**
   * On a deep-link launch Back opens the home screen and finishes this activity instead of
   * returning to the previous screen.
   */
  @Override public void onBackPressed() {
    if (fromDeepLink) {
      goHome();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Opens home first and then finishes, so this screen does not stay on the back stack.
   */
  private void goHome() {
    application.openHome(InsuranceProductDetailActivityOld.this);
    finish();
  }

  /**
   * Called from onViewChanged once the views are bound. The presenter is created only here and
   * only for a non-null product, so every presenter call in setupContent and in the menu relies on
   * this branch having run.
   */
  @Override public final void initialize() {

    if (product == null) {
      goHome();
    } else {
      //  instantiate presenter
      presenter = new InsuranceDetailOldPresenter(this, product);

      favouriteContainer.setVisibility(View.GONE);
      application.getAnalytics().advanceTo("INSURANCE_JIWA_KUDO_HOME");
      // Must come after the presenter exists, because it runs setupContent, which calls the
      // presenter.
      super.initialize();
    }
  }

  /**
   * Each presenter load calls back into a show method below, so the views those methods touch must
   * already be bound.
   */
  @Override protected final void setupContent() {
    descriptionProgress.setVisibility(View.GONE);
    discountContainer.setVisibility(View.GONE);
    presenter.loadProductName();
    presenter.loadProductTitle();
    presenter.loadPriceRange();
    presenter.loadCommissionRange();
    // The vendor icon and the pager images come from the type detail, so they are set only when
    // one exists.
    if (product.getTypeDetail() != null) {
      presenter.loadVendorIcon();
      imagePager.setAdapter(new ProductPagerAdapter(getSupportFragmentManager(),
          product.getTypeDetail().getDetailImage(), product.getName()));

      //  lets the presenter decide whether the image indicator is shown
      presenter.loadDetailImageState();
    }

    presenter.loadDescription();
    // Makes the buy button visible, and slides the footer in when shouldAnimate is set.
    animateBuyButton();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_insurance_product_detail, menu);
    return true;
  }

  /**
   * The info item opens the info URL through the presenter and then still falls through to the
   * base handler. The home item goes through onBackPressed, so deep-link launches return home.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.info:
        presenter.loadInfoUrl();
        break;
      case android.R.id.home:
        onBackPressed();
        // Returning here skips the base handler, which would otherwise finish the activity on the
        // home item.
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Opens the URL in the in-app web view, titled with the info string.
   */
  @Override public final void showInfoUrl(final String infoUrl) {
    WebViewActivity_.intent(this)
        .pageUrl(infoUrl)
        .pageTitle(getString(R.string.info))
        .start();
  }

  @Override public final void showPriceRange(final String priceRange) {
    originalPriceText.setText(priceRange);
  }

  @Override public final void showCommissionRange(final String commissionRange) {
    CommissionViewHelper.setCommissionText(commissionText, commissionRange);
  }

  @Override public final void showProductName(final String productName) {
    nameText.setText(productName);
  }

  @Override public final void showProductTitle(final String productTitle) {
    brandText.setText(productTitle);
  }

  @Override public final void showVendorIcon(final String url) {
    ImageLoader.loadImageDefault(url, vendorImage);
  }

  @Override public final void setDetailImageVisible(final boolean show) {
    if (show) {
      imageIndicator.setVisibility(View.VISIBLE);
      imageIndicator.setViewPager(imagePager);
    } else {
      imageIndicator.setVisibility(View.GONE);
    }
  }

  /**
   * Images in the HTML load through HtmlImageGetter into this same TextView, and unhandled tags go
   * to ListTagHandler. The movement method lets links in the text be tapped.
   */
  @Override public final void showDescription(final String descriptionHtml) {
    descriptionText.setText(
        Html.fromHtml(descriptionHtml, new HtmlImageGetter(this, descriptionText),
            new ListTagHandler()));
    descriptionText.setMovementMethod(new LinkMovementHandler(this));
  }

  /**
   * Stops when handleBlockedState returns true. Otherwise it opens the insurance form with the
   * current product and records the start event against the home state.
   */
  @Override protected final void startApplication() {
    if (handleBlockedState()) {
      return;
    }
    InsuranceFormActivityOld_.intentBuilder(this).withItem(product).start();
    application.getAnalytics().trackStateEvent(
        "INSURANCE_JIWA_KUDO_START_APPLICATION",
        "INSURANCE_JIWA_KUDO_HOME");
  }

  @Override
  protected void onDestroy() {
    // clear is skipped when product is null, the case in which initialize creates no presenter.
    if (product != null) presenter.clear();
    super.onDestroy();
  }
}
