/*
 * Shows one insurance product's details and starts its application form. The product comes either
 * from the wrapped itemParcelable or, when the intent holds a recognised deep link, is rebuilt by
 * name from the account store with its items and first type detail attached. initialize creates an
 * InsuranceDetailPresenter for the product, and setupContent asks it to load each piece of
 * content, which it hands back through the show methods. When opened from a deep link, back
 * navigation calls goBackHome instead of the normal back behaviour.
 */
package kudo.mobile.app.product.insurance;

import android.net.Uri;
import android.os.Parcelable;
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
import kudo.mobile.app.entity.insurance.InsuranceProductTypeDetail;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.product.ProductPagerAdapter;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;
import kudo.mobile.app.util.CommissionViewHelper;
import kudo.mobile.app.util.DeepLinkParser;
import kudo.mobile.app.util.HtmlImageGetter;
import kudo.mobile.app.util.LinkMovementHandler;
import kudo.mobile.app.util.ListTagHandler;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

public class InsuranceProductDetailActivity extends ProductDetailActivity implements InsuranceDetailContract.InsuranceDetailView {
    /**
     * Wrapped product used by restoreProduct.
     */
    Parcelable itemParcelable;

    private ProductsUtilityChild product;
    private InsuranceDetailPresenter presenter;
    private boolean fromDeepLink;

    final void restoreProduct() {
        // Parcels.unwrap turns the wrapped value back into a ProductsUtilityChild; initialize
        // sends the user home if product is still null.
        this.product = Parcels.unwrap(itemParcelable);
    }

