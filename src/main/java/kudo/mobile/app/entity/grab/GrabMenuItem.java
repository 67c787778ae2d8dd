package kudo.mobile.app.entity.grab;

/**
 * One entry of the Grab driver menu: its id (the adapter keeps it as the item view's tag), title
 * and icon drawable.
 */
public class GrabMenuItem {

    private final int mId;

    private final String mTitle;

    private final int mImage;

    public GrabMenuItem(int id, String title, int image) {
        mId = id;
        mTitle = title;
        mImage = image;
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * The icon's drawable resource.
     */
    public int getImage() {
        return mImage;
    }
}
