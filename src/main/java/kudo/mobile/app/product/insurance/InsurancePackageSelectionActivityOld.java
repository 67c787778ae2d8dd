/*
 * Older package selection screen that shows the packages held in a ProductsUtilityChildOld and
 * opens the old confirmation screen with the chosen index. The customer arrives Parceler-wrapped
 * and is unwrapped in readExtras, while the product field is used as it is. setupViews fills the
 * list from product.getItems() and records the analytics state. confirmSelection either starts
 * confirmation or shows a snackbar.
 */
package kudo.mobile.app.product.insurance;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.FrameLayout;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.ui.DividerItemDecoration2;
import org.parceler.Parcels;

public class InsurancePackageSelectionActivityOld extends KudoActivity {

    RecyclerView packageRecycler;
    FrameLayout containerLayout;

    ProductsUtilityChildOld product;

    Parcelable customerParcel;

    private InsuranceCustomer customer;

    private PackageSelectionOldAdapter adapter;

    /**
     * Only the customer is unwrapped here. product is used directly and must already be set before
     * setupViews runs.
     */
    protected final void readExtras() {
        customer = Parcels.unwrap(customerParcel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showActionBarTitle(getString(R.string.package_selection_title), true, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    final void setupViews() {
        // The adapter is built from the product's items before it is attached, so the list shows
        // exactly those packages in their order.
        adapter = new PackageSelectionOldAdapter(this, product.getItems());
        packageRecycler.setLayoutManager(new LinearLayoutManager(this));
        packageRecycler.addItemDecoration(new DividerItemDecoration2(this, R.drawable.line_divider));
        packageRecycler.setAdapter(adapter);
        application.getAnalyticsTracker().trackDefaultState("INSURANCE_JIWA_KUDO_OPTION_FORM");
    }

    final void confirmSelection() {
        // A selected position of -1 means no package is chosen, so the snackbar asks for one
        // instead of moving on. Any other position is passed on as the package index, with the
        // customer wrapped again for the next screen.
        if (adapter.getSelectedPosition() != -1) {
            InsuranceConfirmationActivityOld_.intent(this)
                    .item(product)
                    .selectedPackage(adapter.getSelectedPosition())
                    .customerDataParcelable(Parcels.wrap(customer))
                    .start();
        } else {
            showSnackbar(containerLayout, getString(R.string.user_not_selected_insurance_alert));
        }
    }
}
