/*
 * Turns one utility product into display values for the insurance detail screen. The view and the
 * product are stored at construction, along with the application object that gives string
 * resources and the environment. Each load method computes one value from the product, or from the
 * environment for the URL, and sends it to the view immediately. None of them depends on another
 * having run, so the screen may call them in any order.
 */
package kudo.mobile.app.product.insurance;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

public final class InsuranceDetailPresenter
        extends ValueHolder<InsuranceDetailContract.InsuranceDetailView> {

    /**
     * Application object used for resource strings and the environment check; it is taken once
     * from KudoMobileApplication_.cancelNotifications().
     */
    private final KudoMobileApplication app;

    private ProductsUtilityChild product;

    /* ***********************************************************************************************
     * Initialization
     * ********************************************************************************************* */

    public InsuranceDetailPresenter(InsuranceDetailContract.InsuranceDetailView view,
            ProductsUtilityChild product) {
        setValue(view);
        app = KudoMobileApplication_.cancelNotifications();
        this.product = product;
    }

    /* ***********************************************************************************************
     * Contract Delegates
     * ********************************************************************************************* */

    public void loadInfoUrl() {
        String env;
        // PRODUCTION and STAGING pick their own base address; every other environment value gets
        // the dev address.
        switch (app.getEnvironment()) {
            case PRODUCTION:
                env = app.getString(R.string.web_url_prod);
                break;
            case STAGING:
                env = app.getString(R.string.web_url_staging);
                break;
            default:
                env = app.getString(R.string.web_url_dev);
                break;
        }

        // The URL is the chosen base joined directly to the insurance info path, with no separator
        // inserted.
        String url = env + app.getString(R.string.equity_insurance_info_url);
        value.showInfoUrl(url);
    }

    public void loadPriceRange() {
        String price;
        List<ProductsUtilityGrandChild> packages = product.getItems();

        // A null or empty package list yields the literal text NaN rather than a range.
        if (packages != null && !packages.isEmpty()) {
            // The range ends are simply the first and last list entries; with items ordered
            // cheapest first, a list of three packages shows the first price, a dash, then the
            // third price.
            ProductsUtilityGrandChild lowestPackage = packages.get(0);
            ProductsUtilityGrandChild highestPackage = packages.get(packages.size() - 1);

            price = NumberFormatUtils.formatCurrency(lowestPackage.getPrice()) + " - "
                    + NumberFormatUtils.formatCurrency(highestPackage.getPrice());
        } else {
            price = "NaN";
        }

        value.showPriceRange(price);
    }

    public void loadCommissionRange() {
        String commission;
        List<ProductsUtilityGrandChild> packages = product.getItems();

        // Uses the same first/last selection and NaN fallback as loadPriceRange, applied to each
        // item's commission converted to double.
        if (packages != null && !packages.isEmpty()) {
            ProductsUtilityGrandChild lowestPackage = packages.get(0);
            ProductsUtilityGrandChild highestPackage = packages.get(packages.size() - 1);

            commission = NumberFormatUtils.formatCurrency(lowestPackage.getItemKomisi().doubleValue())
                    + " - "
                    + NumberFormatUtils.formatCurrency(highestPackage.getItemKomisi().doubleValue());
        } else {
            commission = "NaN";
        }

        value.showCommissionRange(commission);
    }

    public void loadProductName() {
        value.showProductName(product.getName());
    }

    public void loadProductTitle() {
        value.showProductTitle(product.getName());
    }

    public void loadVendorIcon() {
        // A null type detail throws a NullPointerException here and in loadDetailImageState.
        value.showVendorIcon(product.getTypeDetail().getVendorIcon());
    }

    public void loadDetailImageState() {
        // The image is made visible only for an array of length two or more; null or shorter
        // arrays hide it.
        if (product.getTypeDetail().getDetailImage() != null
                && product.getTypeDetail().getDetailImage().length > 1) {
            value.setDetailImageVisible(true);
        } else {
            value.setDetailImageVisible(false);
        }
    }

    public void loadDescription() {
        value.showDescription(product.getDesc());
    }

}
