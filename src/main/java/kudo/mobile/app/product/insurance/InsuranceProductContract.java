/*
 * Declares the package-list screen callbacks. They show the product's packages, hide the loading
 * indicator, ask the user to pick a package, and pass the product, the chosen list position and
 * the customer on to purchase.
 */
package kudo.mobile.app.product.insurance;

import java.util.List;

import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

interface InsuranceProductContract {

    /* ***********************************************************************************************
     * Contract Interface
     * ********************************************************************************************* */

    interface InsuranceProductView {

        void showPackages(List<ProductsUtilityGrandChild> items);

        void navigateToPurchase(ProductsUtilityChild productsUtilityChild,
                int selectedPosition, InsuranceCustomer customer);

        void hideProgress();

        void showSelectionRequired();

    }

}