    final void loadProduct() {
        Uri deepLink = getIntent().getData();
        // Kept in a field because onBackPressed checks it later.
        fromDeepLink = deepLink != null && DeepLinkParser.isKudoDeepLink(deepLink);
        if (fromDeepLink) {
            // The parsed result is read as JSON with a "name" field, for example {"name":"Plan
            // A"}, and that name is the lookup key.
            String parsedInsuranceName = DeepLinkParser.parseDeepLink(deepLink);

            if (parsedInsuranceName != null) {
                try {
                    // Text that is not valid JSON, or lacks "name", throws JSONException; parsing
                    // stops and product keeps whatever value it had before.
                    JSONObject jsonObject = new JSONObject(parsedInsuranceName);
                    String insuranceName = jsonObject.getString("name");
                    InsuranceProduct insuranceProduct = application.getAccountStore()
                        .findInsuranceProductByName(insuranceName);
                    ProductsUtilityChild productsUtilityChild = null;
                    if (insuranceProduct != null) {
                        // The Gson round trip copies same-named fields from the stored
                        // InsuranceProduct into a ProductsUtilityChild; fields with no match are
                        // dropped.
                        Gson gson = new Gson();
                        String jsonInsuranceProduct = gson.toJson(insuranceProduct);
                        productsUtilityChild = gson.fromJson(jsonInsuranceProduct, ProductsUtilityChild.class);
                    }

                    // This replaces any product set by restoreProduct, with null when no stored
                    // product has that name.
                    this.product = productsUtilityChild;

                    if (product == null) {
                        // goBackHome finishes the activity, but this method keeps going; product
                        // is null, so the title step below is skipped.
                        goBackHome();
                    } else {
                        int productId = product.getId();
                        int productParentId = product.getIdParent();

                        List<InsuranceProductItem> productItemList = application.getAccountStore()
                            .getInsuranceProductItems(productParentId);

                        // Stays null when the store returns an empty list, so setItems receives
                        // null rather than an empty list.
                        List<ProductsUtilityGrandChild> productItems = null;
                        if (productItemList.size() > 0) {
                            Gson gson = new Gson();
                            // The list goes through a JSON array, and the TypeToken supplies the
                            // element type that the erased List type cannot.
                            String arrayText = gson.toJsonTree(productItemList).getAsJsonArray().toString();
                            productItems = gson.fromJson(
                                arrayText,
                                new TypeToken<List<ProductsUtilityGrandChild>>() {
                                }.getType()
                            );
                        }
                        this.product.setItems(productItems);

                        InsuranceProductTypeDetail typeDetail = null;
                        KudoDatabaseHelper accountStore = application.getAccountStore();
                        List<InsuranceProductTypeDetail> productTypeDetails = new ArrayList<>();
                        // Rows whose id_parent column equals the product id; only the first is
                        // kept, and an empty result leaves typeDetail null.
                        productTypeDetails.addAll(accountStore.getRuntimeExceptionDao(InsuranceProductTypeDetail.class)
                                .queryForEq("id_parent", productId));
                        if (!productTypeDetails.isEmpty()) {
                            typeDetail = productTypeDetails.get(0);
                        }
                        this.product.setTypeDetail(typeDetail);
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
            }
        }

        // Sets the title for a product from either source.
        if (product != null) {
            showActionBarTitle(product.getName(), true, true);
        }
    }

    @Override
    public void onBackPressed() {
        if (fromDeepLink) {
            goBackHome();
            return;
        }

        super.onBackPressed();
    }

    private void goBackHome() {
        application.openCheckout(this);
        finish();
    }

    @Override
    public final void initialize() {
        // Without a product, the presenter is never created and super.initialize is skipped;
        // onDestroy checks product for the same reason.
        if (product == null) {
            goBackHome();
            return;
        }

        presenter = new InsuranceDetailPresenter(this, product);
        // The favourites area is hidden for insurance products.
        favouriteContainer.setVisibility(View.GONE);

        application.getAnalyticsTracker().advanceTo("INSURANCE_JIWA_KUDO_HOME");

        super.initialize();
    }

    @Override
    protected final void setupContent() {
        // Each presenter load call below answers through the matching show method in this class.
        descriptionProgress.setVisibility(View.GONE);
        discountContainer.setVisibility(View.GONE);

        presenter.loadProductName();
        presenter.loadProductTitle();
        presenter.loadPriceRange();
        presenter.loadCommissionRange();

        // The vendor icon and the image pager are set up only when product.getTypeDetail() is
        // non-null.
        if (product.getTypeDetail() != null) {
            presenter.loadVendorIcon();
            // The pager gets the type detail's images and the product name.
            ProductPagerAdapter adapter = new ProductPagerAdapter(getSupportFragmentManager(),
                    product.getTypeDetail().getDetailImage(), product.getName());
            imagePager.setAdapter(adapter);
            presenter.loadDetailImageState();
        }

        presenter.loadDescription();
        animateBuyButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_insurance_product_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Info asks the presenter for a URL, which comes back through showInfoUrl; the call then
        // still falls through to super.onOptionsItemSelected.
        if (id == R.id.info) {
            presenter.loadInfoUrl();
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void showInfoUrl(String url) {
        WebViewActivity_.intent(this)
            .pageUrl(url)
            .pageTitle(getString(R.string.info))
            .start();
    }

    @Override
    public final void showPriceRange(String range) {
        originalPriceText.setText(range);
    }

    @Override
    public final void showCommissionRange(String range) {
        CommissionViewHelper.setCommissionText(commissionText, range);
    }

    @Override
    public final void showProductName(String name) {
        nameText.setText(name);
    }

    @Override
    public final void showProductTitle(String title) {
        brandText.setText(title);
    }

    @Override
    public final void showVendorIcon(String iconUrl) {
        ImageLoader.loadImageDefault(iconUrl, vendorImage);
    }

    @Override
    public final void setDetailImageVisible(boolean visible) {
        // The indicator is bound to the pager only when it is made visible.
        if (visible) {
            imageIndicator.setVisibility(View.VISIBLE);
            imageIndicator.setViewPager(imagePager);
        } else {
            imageIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showDescription(String description) {
        // The description is rendered as HTML with inline images and list tags, and
        // LinkMovementHandler makes its links clickable.
        descriptionText.setText(Html.fromHtml(description, new HtmlImageGetter(this, descriptionText),
            new ListTagHandler()));
        descriptionText.setMovementMethod(new LinkMovementHandler(this));
    }

    @Override
    protected final void startApplication() {
        // A blocked state stops here, so neither the form nor the tracking event happens.
        if (handleBlockedState()) return;

        // The current product object is passed straight to the form screen.
        InsuranceFormActivity_.intentBuilder(this)
            .withItem(product)
            .start();

        application.getAnalyticsTracker()
            .trackStateEvent("INSURANCE_JIWA_KUDO_START_APPLICATION", "INSURANCE_JIWA_KUDO_HOME");
    }

    @Override
    protected void onDestroy() {
        // Presenter exists only when product was non-null at initialize, so this check avoids
        // clearing a null presenter.
        if (product != null) {
            presenter.clear();
        }

        super.onDestroy();
    }
}
