/*
 * Declares the same eight display callbacks as the newer detail contract, for the presenter that
 * reads the older product entities. Every value arrives already formatted, and the view only
 * renders text, the icon, the URL and the image flag.
 */
package kudo.mobile.app.product.insurance;

public interface InsuranceDetailOldContract {

    /* ***********************************************************************************************
     * Contract Interface
     * ********************************************************************************************* */

    interface InsuranceDetailOldView {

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
