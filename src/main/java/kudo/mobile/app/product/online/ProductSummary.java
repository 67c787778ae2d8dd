/*
 * Captures an OnlineShopItem's display fields at construction into a standalone object whose
 * getters read only these copies, with id the one field that can be set later. It also derives a
 * whole-number discount percentage from the two prices.
 */
package kudo.mobile.app.product.online;

import kudo.mobile.app.entity.onlineshop.OnlineShopItem;

/**
 * object to summarize the item info, i.e for rendering in a list
 *
 */
public final class ProductSummary {
    private int id;
    private String name;
    private String brand;
    private String vendorRating;
    private double originalPrice;
    private double wholesaleStartingPrice;
    private boolean wholesaleState;
    private double price;
    private double wholesalePriceSaving;
    private String thumbnailImage;
    /**
     * Wholesale, trusted-seller, free-shipping and best-seller flags keep the entry's raw integer
     * values.
     */
    private int wholesale;
    private int trustedSeller;
    private int freeShipping;
    private String originCity;
    private int bestSeller;
    private double commissionDetails;
    private String itemReferenceId;
    private int vendorId;
    private String sellerName;

    /**
     * Copies each value once; later changes to the entry are not reflected here.
     */
    public ProductSummary(OnlineShopItem entry) {
        this.id = entry.getId();
        this.name = entry.getName();
        this.brand = entry.getBrand();
        this.vendorRating = entry.getVendorRating();
        this.originalPrice = entry.getOriginalPrice();
        this.wholesaleState = entry.isWholesaleState();
        this.price = entry.getPrice();
        this.wholesalePriceSaving = entry.getWholesalePriceSaving();
        this.wholesaleStartingPrice = entry.getWholesaleStartingPrice();
        this.thumbnailImage = entry.getThumbnailImage();
        this.wholesale = entry.getWholesale();
        this.trustedSeller = entry.getTrustedSeller();
        this.freeShipping = entry.getFreeShipping();
        this.originCity = entry.getOriginCity();
        this.bestSeller = entry.getBestSeller();
        this.commissionDetails = entry.getCommissionDetails();
        this.itemReferenceId = entry.getItemReferenceId();
        this.vendorId = entry.getVendorId();
        this.sellerName = entry.getSellerName();
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final String getBrand() {
        return brand;
    }

    public final String getVendorRating() {
        return vendorRating;
    }

    public final double getOriginalPrice() {
        return originalPrice;
    }

    public final boolean isWholesaleState() {
        return wholesaleState;
    }

    public final double getPrice() {
        return price;
    }

    public final double getWholesalePriceSaving() {
        return wholesalePriceSaving;
    }

    public final double getWholesaleStartingPrice() {
        return wholesaleStartingPrice;
    }

    /**
     * Integer percent off the original price, truncated toward zero: price 75 with original 100
     * gives 25, and price 66.5 gives 33 from 33.5. Returns 0 when there is no reduction, including
     * equal prices or a price above the original.
     */
    public final int getDiscountPercent() {
        if (originalPrice > price) {
            double discount = 100.0 - price / originalPrice * 100.0;
            return (int) discount;
        }

        return 0;
    }

    public final String getThumbnailImage() {
        return thumbnailImage;
    }

    public final int getWholesale() {
        return wholesale;
    }

    /**
     * Returns the raw trusted-seller value as an int, not a boolean.
     */
    public final int isTrustedSeller() {
        return trustedSeller;
    }

    public final int getFreeShipping() {
        return freeShipping;
    }

    public final String getOriginCity() {
        return originCity;
    }

    public final int getBestSeller() {
        return bestSeller;
    }

    public final double getCommissionDetails() {
        return commissionDetails;
    }

    public final String getItemReferenceId() {
        return itemReferenceId;
    }

    public final int getVendorId() {
        return vendorId;
    }

    public final String getSellerName() {
        return sellerName;
    }
}
