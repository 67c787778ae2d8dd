/*
 * Keeps the online-shop cart in the local ORMLite database: CartItem rows keyed by item ref id,
 * plus WholesaleScheme rows found per item through the item_id column. addToCart builds a CartItem
 * from a shop item, stores it through addItem, then prepares the item's price tiers and writes
 * those not already stored. addItem enforces the cart rules: one vendor per cart, a per-item
 * maximum quantity, a maximum SKU count, and, for flagged items with seller info, one seller and a
 * shared courier. The validate methods and getTotalQuantity read the rows back and sum either tier
 * amounts or plain quantities. Each call reaches the DAOs through the application's account store,
 * so the cart is state shared by every caller.
 */
package kudo.mobile.app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.entity.onlineshop.SellerInfo;
import kudo.mobile.app.entity.onlineshop.SubVariant;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.entity.transaction.OnlineOrderAttributes;
import kudo.mobile.app.error.ApiException;
import kudo.mobile.app.error.AuthException;
import kudo.mobile.app.error.ConfigException;
import kudo.mobile.app.error.DataException;
import kudo.mobile.app.error.NetworkException;
import kudo.mobile.app.error.ParseException2;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.product.online.shoppingcart.CartDataSource;
import kudo.mobile.app.rest.KudoApi;

public final class CartUtil {

    private static final String TAG = "f";

    private CartUtil() {

    }

    /**
     * Fetches at most the first cart row instead of counting them; an SQLException is logged and
     * rethrown unchecked, so callers get no checked exception.
     */
    public static boolean isCartEmpty() {

        KudoDatabaseHelper as = KudoMobileApplication_.cancelNotifications().getAccountStore();
        RuntimeExceptionDao<CartItem, String> dao =
            as.getRuntimeExceptionDao(CartItem.class);

        CartItem cartItem;
        try {
            QueryBuilder<CartItem, String> query = dao.queryBuilder();
            cartItem = query.queryForFirst();
        } catch (SQLException e) {
            CrashReporter.logError(e);
            throw new RuntimeException(e);
        }
        return cartItem == null;
    }

