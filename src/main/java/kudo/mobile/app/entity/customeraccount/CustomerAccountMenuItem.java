/*
 * A menu entry pairing an image resource id with a description. The @Parcel annotation lets
 * CustomerAccountMenuItem$$Parcelable copy both fields, which are package-private so that class
 * can read and set them directly.
 */
package kudo.mobile.app.entity.customeraccount;

import org.parceler.Parcel;

@Parcel public class CustomerAccountMenuItem
{
    String mDesc;
    int    mResImage;

    /**
     * CustomerAccountMenuItem$$Parcelable.read creates items through this constructor before
     * filling their fields.
     */
    public CustomerAccountMenuItem() {
        // NON-ARGS, DO NOTHING
    }

    public CustomerAccountMenuItem(final int resImage, final String desc) {
        mResImage = resImage;
        mDesc = desc;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(final String desc) {
        mDesc = desc;
    }

    public int getResImage() {
        return mResImage;
    }

    public void setResImage(final int resImage) {
        mResImage = resImage;
    }
}
