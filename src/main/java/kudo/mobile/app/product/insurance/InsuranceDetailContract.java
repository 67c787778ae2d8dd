/*
 * Declares the view callbacks the insurance detail presenter drives. The presenter sends
 * ready-formatted strings for price, commission, name, title, description, vendor icon and info
 * URL, plus a flag for the detail image, so the view only displays them.
 */
package kudo.mobile.app.product.insurance;

public interface InsuranceDetailContract {

    /* ***********************************************************************************************
     * Contract Interface
     * ********************************************************************************************* */

    interface InsuranceDetailView {

        void showPriceRange(String price);

        void showDescription(String description);

        void showCommissionRange(String price);

        void showProductName(String name);

        void showProductTitle(String title);

        void showVendorIcon(String icon);

        void showInfoUrl(String url);

        void setDetailImageVisible(boolean isVisible);

    }
}
