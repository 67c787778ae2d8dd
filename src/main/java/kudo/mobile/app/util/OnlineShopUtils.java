/*
 * Turns an online-shop item into a cart entry. prepareItem picks the first sub-variant of the
 * first variant and, for items with uiType 2, rewrites the name and reference id. It then builds a
 * purchase referral from the resulting reference id, adjusts the wholesale tiers according to the
 * wholesale mode, and passes everything to CartUtil.addToCart. The item is changed in place, so
 * preparing the same object twice appends the suffixes again and may prepend extra tiers.
 */
package kudo.mobile.app.util;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.entity.onlineshop.SubVariant;
import kudo.mobile.app.entity.onlineshop.Variant;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.error.AuthException;
import kudo.mobile.app.error.ApiException;
import kudo.mobile.app.error.ConfigException;
import kudo.mobile.app.error.NetworkException;
import kudo.mobile.app.error.ParseException2;

/**
 * Utilities for Cart and OnlineShop.
 *
 */
public final class OnlineShopUtils {

    /**
     * Format OnlineShopItem to be transactable item
     * then add to cart.
     *
     * @param onlineShopItem item to add
     */
    public static void prepareItem(final OnlineShopItem onlineShopItem)
            throws AuthException, ParseException2, NetworkException, ApiException, ConfigException {

        final int uiType = onlineShopItem.getUiType();

        // Assumes at least one variant with at least one sub-variant; an empty list throws
        // IndexOutOfBoundsException.
        final SubVariant subVariant = onlineShopItem.getVariants().get(0).getSubVariants().get(0);

        // qty starts at the sub-variant's minimum and is passed as both of addToCart's first two
        // quantity arguments.
        int qty = subVariant.getQuantityLimit().getMinimumQty();
        int maxQty = subVariant.getQuantityLimit().getMaximumQty();

        if (uiType == 2) {
            String itemRefId = onlineShopItem.getItemReferenceId();
            String productCode = subVariant.getSku();
            // For reference id "A1" and SKU "S9" the new id is "A1_S9". An item named "Shirt" with
            // variant "Red" and sub-variant "L" becomes "Shirt - Red (L)".
            String newItemRefId = itemRefId + "_" + productCode;

            String name = onlineShopItem.getName();
            name += " - " + onlineShopItem.getVariants().get(0).getName() + " ("
                    + subVariant.getName() + ")";

            onlineShopItem.setName(name);
            onlineShopItem.setItemReferenceId(newItemRefId);
            if (!CollectionUtil.isNullOrEmpty(subVariant.getImages())) {
                onlineShopItem.setThumbnailImage(subVariant.getImages()[0]);
            }
        }

        // The referral is built after the rewrite, so for uiType 2 it carries the suffixed
        // reference id.
        PurchaseReferral referral = new PurchaseReferral();
        referral.setAction("transaction");
        referral.setValue(onlineShopItem.getItemReferenceId());

        // apply wholesale scheme
        if (onlineShopItem.getWholesale() == 3 || onlineShopItem.getWholesale() == 1) {
            applyWholesale(onlineShopItem);

        } else if (onlineShopItem.getWholesale() == 2 && !onlineShopItem.isWholesaleState()) {
            // Mode 2 adds a base tier only while isWholesaleState is false. That tier takes its
            // title from the current first tier, the item's price, pack quantity 1 and the item's
            // quantity as its amount.
            double basePrice = onlineShopItem.getPrice();
            String schemeTitle = onlineShopItem.getWholesaleScheme().get(0).getTitle();
            int minimumQuantity = onlineShopItem.getQuantity();

            WholesaleScheme wholesaleScheme = new WholesaleScheme();
            wholesaleScheme.setTitle(schemeTitle);
            wholesaleScheme.setPrefix(KudoMobileApplication_.cancelNotifications()
                    .getString(R.string.wholesale_amount_1));
            wholesaleScheme.setPrice(basePrice);
            wholesaleScheme.setPackQty(1);
            wholesaleScheme.setAmount(minimumQuantity);

            List<WholesaleScheme> wholesaleSchemes = onlineShopItem.getWholesaleScheme();
            // Index 0 puts the base tier ahead of the existing tiers.
            wholesaleSchemes.add(0, wholesaleScheme);
        }

        CartUtil.addToCart(onlineShopItem, subVariant, qty, qty, maxQty, referral);
    }

    /**
     * Apply wholesale to item.
     *
     * @param onlineShopItem item to update
     */
    private static void applyWholesale(final OnlineShopItem onlineShopItem) {

        final int quantity = onlineShopItem.getQuantity();

        //Base_Price represent as less than X pcs, the price should be base price.
        if (onlineShopItem.getWholesale() == 1) {
            // Mode 1 first prepends a base tier built from 1, one less than the first existing
            // tier's minimum quantity, 0 and the item's price, so a first tier starting at 10
            // gives 9. This requires a non-empty scheme list.
            int existingScheme =
                    onlineShopItem.getWholesaleScheme().get(0).getRangeMinQty();

            WholesaleScheme wholesaleScheme = new WholesaleScheme(
                    1,
                    existingScheme - 1, 0,
                    onlineShopItem.getPrice());

            onlineShopItem.getWholesaleScheme().add(0, wholesaleScheme);
        }

        List<WholesaleScheme> wholesaleScheme = onlineShopItem.getWholesaleScheme();
        // Only the first tier whose range contains the item quantity gets its amount set. With
        // ranges 1-9 and 10-50, quantity 5 sets the first tier; if no range contains the quantity,
        // nothing changes.
        for (int i = 0; i < wholesaleScheme.size(); i++) {
            WholesaleScheme scheme = wholesaleScheme.get(i);

            int schemeMinQty = scheme.getRangeMinQty();
            int schemeMaxQty = scheme.getRangeMaxQty();

            // get Product wholesale based on quantity
            if (schemeMinQty <= quantity && quantity <= schemeMaxQty) {
                scheme.setAmount(quantity);
                return;
            }
        }
    }

    public static String getCountryCode() {
        // Returns the phone number stored in app settings.
        return KudoMobileApplication_.cancelNotifications().getAppSettings().getPhoneNumber();
    }

    public static int getUserLevel() {
        // Returns the store type stored in app settings.
        return KudoMobileApplication_.cancelNotifications().getAppSettings().getStoreType();
    }

}