    /**
     * Adds quantity of the item as a new cart entry or on top of an existing one, then seeds its
     * wholesale tiers. Any cart-rule exception from addItem propagates before a tier is touched.
     * Types 1 and 2 may get a base tier at index 0; types 3 and 4 only receive a starting amount.
     */
    public static void addToCart(OnlineShopItem item,
        SubVariant subVariant, int quantity, int minimum,
        int maximum, PurchaseReferral purchaseReferral)
        throws AuthException, ParseException2, NetworkException, ApiException, ConfigException {
        CartItem cartItem = new CartItem(item, quantity, minimum, maximum, KudoApi.gson);
        // The chosen sub-variant's weight is narrowed to float for the order attributes, so
        // subVariant must not be null.
        OnlineOrderAttributes attributes = new OnlineOrderAttributes((float) subVariant.getWeight());
        if (purchaseReferral != null) {
            attributes.setPurchaseReferral(purchaseReferral);
        }
        // Seller info is kept as JSON text so addItem can later parse it to compare sellers and
        // couriers between cart items.
        if (item.getSellerInfo() != null) {
            cartItem.setSellerInfo(new Gson().toJson(item.getSellerInfo()));
            cartItem.setBukalapakItem(item.isMultipleBukaLapak());
        }
        // Attributes must be set before addItem, which writes the whole row.
        cartItem.setAttributes(attributes, KudoApi.gson);
        addItem(cartItem, false);

        // No tier work when the item's wholesale type is 0 or it has no schemes; the cart row is
        // already saved by this point.
        if (item.getWholesale() == 0 || item.getWholesaleScheme() == null || item.getWholesaleScheme().isEmpty()) {
            return;
        }
        List<WholesaleScheme> updatedSchemes;
        updatedSchemes = item.getWholesaleScheme();
        KudoMobileApplication_.cancelNotifications().getAccountStore()
            .getRuntimeExceptionDao(WholesaleScheme.class);

        if (cartItem.getWholesale() == 1) {
            boolean rangeOne = updatedSchemes.get(0).getRangeMinQty() == 1;
            if (!rangeOne) {
                // prepend a base-price tier that covers the quantities below the lowest range
                double price = cartItem.getItemPrice();
                // Scans for the smallest rangeMinQty because the first tier is not necessarily the
                // lowest; with ranges starting at 10 and 5, rangeMin is 5 and the prepended tier
                // spans 1 to 4.
                int rangeMin = Integer.MAX_VALUE;
                for (WholesaleScheme wholesaleScheme : updatedSchemes) {
                    if (wholesaleScheme.getRangeMinQty() < rangeMin) {
                        rangeMin = wholesaleScheme.getRangeMinQty();
                    }
                }
                WholesaleScheme zeroScheme = new WholesaleScheme(1, rangeMin - 1, 0, price);
                updatedSchemes.add(0, zeroScheme);
            } else {
                // The first range already starts at 1, so nothing is prepended: in wholesale state
                // the first tier's amount is cleared, otherwise the amounts of all tiers after it
                // are cleared.
                if (cartItem.isWholesaleState()) {
                    WholesaleScheme schemeOne = updatedSchemes.get(0);
                    schemeOne.setAmount(0);
                } else {
                    for (int i = 1; i < updatedSchemes.size(); i++) {
                        WholesaleScheme scheme = updatedSchemes.get(i);
                        scheme.setAmount(0);
                    }
                }
            }
        } else if (cartItem.getWholesale() == 2) {

            // Type 2 tiers are packs: a first tier of pack size 1 gets the same amount reset as
            // type 1, otherwise a single-unit tier at the item price, titled like the first tier,
            // is prepended.
            if (updatedSchemes.get(0).getPackQty() == 1) {
                if (cartItem.isWholesaleState()) {
                    WholesaleScheme schemeZero = updatedSchemes.get(0);
                    schemeZero.setAmount(0);
                } else {
                    for (int i = 1; i < updatedSchemes.size(); i++) {
                        WholesaleScheme scheme = updatedSchemes.get(i);
                        scheme.setAmount(0);
                    }
                }
            } else {
                double price = cartItem.getItemPrice();
                String title = updatedSchemes.get(0).getTitle();
                String amount = KudoMobileApplication_.cancelNotifications().getString(R.string.wholesale_amount_1);
                WholesaleScheme zeroScheme = new WholesaleScheme();
                zeroScheme.setTitle(title);
                zeroScheme.setPrefix(amount);
                zeroScheme.setPrice(price);
                zeroScheme.setPackQty(1);
                updatedSchemes.add(0, zeroScheme);
            }
        }
        // A tier already holding a positive amount keeps the current selection; only when none
        // does is a starting amount chosen below.
        boolean amountSet = false;
        for (WholesaleScheme wholesaleScheme : updatedSchemes) {
            if (wholesaleScheme.getAmount() > 0) {
                amountSet = true;
                break;
            }
        }
        if (!amountSet && !updatedSchemes.isEmpty()) {
            // Type 3 starts the first tier at its own minimum, e.g. rangeMinQty 5 adds 5, and type
            // 4 adds 1; addAmount adds to an amount that is not positive here.
            if (cartItem.getWholesale() == 3) {
                int rangeMinQty = updatedSchemes.get(0).getRangeMinQty();
                updatedSchemes.get(0).addAmount(rangeMinQty);
            } else if (cartItem.getWholesale() == 4) {
                updatedSchemes.get(0).addAmount(1);
            } else {
                // For the other types, tiers already stored for this cart item win: the method
                // returns here and nothing below is written.
                List<WholesaleScheme> currentSchemes = getWholesaleSchemes(cartItem);
                if (!currentSchemes.isEmpty()) {
                    return;
                }
                // In wholesale state the seeded tier gets 1 unless type 1 overrides it below;
                // outside wholesale state the first tier gets amount 1.
                if (cartItem.isWholesaleState()) {
                    int selectAmount = 1;
                    int seedIndex = updatedSchemes.size() > 1 ? 1 : 0;
                    if (cartItem.getWholesale() == 1) {
                        // Index 1 is the first tier after the base tier, or index 0 when there is
                        // only one tier. For type 1 it starts at that tier's rangeMinQty.
                        selectAmount = updatedSchemes.get(seedIndex).getRangeMinQty();
                    }
                    updatedSchemes.get(seedIndex).setAmount(selectAmount);
                } else {
                    updatedSchemes.get(0).setAmount(1);
                }
            }
        }

        // Stored rows are re-read so that only tiers not already present are written;
        // List.contains decides this through WholesaleScheme's equals.
        List<WholesaleScheme> dbSchemes = getWholesaleSchemes(cartItem);

        for (WholesaleScheme scheme : updatedSchemes) {
            if (!dbSchemes.contains(scheme)) {
                // Each new tier is tied to this cart item before createOrUpdate, so the per-item
                // lookups in this class find it later.
                scheme.setCartItem(cartItem);
                RuntimeExceptionDao<WholesaleScheme, String> dao =
                    KudoMobileApplication_.cancelNotifications().getAccountStore()
                        .getRuntimeExceptionDao(WholesaleScheme.class);
                dao.createOrUpdate(scheme);
            }
        }
    }

