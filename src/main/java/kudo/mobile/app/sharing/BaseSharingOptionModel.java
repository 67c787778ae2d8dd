/*
 * Carries one sharing choice through a Parcel. The Parcel constructor reads the four fields back
 * in the same order that writeToParcel writes them, and CREATOR is what Android calls to rebuild
 * the object or an array of it.
 */
package kudo.mobile.app.sharing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sharing choice: type is the ordinal of the top-level SharingTarget it belongs to, id the
 * ordinal of the SharingTarget it shares to, shown with an icon and a title.
 */
public class BaseSharingOptionModel implements Parcelable {

    public static final Creator<BaseSharingOptionModel> CREATOR =
            new Creator<BaseSharingOptionModel>() {
        @Override
        public BaseSharingOptionModel createFromParcel(Parcel in) {
            return new BaseSharingOptionModel(in);
        }

        @Override
        public BaseSharingOptionModel[] newArray(int size) {
            return new BaseSharingOptionModel[size];
        }
    };

    private final int type;
    private final int id;
    private final int iconResId;
    private final String title;

    public BaseSharingOptionModel(int type, int id, int iconResId, String title) {
        this.type = type;
        this.id = id;
        this.iconResId = iconResId;
        this.title = title;
    }

    /**
     * Reads the fields in writeToParcel's order: type, id, icon, then title. Changing one order
     * without the other shifts every value into the wrong field.
     */
    protected BaseSharingOptionModel(Parcel in) {
        type = in.readInt();
        id = in.readInt();
        iconResId = in.readInt();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so there are no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeInt(iconResId);
        dest.writeString(title);
    }

    public final int getType() {
        return type;
    }

    public final int getId() {
        return id;
    }

    public final int getIconResId() {
        return iconResId;
    }

    public final String getTitle() {
        return title;
    }
}
