/*
 * Fills a purchase summary through the product-detail view contract, using one chosen package and
 * the customer from the form, then builds the order body. showSummary pushes each non-empty
 * product and customer field to a view setter and always ends by calling startApplication.
 * addToCart packs the package into a single-unit cart item and wraps it with the customer's phone
 * and email. It hands that body to the view before showing the buy button.
 */
package kudo.mobile.app.product.insurance;

import android.text.TextUtils;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

public final class InsurancePurchasePresenter
        extends ValueHolder<ProductDetailContract.ProductDetailView> {

    private ProductsUtilityGrandChild product;

    private InsuranceCustomer customer;

    /* ***********************************************************************************************
     * Initialization
     * ********************************************************************************************* */

    InsurancePurchasePresenter(ProductDetailContract.ProductDetailView view,
            ProductsUtilityGrandChild product, InsuranceCustomer customer) {
        setValue(view);
        this.product = product;
        this.customer = customer;
    }

    /* ***********************************************************************************************
     * Contract Delegates
     * ********************************************************************************************* */

    public void showSummary() {
        // A null product or customer, empty strings and non-positive prices are skipped, leaving
        // those view fields as they were; startApplication still runs at the end.
        if (product != null) {
            if (!TextUtils.isEmpty(product.getName())) {
                value.showInfoPage(product.getName());
            }

            if (product.getPrice() > 0) {
                value.setRating(product.getPrice());
            }

            if (!TextUtils.isEmpty(product.getImage())) {
                value.setOriginalPrice(product.getImage());
            }
        }

        if (customer != null) {
            if (!TextUtils.isEmpty(customer.getName())) {
                value.setName(customer.getName());
            }

            if (!TextUtils.isEmpty(customer.getMobileNumber())) {
                value.setDiscount(customer.getMobileNumber());
            }

            if (!TextUtils.isEmpty(customer.getEmail())) {
                value.setBrand(customer.getEmail());
            }

            if (!TextUtils.isEmpty(customer.getGender())) {
                value.setDescription(customer.getGender());
            }

            if (!TextUtils.isEmpty(customer.getDateOfBirth())) {
                value.setVendorImage(customer.getDateOfBirth());
            }

            if (!TextUtils.isEmpty(customer.getIdNumber())) {
                value.setCommission(customer.getIdNumber());
            }
        }

        value.startApplication();
    }

    public void addToCart(String productStatus) {
        CartItem item = new CartItem();
        // Unlike showSummary, this method requires both product and customer to be non-null.
        item.setItemId(product.getId());
        item.setItemRefId(product.getRefId());
        item.setItemImageUrl(product.getImage());
        item.setItemName(product.getName());
        item.setItemPrice(product.getPrice());
        item.setVendorId(product.getVendorId());
        // All quantity limits are fixed at one, so the order always holds exactly one unit of the
        // package.
        item.setMaxQty(1);
        item.setMinQty(1);
        item.setMaxSku(1);
        item.setQuantity(1);
        // The caller's status string is stored as the item's attributes.
        item.setAttributes(productStatus);

        PlaceOrderBody body = new PlaceOrderBody();
        body.setPhone(customer.getMobileNumber());
        body.setEmail(customer.getEmail());
        body.setItem(item);

        value.showOrder(body);
        value.showBuyButton();
    }

}
