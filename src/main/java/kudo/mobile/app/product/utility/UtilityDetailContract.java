/*
 * Declares the operations a utility detail screen offers its presenter, working on the older
 * product entity types. They cover showing a product, its item or selected region, the phone and
 * amount fields, errors and a confirmation step, and switching the loading and button states.
 */
package kudo.mobile.app.product.utility;

import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld;

interface UtilityDetailContract {
    interface UtilityDetailView {
        void showItem(ProductsUtilityGrandChildOld item);

        void showOldProductDetail(ProductsUtilityChildOld item);

        void showTypeDetail(ProductsUtilityChildOld item, boolean selectMode);

        void showProductState(ProductsUtilityChildOld item, boolean selectMode);

        void showSelectedRegion(String name);

        void showPlaceholder();

        void showPhoneInput(String pdamIdDescription, String phoneNumber);

        void showError(String message);

        void showAmount(String place, int amount);

        void hideKeyboard();

        void showConfirmation(String name, String vaNumber, ProductsUtilityGrandChildOld pulsa);

        void setLoading(boolean state);

        void setButtonEnabled(boolean state);
    }
}
