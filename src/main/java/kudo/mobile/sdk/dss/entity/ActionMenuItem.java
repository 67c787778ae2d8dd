/*
 * Holds one menu entry made of a title, an int image reference and a Runnable action, all set once
 * in the constructor and only read back afterwards.
 */
package kudo.mobile.sdk.dss.entity;

public class ActionMenuItem {
    private String mTitle;
    private int mActionImage;
    private Runnable mActionRunnable;

    public ActionMenuItem(String title, int actionImage, Runnable runnable) {
        mTitle = title;
        mActionImage = actionImage;
        mActionRunnable = runnable;
    }


    public String getTitle() {
        return mTitle;
    }

    public int getActionImage() {
        return mActionImage;
    }

    public Runnable getActionRunnable() {
        return mActionRunnable;
    }

}
