/*
 * Links the package list to the purchase step for one product and the customer from the form.
 * loadPackages shows the product's items and then hides the progress indicator. onPackageSelected
 * forwards a list position, where -1 means nothing was chosen, matching the package adapters'
 * initial selection.
 */
package kudo.mobile.app.product.insurance;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;

final class InsuranceProductPresenter
        extends ValueHolder<InsuranceProductContract.InsuranceProductView> {

    private final ProductsUtilityChild product;

    private final InsuranceCustomer customer;

    /* ***********************************************************************************************
     * Initialization
     * ********************************************************************************************* */

    InsuranceProductPresenter(InsuranceProductContract.InsuranceProductView view,
            ProductsUtilityChild product, InsuranceCustomer customer) {
        setValue(view);
        this.product = product;
        this.customer = customer;
    }

    /* ***********************************************************************************************
     * Contract Delegates
     * ********************************************************************************************* */

    public void loadPackages() {
        value.showPackages(product.getItems());
        value.hideProgress();
    }

    public void onPackageSelected(int position) {
        // -1 is the no-selection value returned by the adapters' getSelectedPosition; any other
        // value is passed on without checking it against the list size.
        if (position != -1) {
            value.navigateToPurchase(product, position, customer);
        } else {
            value.showSelectionRequired();
        }
    }
}