    /**
     * Merges into the stored row with the same ref id, or inserts a new row once the cart rules
     * pass. Each rule has its own exception: vendor mismatch ParseException2, quantity over
     * maximum AuthException, no shared courier ApiException, different or missing seller
     * ConfigException, SKU limit NetworkException.
     */
    public static void addItem(CartItem cartItem, boolean reduceQuantity)
        throws AuthException, NetworkException, ParseException2,
        ApiException, ConfigException {
        KudoDatabaseHelper as = KudoMobileApplication_.cancelNotifications().getAccountStore();
        RuntimeExceptionDao<CartItem, String> dao =
            as.getRuntimeExceptionDao(CartItem.class);

        String itemRefId = cartItem.getItemRefId();
        if (dao.idExists(itemRefId)) {
            CartItem dbCartItem = dao.queryForId(itemRefId);

            // A switch between wholesale and non-wholesale drops the stored tiers and saves the
            // new state first, so tiers from the old mode are not mixed with the new one.
            if (cartItem.isWholesaleState() != dbCartItem.isWholesaleState()) {
                deleteWholesaleSchemes(dbCartItem);
                dbCartItem.setWholesaleState(cartItem.isWholesaleState());
                dao.update(dbCartItem);
            }
            int quantity;
            // The quantities add up, e.g. 3 stored plus 2 added gives 5; the limit checked is the
            // incoming item's maxQty, while the message reports the stored item's.
            quantity = dbCartItem.getQuantity() + cartItem.getQuantity();

            if (quantity > cartItem.getMaxQty()) {
                throw new AuthException("Item name: '" + dbCartItem.getItemName() + "'. "
                    + "Desired quantity: " + quantity + ". "
                    + "Max quantity: " + dbCartItem.getMaxQty());
            }
            // The incoming object, now carrying the summed quantity, overwrites the stored row, so
            // its other fields replace dbCartItem's.
            cartItem.setQuantity(quantity);
            dao.update(cartItem);
        } else {
            List<CartItem> currentItems = getCartItems();
            // An empty cart accepts the item without any further checks.
            if (CollectionUtil.isNullOrEmpty(currentItems)) {
                dao.create(cartItem);
            } else {
                // Only the first cart row is compared, which is enough because every row passed
                // this same check; e.g. vendor 12 in the cart rejects an item of vendor 15.
                if (currentItems.get(0).getVendorId() != cartItem.getVendorId()) {
                    throw new ParseException2("Item " + cartItem.getItemName()
                        + " (vendor id " + cartItem.getVendorId() + ")"
                        + " cannot be added to cart. Existing vendor id "
                        + currentItems.get(0).getVendorId());
                }
                boolean isBukalapakItem = cartItem.isBukalapakItem();
                // Flagged items need parsed seller info on both the first cart row and the new
                // item, the same seller id, and at least one courier name in common; this branch
                // skips the SKU limit.
                if (isBukalapakItem) {

                    SellerInfo curSellerInfo = null;
                    SellerInfo newSellerInfo = null;
                    if (!TextUtils.isEmpty(currentItems.get(0).getSellerInfo())) {
                        curSellerInfo = new Gson().fromJson(currentItems.get(0).getSellerInfo(), SellerInfo.class);
                    }

                    if (!TextUtils.isEmpty(cartItem.getSellerInfo())) {
                        newSellerInfo = new Gson().fromJson(cartItem.getSellerInfo(), SellerInfo.class);
                    }

                    if (curSellerInfo != null && newSellerInfo != null) {
                        String[] exsistingCourier = curSellerInfo.getCouriers();
                        String[] newSellerCourier = newSellerInfo.getCouriers();

                        if (curSellerInfo.getId() == newSellerInfo.getId()) {
                            boolean isExist = false;
                            // Any one shared name is enough, e.g. existing couriers A and B with
                            // new couriers B and C share B.
                            for (String aExistingCo : exsistingCourier) {
                                for (String aNewSeller : newSellerCourier) {
                                    if (aExistingCo.equals(aNewSeller)) {
                                        isExist = true;
                                        break;
                                    }
                                }
                            }
                            if (isExist) {
                                dao.create(cartItem);
                            } else {
                                throw new ApiException("Doesn't have a same courier");
                            }
                        } else {
                            throw new ConfigException("Current Seller Name : " + curSellerInfo.getName() + " New Seller Name : " + newSellerInfo.getName());
                        }
                    } else {
                        throw new ConfigException("Different Seller");
                    }
                } else {
                    // Counts rows, not units: with maxSku 3 and three items already in the cart, a
                    // fourth distinct item is rejected.
                    if (currentItems.size() >= cartItem.getMaxSku()) {
                        throw new NetworkException("Item " + cartItem.getItemName()
                            + " (vendor id " + cartItem.getVendorId() + ")"
                            + " cannot be added to cart. Maximum SKU Exceeded");
                    }
                    dao.create(cartItem);
                }
            }
        }
    }

