/*
 * Drives the product detail screen: it holds the current item, the chosen variant and sub-variant,
 * and the wholesale, favourite and shipping-city state, and pushes each result to the view.
 * loadItem asks ProductService for the detail, and itemCallback replaces the item, renders prices,
 * the wholesale toggle and shipping, then starts a serviceability check for the known city or the
 * user's profile city. Picking a variant settles on one sub-variant, whose SKU, price, stock and
 * images drive the view and later addToCart. Favourite changes go through FavoriteManager, and
 * favouriteAction records an add (1) or remove (2) for syncFavourite and updateFavouriteStatus.
 * Failures from all three service callbacks end in handleError.
 */
package kudo.mobile.app.product.online;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.entity.KudoCustomDimension;
import kudo.mobile.app.base.UserDataSource;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.ProductFilter;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.entity.onlineshop.SellerInfo;
import kudo.mobile.app.entity.onlineshop.ServiceAbilityResponse;
import kudo.mobile.app.entity.onlineshop.SubVariant;
import kudo.mobile.app.entity.onlineshop.Variant;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.error.ApiException;
import kudo.mobile.app.error.AuthException;
import kudo.mobile.app.error.ConfigException;
import kudo.mobile.app.error.NetworkException;
import kudo.mobile.app.error.ParseException2;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.util.CartUtil;
import kudo.mobile.app.util.CollectionUtil;
import kudo.mobile.app.util.DeepLinkParser;
import kudo.mobile.app.util.FavoriteManager;
import kudo.mobile.app.wallet.grabhistory.WalletAddressEntity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetailPresenter implements ProductDetailContract.Presenter {

    KudoMobileApplication app;
    private final ProductDetailContract.View          view;
    /**
     * Grows by one on each registerVariableListener call and is emptied by
     * unregisterVariableListeners.
     */
    private       List<VariablesChangedCallback> variableCallbacks     = new ArrayList<>();
    /**
     * Starts as the passed item or as a stub built from the deep link, and is replaced entirely by
     * the server response in itemCallback.
     */
    protected     OnlineShopItem                 item;
    private       List<OnlineShopItem>           relatedItems          = new ArrayList<>();
    /**
     * Index into item.getVariants(); it stays 0 until selectVariant runs, and selectSubVariant
     * always reads it.
     */
    protected     int                            selectedVariantIndex;
    AppPrefs                                     cart;
    private       SubVariant                     selectedSubVariant;
    /**
     * SKU of the sub-variant last drawn; updateSelectedSubVariant compares against it to skip
     * redrawing the same SKU.
     */
    private       String                         selectedSku;
    /**
     * City last resolved by the serviceability check or set through setCityId; provideShippingCity
     * hands both values out.
     */
    private       String                         cityName;
    private       int                            cityId;
    PurchaseReferral                             referral;
    /**
     * Whether the user is viewing wholesale pricing; it is copied onto the item after each load
     * and onto the cart copy in addToCart.
     */
    private       boolean                        wholesaleState;
    /**
     * When true, itemCallback calls hideContent instead of showContent.
     */
    private       boolean                        wholesaleVisible;

    private ProductService                                                repository;
    private WalletAddressEntity                                           userAddress;
    private UserDataSource                                                userProfileLoader;
    /**
     * Returned by getUserIdentifier when app is null; no code here assigns it, so it stays null.
     */
    private String             defaultCityName        = null;

    /**
     * Set false when a load starts and true only once itemCallback succeeds; isDetailLoaded
     * exposes it.
     */
    private boolean            detailLoaded;
    /**
     * Supplies the random session string for each related-item search.
     */
    private SecureRandom       random                 = new SecureRandom();
    private boolean            openedFromLink         = false;
    /**
     * -1 until setFavouriteAction is called; 1 means add and 2 means remove, and any other value
     * makes syncFavourite and updateFavouriteStatus do nothing.
     */
    private int                favouriteAction        = -1;

    /**
     * Stores the collaborators and decides whether the screen came from a Kudo deep link; if so,
     * it swaps the passed item for one built from the link before registering itself with the
     * view.
     */
    public ProductDetailPresenter(ProductDetailContract.View view, OnlineShopItem
            item, PurchaseReferral referral, Uri uri, AppPrefs cart,
                                  KudoMobileApplication app,
                                  ProductService repository, UserDataSource userProfileLoader) {
        this.app = app;
        this.cart = cart;
        this.view = view;
        this.item = item;
        this.referral = referral;
        this.repository = repository;
        // A null URI means the screen was opened in-app, so no deep-link parsing happens.
        if (uri == null) {
            this.openedFromLink = false;
        }  else {
            this.openedFromLink = DeepLinkParser.isKudoDeepLink(uri);
        }
        if (this.openedFromLink) {
            // The parsed link must be a JSON object with integer id and wholesale fields; id 12
            // and wholesale 1 give a stub with id 12 and wholesale state on, because any value
            // above 0 counts, while the remaining details come later from loadItem.
            String parsedDeepLink = DeepLinkParser.parseDeepLink(uri);
            if (parsedDeepLink != null) {
                try {
                    JSONObject data = new JSONObject(parsedDeepLink);
                    this.item = new OnlineShopItem();
                    this.item.setId(data.getInt("id"));
                    this.item.setWholesaleState(data.getInt("wholesale") > 0);
                } catch (JSONException e) {
                    e.getMessage();
                    this.view.showProductNotAvailable();
                }
            } else {
                this.view.showProductNotAvailable();
            }
        }

        this.view.setPresenter(this);
        this.userProfileLoader = userProfileLoader;
    }

    @Override
    public final void registerVariableListener() {
        VariablesChangedCallback variableCallback;
        variableCallback = new VariablesChangedCallback() {

            @Override
            public void variablesChanged() {
                // Deep-linked items get their commission from itemCallback after the detail loads,
                // so here it is shown only for in-app items.
                if (!openedFromLink) {
                    view.showCommission(item);
                }
                // A false remote flag hides the wholesale toggle, and this can happen after
                // itemCallback has shown it.
                if (!KudoLeanplumVariables.sShowWholesaleButtonProductDetail) {
                    view.hideWholesaleToggle();
                }
            }
        };
        Leanplum.addVariablesChangedAndNoDownloadsPendingHandler(variableCallback);
        // kept so the handler can be removed in unregisterVariableListeners()
        variableCallbacks.add(variableCallback);
    }

    @Override
    public final void toggleFavourite () {
        if (item.getProductFavouriteStatus()) {
            view.showFavoriteDeleteConfirm();
        } else {
            view.updateFavoriteProgress(true);
            FavoriteManager favoriteManager = FavoriteManager.getInstance();
            favoriteManager.addFavorite(app, item.getVendorId(), item.getItemReferenceId(),
                    getUserIdentifier());

            // analytics
            KudoCustomDimension kudoCustomDimension = new KudoCustomDimension(5,
                    app.getSettingsStore().getAgentId().get());
            app.getAnalyticsTracker().sendEvent("favorite", "favorite",
                    "ID : " + item.getItemReferenceId(), kudoCustomDimension);
            // The analytics state name follows the current wholesale toggle.
            String state = wholesaleState ? "PRODUCT_DETAIL_WHOLESALE" : "PRODUCT_DETAIL_RETAIL";
            Map<String, Object> properties = new HashMap<>();
            properties.put("item_reference_id", item.getItemReferenceId());
            properties.put("category_level_0", item.getCategoryName());
            // Seller name and item_stock are sent as null when there is no seller info or no
            // sub-variant has been selected yet.
            properties.put("item_seller", item.getSellerInfo() == null ? null : item.getSellerInfo().getName());
            properties.put("item_name", item.getName());
            properties.put("item_price", item.getPrice());
            properties.put("item_stock", selectedSubVariant == null ? null : selectedSubVariant.getQuantity());
            properties.put("item_brand", item.getMerk());
            properties.put("item_merchant_name", item.getVendorName());
            properties.put("item_id", item.getId());
            app.getAnalyticsTracker().trackStateMap("PRODUCT_DETAIL_ADD_TO_FAVORIT", state, properties);
        }
    }

    private String getUserIdentifier() {
        // Agent id from the settings store, or defaultCityName when no application object is
        // present.
        return (app == null) ? defaultCityName :
                app.getSettingsStore().getAgentId().get();
    }

    @Override
    public final void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public final void provideShippingCity(OnlineShopContract.CityCallback callback) {
        KudoShippingCity city = new KudoShippingCity();
        city.setCityName(cityName);
        city.setCityId(cityId);
        if (userAddress != null ) {
            city.setProvince(userAddress.getProvince());
        }
        callback.onCityPicked(city);
    }

    @Override
    public final void showVariants() {
        // Names and colors share the variant order; colors may be null when any variant lacks a
        // hex color, and showVariantPicker receives that null.
        String[] names = this.getVariantNames();
        int[] colors = this.getVariantColors();

        view.showVariantPicker(names, colors);
    }

    @Override
    public final void showSubVariants() {
        // Lists the sub-variants of the currently selected variant.
        String[] names = this.getSubVariantNames(selectedVariantIndex);
        view.showSubVariantPicker(names);
    }

    @Override
    public final void showDescription() {
        view.showDescription(item.getDescription());
    }

    @Override
    public final void shareItem() {
        view.shareItem(item);
    }

    @Override
    public final void removeFavourite() {
        FavoriteManager favoriteManager = FavoriteManager.getInstance();
        favoriteManager.removeFavorite(app, item.getVendorId(), item.getItemReferenceId(),
                getUserIdentifier());
        // analytics
        KudoCustomDimension kudoCustomDimension = new KudoCustomDimension(5,
                app.getSettingsStore().getAgentId().get());
        app.getAnalyticsTracker().sendEvent("favorite", "unfavorite",
                "ID : " + item.getItemReferenceId(), kudoCustomDimension);

    }

    @Override
    public final void syncFavourite() {
        if (favouriteAction == 1) {
            FavoriteManager favoriteManager = FavoriteManager.getInstance();
            favoriteManager.addFavorite(app, item.getVendorId(), item.getItemReferenceId(),
                    getUserIdentifier());
        } else if (favouriteAction == 2) {
            FavoriteManager favoriteManager = FavoriteManager.getInstance();
            favoriteManager.removeFavorite(app, item.getVendorId(), item.getItemReferenceId(),
                    getUserIdentifier());
        }
    }

    @Override
    public final void showSellerInfo() {
        view.openFavourites(item);
    }

    @Override
    public final boolean updateFavouriteStatus() {
        if (favouriteAction == 1) {
            item.setProductFavouriteStatus(true);
        } else if (favouriteAction == 2) {
            item.setProductFavouriteStatus(false);
        }
        return item.getProductFavouriteStatus();
    }

    /**
     * Names come back in list order, so an array index equals the sub-variant index used by
     * selectSubVariant.
     */
    private String[] getSubVariantNames(int variantIndex) {
        List<SubVariant> variants = item.getVariants().get(variantIndex).getSubVariants();
        String[] subVariantName = new String[variants.size()];
        int i = 0;
        for (SubVariant subVariant : variants) {
            subVariantName[i++] = subVariant.getName();
        }

        return subVariantName;
    }

    private String[] getVariantNames() {
        List<Variant> variants = item.getVariants();
        String[] variantNames = new String[variants.size()];
        int i = 0;
        for (Variant variant : variants) {
            variantNames[i++] = variant.getName();
        }

        return variantNames;
    }

    @Override
    public final void loadItem(String itemReferenceId) {
        detailLoaded = false;
        view.showMainProgress(true);
        view.showContentProgress(true);
        view.updateFavoriteProgress(true);

        // A null item, possible when none was passed and no deep link was parsed, has no id to
        // request.
        if (item == null) {
            view.showProductUnavailable();
            return;
        }

        repository.getItemDetail(item.getId(), itemReferenceId, itemCallback);
    }

    @Override
    public final void loadRelatedItems() {
        // Items without seller info have no seller to match, so no request is made and no page
        // progress is shown.
        if (item.getSellerInfo() == null) {
            return;
        }
        view.showPageProgress(true);
        SellerInfo sellerInfo = item.getSellerInfo();
        ProductFilter filter = new ProductFilter();
        filter.setPage(1);
        filter.setCount(6);
        filter.setVendorId(item.getVendorId());
        filter.setSellerId(sellerInfo.getId());
        // nextInt(99999) gives a session value from 0 to 99998, drawn fresh on each call.
        filter.setSession(String.valueOf(random.nextInt(99999)));
        filter.setType("");
        filter.setOrderBy("rand");

        repository.searchProducts(filter, relatedItemsCallback);
    }

    @Override
    public final void showItemInfo() {
        view.showSpecification(item);
    }

    @Override
    public final void selectVariant(int variantIndex) {
        view.setPrimaryText(getVariantNames()[variantIndex]);

        selectedVariantIndex = variantIndex;
        // colors for each variant html hex string
        int[] variantColors = this.getVariantColors();

        // Null colors, meaning no variants or a variant without a hex color, leave the button
        // colors unchanged.
        if (variantColors != null) {
            int color = variantColors[variantIndex];
            // pick black or white text from the perceived brightness of the color
            int rgb[] = new int[] { (color >> 16) & 0xFF, (color >> 8) & 0xFF, (color) & 0xFF };
            // Weighted brightness of 0.299R + 0.587G + 0.114B; for 0xFF3366, (255*299 + 51*587 +
            // 102*114) / 1000 = 117.81, below 128, so the text is white.
            double level = (rgb[0] * 299.0f + rgb[1] * 587.0f + rgb[2] * 114.0f) / 1000.0f;
            int textColor = level >= 128 ? Color.BLACK : Color.WHITE;

            view.setPrimaryButtonColors(color, textColor);
        }

        // select first stocked subvariant
        List<SubVariant> subVariants = item.getVariants().get(variantIndex).getSubVariants();
        List<Integer> quantities = new ArrayList<>();
        if (subVariants != null) {
            for (SubVariant subVariant : subVariants) {
                quantities.add(subVariant.getQuantity());
            }
        }
        // Advances until a positive quantity is found, never past the last index: quantities
        // [0,0,3] give 2, [0,0] give 1 (the last one), and a null or empty list gives 0.
        int visibleItem = 0;
        int size = quantities.size();
        for (int quantity : quantities) {
            if (quantity > 0) {
                break;
            }
            if (visibleItem + 1 < size) {
                visibleItem++;
            }
        }

        selectSubVariant(visibleItem);
    }

    @Override
    public final void selectSubVariant(int subVariantIndex) {
        view.setSecondaryText(getSubVariantNames(selectedVariantIndex)[subVariantIndex]);
        updateSelectedSubVariant(selectedVariantIndex, subVariantIndex);
    }

    /**
     * Records the chosen sub-variant and, only when its SKU differs from the one drawn, refreshes
     * stock, images and price.
     */
    private void updateSelectedSubVariant(int variantIndex, int subVariantIndex) {
        List<SubVariant> subVariants = item.getVariants().get(variantIndex).getSubVariants();
        // An index past the end is logged and the previous selection stays.
        if (subVariants.size() <= subVariantIndex) {
            CrashReporter.logError(new Throwable("Item has no subvariant : " + item.getId()));
            return;
        }
        this.selectedSubVariant = subVariants.get(subVariantIndex);
        // With the same SKU the stock, images and price on screen are already current; the
        // selection field was still reassigned above.
        if (this.selectedSubVariant.getSku().equals(this.selectedSku)) {
            return;
        }
        // update the stock text display
        updateStockView();

        // update image slider
        String[] images = this.selectedSubVariant.getImages();
        String productName = item.getName();
        view.showImages(images, productName);

        // update the price
        view.showPrice(selectedSubVariant.getPrice(), item);

        // set the current sku, we need this to avoid unnecessary price
        // update action
        this.selectedSku = this.selectedSubVariant.getSku();
    }

    /**
     * Buy is enabled only for positive stock, so stock 0 shows the count with buy disabled;
     * unknown stock hides the count and leaves the buy state as it was.
     */
    private void updateStockView() {
        int stock = this.selectedSubVariant.getQuantity();
        // -1 means the stock is unknown
        if (stock != -1) {
            view.setStockVisible(true);
            view.showStockCount(stock);
            view.setBuyEnabled(stock > 0);
        } else {
            view.setStockVisible(false);
        }
    }

    /**
     * One color per variant, taken from its first sub-variant's hex with a '#' prepended for
     * Color.parseColor, so 'FF0000' becomes red; returns null when there are no variants or any
     * first hex is empty, and uses white for a hex that fails to parse.
     */
    private int[] getVariantColors() {
        if (item.getVariants().size() > 0) {
            int i = 0;
            int[] colors = new int[item.getVariants().size()];
            for (Variant variant : item.getVariants()) {
                if (TextUtils.isEmpty(variant.getSubVariants().get(0).getColorHexa())) {
                    return null;
                }

                try {
                    colors[i] = Color.parseColor("#" + variant.getSubVariants().get(0).getColorHexa());
                } catch (IllegalArgumentException e) {
                    colors[i] = Color.WHITE;
                }

                ++i;
            }

            return colors;
        }

        return null;
    }

    @Override
    public final void addToCart() {
        view.trackAddToCart(item);
        // UI type 3 items go to package selection and need no selected sub-variant.
        if (item.getUiType() == 3) {
            view.openPackageSelection(item, referral);
            return;
        }

        if (this.selectedSubVariant == null) {
            view.showSnackbar(R.string.item_not_available);
            return;
        }

        // The name, reference id, thumbnail and wholesale changes below are made on this new
        // object, not on the item shown.
        OnlineShopItem clonedItem = new OnlineShopItem(item);
        // UI type 2 makes each sub-variant its own cart line: reference 'A1' with SKU 'S2' becomes
        // 'A1_S2', the name becomes 'Name - Variant (SubVariant)', and the first image, if any,
        // becomes the thumbnail.
        if (clonedItem.getUiType() == 2) {
            String referenceId = item.getItemReferenceId() + "_" + selectedSubVariant.getSku();
            clonedItem.setName(item.getName() + " - " + item.getVariants().get(selectedVariantIndex).getName() + " (" + selectedSubVariant.getName() + ")");

            clonedItem.setItemReferenceId(referenceId);
            if (!CollectionUtil.isNullOrEmpty(selectedSubVariant.getImages())) {
                String thumbnail = selectedSubVariant.getImages()[0];
                clonedItem.setThumbnailImage(thumbnail);
            }
        }
        int minQty = selectedSubVariant.getQuantityLimit().getMinimumQty();
        int maxQty = selectedSubVariant.getQuantityLimit().getMaximumQty();
        int currentQty = minQty; // default to minimum quantity;

        // Each exception from CartUtil.addToCart maps to its own message, three fixed strings and
        // two texts from the settings store; only on success is the cart-modified timestamp stored
        // and the cart opened.
        try {
            clonedItem.setWholesaleState(wholesaleState);
            CartUtil.addToCart(clonedItem, this.selectedSubVariant, minQty, currentQty, maxQty, referral);
            cart.getCartModifiedTimestamp().put(Long.valueOf(System.currentTimeMillis()));
            view.onCartClick();
        } catch (AuthException kudoMaxQtyReached) {
            view.showSnackbar(R.string.max_qty_reached_dialog_message);
        } catch (ParseException2 multiVendorOnCheckout) {
            view.showSnackbar(R.string.multi_vendor_add_to_cart_error);
        } catch (NetworkException unsupportedSkuRange) {
            view.showSnackbar(R.string.max_sku_exceeded_error);
        } catch (ApiException kudoSkuChanged) {
            view.showSnackbarText(app.getSettingsStore().getMessageDifferentCourier().get());
        } catch (ConfigException kudoItemRemoved) {
            view.showSnackbarText(app.getSettingsStore().getMessageDifferentSeller().get());
        }
    }

    @Override
    public final void setFavouriteAction(int action) {
        this.favouriteAction = action;
    }

    @Override
    public final boolean isDetailLoaded() {
        return detailLoaded;
    }

    @Override
    public final boolean isFavourite() {
        return item.getProductFavouriteStatus();
    }

    @Override
    public final boolean isOpenedFromLink() {
        return openedFromLink;
    }

    @Override
    public final void openSellerShop() {
        view.openSellerProducts(this.item);
    }

    /**
     * Turns a service error code into screen state: 7 shows the no-internet view, 2035 shows the
     * server message, and 5 or any other code shows product-not-available for deep links or a
     * generic error otherwise.
     */
    private synchronized void handleError(int errorCode, String errorMessage) {
        if (errorCode == 5) {
            if (openedFromLink) {
                view.showProductNotAvailable();
            } else {
                view.showGenericError();
            }
            view.updateFavoriteProgress(false);
            view.setFavoriteVisible(false, item.getProductFavouriteStatus());
        } else if (errorCode == 7) {
            view.showNoInternet();
            view.updateFavoriteProgress(false);
            view.setFavoriteVisible(false, item.getProductFavouriteStatus());
        } else {
            // 2035 returns early, leaving the favourite button and its progress as they are; every
            // other branch stops the progress and hides the button.
            if (errorCode == 2035) {
                view.showSnackbarText(errorMessage);
                return;
            } else {
                if (openedFromLink) {
                    view.showProductNotAvailable();
                } else {
                    view.showGenericError();
                }
            }
            view.updateFavoriteProgress(false);
            view.setFavoriteVisible(false, item.getProductFavouriteStatus());
        }
    }

    @Override
    public final void setWholesaleState(boolean wholesaleState) {
        this.wholesaleState = wholesaleState;
    }


    @Override
    public final void setWholesaleEnabled(boolean wholesaleEnabled) {
        this.wholesaleVisible = wholesaleEnabled;
    }

    @Override
    public final void toggleWholesale () {
        wholesaleState = !wholesaleState;
        item.setWholesaleState(wholesaleState);
        view.onWholesaleToggle(item);
    }

    @Override
    public final void setUserAddress(WalletAddressEntity userAddress) {
        this.userAddress = userAddress;
    }

    @Override
    public final void refreshShippingCity() {
        if (userAddress != null) {
            requestServiceAbility(userAddress.getCity().getCityId(),
                    item.getItemReferenceId(), item.getVendorId());
        } else {
            loadUserCity();
        }
    }

    private void loadUserCity() {
        // A profile city id of 0 means there is none, so no request is made and the shipping
        // widget is left as it is.
        userProfileLoader.getUser(new UserDataSource.UserCallback() {

            @Override
            public void onSuccess(User user) {
                if (user.getCityId() != 0) {
                    requestServiceAbility(user.getCityId(), item.getItemReferenceId(), item.getVendorId());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                view.showShippingError();
            }
        });
    }

    private void requestServiceAbility(int cityId, String itemRefId, int vendorId) {
        // The result arrives in serviceAbilityCallback.
        repository.checkServiceAbility(cityId, itemRefId, vendorId, serviceAbilityCallback);
    }

    @Override
    public final void unregisterVariableListeners() {
        if (!variableCallbacks.isEmpty()) {
            for (VariablesChangedCallback callback : variableCallbacks) {
                Leanplum.removeVariablesChangedAndNoDownloadsPendingHandler(callback);
            }
            variableCallbacks.clear();
        }
    }

    /**
     * Fills relatedItems from the seller search and hands the list to the view when anything is
     * left.
     */
    private ProductService.ServiceCallback<List<OnlineShopItem>> relatedItemsCallback = new
            ProductService.ServiceCallback<List<OnlineShopItem>>() {
                @Override
                public void onSuccess(List<OnlineShopItem> items) {
                    view.showPageProgress(false);

                    relatedItems.clear();
                    // Skips the product being shown and caps the list at five; six results that
                    // include the current item leave five.
                    for (OnlineShopItem relatedItem : items) {
                        if (relatedItem.getId() == item.getId()) {
                            continue;
                        }

                        if (relatedItems.size() < 5) {
                            relatedItems.add(relatedItem);
                        }
                    }

                    // With nothing left the view gets no update, and page progress is already
                    // hidden.
                    if (relatedItems.size() == 0) {
                        return;
                    }

                    view.showEmptyState();
                    view.setRelatedItems(relatedItems);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    handleError(errorCode, errorMessage);
                }
            };

    /**
     * Takes the loaded item as the presenter's item and renders price, wholesale, content, vendor,
     * shipping and sold-count state from it.
     */
    private ProductService.ServiceCallback<OnlineShopItem> itemCallback = new ProductService.ServiceCallback<OnlineShopItem>() {
        @Override
        public void onSuccess(OnlineShopItem response) {
            item = response;
            // The fresh item takes the presenter's wholesale state, so the user's toggle survives
            // a reload.
            item.setWholesaleState(wholesaleState);
            if (openedFromLink) {
                view.showCommission(item);
            }
            detailLoaded = true;
            view.showProductDetail(item);
            view.showProductInfo(item);
            if (item.getWholesale() != 0) {
                view.showWholesaleSchemes(item.getWholesaleScheme(), item);
            }

            //Set initial price details
            if (item.getWholesale() != 0 && item.isWholesaleState()) {
                view.showWholesalePrice(item);
                view.hideCommission();

            } else {
                view.showRetailPrice(item);
                view.showProductInfo(item);
                view.hideWholesaleSchemes();
            }

            //Set initial wholesale toggle state
            if(item.getWholesale() == 1 || item.getWholesale() == 2) {
                view.showWholesaleToggle(true);
                view.setWholesaleState(item.isWholesaleState());

                if(item.isWholesaleState()) {
                    view.showWholesalePrice(item);
                } else {
                    view.showRetailPrice(item);
                }
            } else {
                view.showWholesaleToggle(false);
            }

            if(wholesaleVisible){
                view.hideContent();
            } else {
                view.showContent(item);
            }
            view.showCartFab();

            // For a hidden vendor the product still renders, but buy and favourite are hidden and
            // an error snackbar is shown.
            if (item.isVendorHide()) {
                view.setBuyVisible(false);
                view.setFavoriteVisible(false, item.getProductFavouriteStatus());
                view.showGenericErrorSnackbar();
            }

            // init free shipping state
            if (response.getFreeShipping() == 1) {
                view.showShipping();
            } else {
                view.hideShipping();
            }

            //If service ability is enabled show shipping widget
            if (response.getServiceAbility() == 1) {
                view.showShippingProgress();
                //get service ability result
                //check if city id is available else load user default city from profile
                if (cityId != 0) {
                    requestServiceAbility(cityId, item.getItemReferenceId(),
                            item.getVendorId());
                } else {
                    loadUserCity();
                }
            } else {
                //Show default shipping widget
                view.hideShippingProgress();
            }

            // check if item is coming from trusted seller
            view.setFreeShippingVisible(response.getTrustedSeller() > 0);
            // A sold count of 0 is still shown; only negative counts hide it.
            view.setSoldVisible(item.getSoldCount() >= 0);
            view.showSoldCount(item.getSoldCount());
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            handleError(errorCode, errorMessage);
        }
    };

    /**
     * Shows the resolved city, saves it for provideShippingCity and sets the no-service and
     * free-shipping state.
     */
    private ProductService.ServiceCallback<ServiceAbilityResponse> serviceAbilityCallback = new
            ProductService.ServiceCallback<ServiceAbilityResponse>() {
                @Override
                public void onSuccess(ServiceAbilityResponse response) {
                    //Set result to shipping widget
                    view.showShippingCity(response.getCityName());
                    // Stored so provideShippingCity later returns the city the server resolved.
                    cityName = response.getCityName();
                    cityId = response.getCityId();
                    //if the city serviceability is not supported, show the no service popup banner
                    view.setStockState(!(response.getServiceAbility() == 1));
                    // Both branches pass the minimum purchase; only the flag differs.
                    if (response.getFreeShipping() == 1) {
                        view.showFreeShipping(true, response.getFreeShippingMinimumPurchase());
                    } else {
                        view.showFreeShipping(false, response.getFreeShippingMinimumPurchase());
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // The shipping widget shows its error first, then the general handler also
                    // updates the main screen.
                    view.showShippingError();
                    handleError(errorCode, errorMessage);
                }
            };
}
