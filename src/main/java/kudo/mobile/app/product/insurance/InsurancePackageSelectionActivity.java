/*
 * Screen that lists insurance packages for a product and passes the chosen one on to confirmation,
 * with an InsuranceProductPresenter driving what is shown. readExtras unwraps the product and the
 * customer from their Parceler-wrapped fields, and initPresenter builds the presenter from them
 * and asks it to load packages. The presenter calls back through showPackages,
 * showSelectionRequired, navigateToPurchase and hideProgress. confirmSelection hands the adapter's
 * selected position to the presenter.
 */
package kudo.mobile.app.product.insurance;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.FrameLayout;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;
import kudo.mobile.app.ui.DividerItemDecoration2;
import org.parceler.Parcels;

public class InsurancePackageSelectionActivity extends KudoActivity implements InsuranceProductContract.InsuranceProductView {

    RecyclerView packageRecycler;
    FrameLayout containerLayout;

    Parcelable productParcel;

    Parcelable customerParcel;

    private ProductsUtilityChild product;
    private InsuranceCustomer customer;

    private PackageSelectionAdapter adapter;
    private InsuranceProductPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showActionBarTitle(getString(R.string.package_selection_title), true, true);
    }

    /**
     * Must run before initPresenter, otherwise the presenter is built with null product and
     * customer.
     */
    final void readExtras() {
        product = Parcels.unwrap(productParcel);
        customer = Parcels.unwrap(customerParcel);
    }

    final void initPresenter() {
        presenter = new InsuranceProductPresenter(this, product, customer);
        presenter.loadPackages();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home button finishes the screen, but the return value still comes from the parent,
        // so its handling is not skipped.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void showPackages(List<ProductsUtilityGrandChild> packages) {
        // Builds the list from the packages the presenter supplies. Each call installs a new
        // adapter, so any earlier selection is dropped.
        packageRecycler.setLayoutManager(new LinearLayoutManager(this));
        packageRecycler.addItemDecoration(new DividerItemDecoration2(this, R.drawable.line_divider));
        adapter = new PackageSelectionAdapter(this, packages);
        packageRecycler.setAdapter(adapter);
    }

    @Override
    public final void showSelectionRequired() {
        showSnackbar(containerLayout, getString(R.string.user_not_selected_insurance_alert));
    }

    @Override
    public final void navigateToPurchase(ProductsUtilityChild product, int packageIndex, InsuranceCustomer customer) {
        // Sends the product and the customer wrapped with Parceler, plus the package index, to the
        // confirmation screen. This activity is not finished, so it stays behind the new one.
        InsuranceConfirmationActivity_.builder(this)
                .withItem(Parcels.wrap(product))
                .withSelectedPackage(packageIndex)
                .withCustomerData(Parcels.wrap(customer))
                .start();
    }

    @Override
    public final void hideProgress() {
        // Only records the analytics state for this form; no progress view is touched here.
        application.getAnalyticsTracker().trackDefaultState("INSURANCE_JIWA_KUDO_OPTION_FORM");
    }

    final void confirmSelection() {
        // The adapter exists only after showPackages has run, so this must not be called earlier.
        // The position is passed as the adapter reports it.
        presenter.onPackageSelected(adapter.getSelectedPosition());
    }
}