    /**
     * Removes every tier of the item. An SQLException is logged and rethrown unchecked.
     */
    private static void deleteWholesaleSchemes(CartItem cartItem) {
        KudoDatabaseHelper as = KudoMobileApplication_.cancelNotifications().getAccountStore();
        RuntimeExceptionDao<WholesaleScheme, String> dao =
            as.getRuntimeExceptionDao(WholesaleScheme.class);

        DeleteBuilder<WholesaleScheme, String> builder = dao.deleteBuilder();
        try {
            builder.where().eq("item_id", cartItem);
            builder.delete();
        } catch (SQLException e) {
            CrashReporter.logError(e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Sums the cart's value and throws a DataException with a localized message naming the vendor
     * when the sum is below the minimum order value. Vendor name and minimum come from the first
     * cart item only; an empty cart gives total 0 against minimum 0 and passes.
     */
    public static void validateMinimumOrder() throws DataException {
        double total = 0;
        int minimumOrderValue = 0;
        String vendorName = "";
        boolean taken = true;
        for (CartItem cartItem : getCartItems()) {
            if (taken) {
                vendorName = cartItem.getVendorName();
            }
            if (taken && cartItem.getOrderConstraints(KudoApi.gson) != null) {
                minimumOrderValue = cartItem.getOrderConstraints(KudoApi.gson).getMinimumOrderValue();
            }
            // Items in wholesale state are priced per tier: price times amount times packQty for
            // pack tiers, price times amount otherwise, e.g. 2 packs of 6 at 1000 add 12000; other
            // items use unit price times quantity.
            if (cartItem.getWholesale() != 0 && cartItem.isWholesaleState()) {
                List<WholesaleScheme> wholesaleSchemes = getWholesaleSchemes(cartItem);
                for (WholesaleScheme scheme : wholesaleSchemes) {
                    if (scheme.getPackQty() != 0) {
                        total += scheme.getPrice() * scheme.getAmount() * scheme.getPackQty();
                    } else {
                        total += scheme.getPrice() * scheme.getAmount();
                    }
                }
            } else {
                total += cartItem.getItemPrice() * cartItem.getQuantity();
            }
            taken = false;
        }
        if (total < minimumOrderValue) {
            throw new DataException(
                KudoMobileApplication_.cancelNotifications().getString(R.string.minimum_order_value_error_message_template,
                    vendorName, NumberFormatUtils.formatCurrency((double) minimumOrderValue)));
        }
    }

    /**
     * Returns false at the first item whose unit count falls outside minQty to maxQty, counting
     * tier amounts times pack size in wholesale state; an empty cart returns true.
     */
    public static boolean validateQuantities() {
        for (CartItem cartItem : getCartItems()) {
            int quantity = 0;
            if (cartItem.getWholesale() != 0 && cartItem.isWholesaleState()) {
                List<WholesaleScheme> wholesaleSchemes = getWholesaleSchemes(cartItem);
                for (WholesaleScheme scheme : wholesaleSchemes) {
                    if (scheme.getPackQty() != 0) {
                        quantity += (scheme.getAmount() * scheme.getPackQty());
                    } else {
                        quantity += (scheme.getAmount());
                    }
                }
            } else {
                quantity += cartItem.getQuantity();
            }
            if (quantity > cartItem.getMaxQty() || quantity < cartItem.getMinQty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rows come in no ordering set here, yet addItem and validateMinimumOrder treat index 0 as the
     * reference item.
     */
    public static List<CartItem> getCartItems() {
        KudoDatabaseHelper as = KudoMobileApplication_.cancelNotifications().getAccountStore();
        RuntimeExceptionDao<CartItem, String> dao =
            as.getRuntimeExceptionDao(CartItem.class);
        return dao.queryForAll();
    }

    /**
     * Returns null when no row has this ref id.
     */
    public static CartItem getCartItem(String refId) {
        KudoDatabaseHelper as = KudoMobileApplication_.cancelNotifications().getAccountStore();
        RuntimeExceptionDao<CartItem, String> dao =
            as.getRuntimeExceptionDao(CartItem.class);
        return dao.queryForId(refId);
    }

    /**
     * True only if at least one row with this ref id was deleted.
     */
    public static boolean removeCartItem(String refId) {
        KudoDatabaseHelper as = KudoMobileApplication_.cancelNotifications().getAccountStore();
        RuntimeExceptionDao<CartItem, String> dao =
            as.getRuntimeExceptionDao(CartItem.class);
        int deletedRows = dao.deleteById(refId);
        return deletedRows > 0;
    }

    /**
     * Deletes every cart row; an SQLException is logged and rethrown unchecked. Tier rows are
     * cleared by clearWholesaleSchemes.
     */
    public static void clearCart() {
        KudoDatabaseHelper as = KudoMobileApplication_.cancelNotifications().getAccountStore();
        RuntimeExceptionDao<CartItem, String> dao =
            as.getRuntimeExceptionDao(CartItem.class);
        try {
            DeleteBuilder<CartItem, String> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.delete();
        } catch (SQLException e) {
            CrashReporter.logError(e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Counts units differently from validateQuantities: the wholesale type alone decides, whatever
     * the wholesale state, and tier amounts are added without pack size, e.g. 2 packs of 6 count
     * as 2.
     */
    public static int getTotalQuantity() {
        KudoDatabaseHelper as = KudoMobileApplication_.cancelNotifications().getAccountStore();
        RuntimeExceptionDao<CartItem, String> dao =
            as.getRuntimeExceptionDao(CartItem.class);
        int totalQuantity = 0;
        RuntimeExceptionDao<WholesaleScheme, String> wholesaleDao =
            as.getRuntimeExceptionDao(WholesaleScheme.class);
        QueryBuilder<WholesaleScheme, String> wholesaleQueryBuilder = wholesaleDao.queryBuilder();

        List<CartItem> items = dao.queryForAll();

        for (CartItem item : items) {
            if (item.getWholesale() > 0) {
                List<WholesaleScheme> schemes = getWholesaleSchemes(item);
                for (WholesaleScheme wholesaleScheme : schemes) {
                    totalQuantity += wholesaleScheme.getAmount();
                }
            } else {
                totalQuantity += item.getQuantity();
            }
        }
        return totalQuantity;
    }

    /**
     * Same lookup as getWholesaleSchemes, run on the calling thread, but the result goes to the
     * callback: the list on success, the exception message on SQLException.
     */
    public static void loadWholesaleSchemes(CartItem item, final CartDataSource.WholesaleCallback callback) {
        KudoDatabaseHelper as = KudoMobileApplication_.cancelNotifications().getAccountStore();
        RuntimeExceptionDao<WholesaleScheme, String> wholesaleDao =
            as.getRuntimeExceptionDao(WholesaleScheme.class);
        QueryBuilder<WholesaleScheme, String> wholesaleQueryBuilder = wholesaleDao.queryBuilder();
        try {
            wholesaleQueryBuilder.where().eq("item_id", item);
            List<WholesaleScheme> wholesales = wholesaleDao.query(wholesaleQueryBuilder.prepare());
            callback.onSchemesLoaded(wholesales);
        } catch (SQLException e) {
            callback.onError(e.getMessage());
        }
    }

    /**
     * An SQLException yields an empty list, the same result as an item with no stored tiers.
     */
    private static List<WholesaleScheme> getWholesaleSchemes(CartItem item) {
        KudoDatabaseHelper as = KudoMobileApplication_.cancelNotifications().getAccountStore();
        RuntimeExceptionDao<WholesaleScheme, String> wholesaleDao = as.getRuntimeExceptionDao(WholesaleScheme.class);
        QueryBuilder<WholesaleScheme, String> wholesaleQueryBuilder = wholesaleDao.queryBuilder();
        try {
            wholesaleQueryBuilder.where().eq("item_id", item);
            return wholesaleDao.query(wholesaleQueryBuilder.prepare());
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Deletes every tier row; unlike clearCart, an SQLException is only logged, not rethrown.
     */
    public static void clearWholesaleSchemes() {
        KudoDatabaseHelper as = KudoMobileApplication_.cancelNotifications().getAccountStore();
        RuntimeExceptionDao<WholesaleScheme, String> dao =
            as.getRuntimeExceptionDao(WholesaleScheme.class);
        try {
            DeleteBuilder<WholesaleScheme, String> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.delete();
        } catch (SQLException e) {
            CrashReporter.logError(e);
        }
    }

}
