/*
 * Plain holder for five strings with getters and setters, marked with Parceler's @Parcel so
 * PlaceOrderPulsa$$Parcelable can move it through a Parcel.
 */
package kudo.mobile.app.product.pulsa.entity;

import org.parceler.Parcel;

@Parcel
public class PlaceOrderPulsa {
    /**
     * The fields are package-private, so PlaceOrderPulsa$$Parcelable, in the same package, reads
     * and writes them directly and bypasses the setters. Its read also relies on the implicit
     * no-argument constructor.
     */
    String mCreatedAt;
    String mExpiryDate;
    String mImageOperator;
    String mReference;
    String mStatus;

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public String getExpiryDate() {
        return mExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        mExpiryDate = expiryDate;
    }

    public String getImageOperator() {
        return mImageOperator;
    }

    public void setImageOperator(String imageOperator) {
        mImageOperator = imageOperator;
    }

    public String getReference() {
        return mReference;
    }

    public void setReference(String reference) {
        mReference = reference;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

}
