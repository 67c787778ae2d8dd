/*
 * Holds one menu entry: a title, an int image value and a Runnable. All three are set once in the
 * constructor and are only read back through the getters.
 */
package kudo.mobile.sdk.phantom.entity;

/**
 * Bean ActionMenuItem.
 */
public class ActionMenuItem {
    private String mTitle;
    private int mActionImage;
    /**
     * Nothing in this class runs the Runnable; callers fetch it with getActionRunnable and run it
     * themselves.
     */
    private Runnable mActionRunnable;

    public ActionMenuItem(final String title, final int actionImage,
                          final Runnable actionRunnable) {
        this.mTitle = title;
        this.mActionImage = actionImage;
        this.mActionRunnable = actionRunnable;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public int getActionImage() {
        return this.mActionImage;
    }

    public Runnable getActionRunnable() {
        return this.mActionRunnable;
    }
}
