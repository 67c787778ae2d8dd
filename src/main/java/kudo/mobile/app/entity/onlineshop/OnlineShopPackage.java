/*
 * Holds one purchase choice: a variant and sub-variant fixed at construction, plus a venue and
 * quantity that callers set later. Nothing initializes the last two, so the venue is null and the
 * quantity is 0 until their setters run.
 */
package kudo.mobile.app.entity.onlineshop;

public class OnlineShopPackage {

    private Variant mVariant;
    private SubVariant mSubVariant;
    private Venue mSelectedVenue;
    private int mSelectedQuantity;

    public OnlineShopPackage(Variant variant, SubVariant subVariant) {
        mVariant = variant;
        mSubVariant = subVariant;
    }

    public int getSelectedQuantity() {
        return mSelectedQuantity;
    }

    public void setSelectedQuantity(int quantity) {
        mSelectedQuantity = quantity;
    }

    public Venue getSelectedVenue() {
        return mSelectedVenue;
    }

    public void setSelectedVenue(Venue venue) {
        mSelectedVenue = venue;
    }

    public SubVariant getSubVariant() {
        return mSubVariant;
    }

    public Variant getVariant() {
        return mVariant;
    }
}
