/*
 * Declares the callbacks the insurance form presenter uses. They show the chosen product, bound
 * the birth-date picker with a minimum, maximum and preselected date, display a formatted birth
 * date, list validation messages, and hand the finished customer and product to the purchase step.
 */
package kudo.mobile.app.product.insurance;

import java.util.Calendar;
import java.util.List;

import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;

public interface InsuranceFormContract {

    /* ***********************************************************************************************
     * Contract Interface
     * ********************************************************************************************* */

    interface InsuranceFormView {

        void showProduct(ProductsUtilityChild product);

        void setDateRange(Calendar min, Calendar max, Calendar current);

        void showBirthDate(String date);

        void showErrors(List<String> errors);

        void navigateToPurchase(InsuranceCustomer customer, ProductsUtilityChild product);

    }

}
