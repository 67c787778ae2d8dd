package kudo.mobile.app.common.image;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Listener for image loading process. Consider ImageLoadingListenerAdapter for
 * situations when need implement only some methods.
 */
public interface ImageLoadingListener {

    /**
     * Is called when image loading task was started
     *
     * @param view View for which image displaying task was started
     */
    void onLoadingStarted(View view);

    /**
     * Is called when an image is loaded successfully
     *
     * @param view View for which the image was loaded
     * @param image loaded {@link Bitmap}
     */
    void onLoadingComplete(View view, Bitmap image);

    /**
     * Is called when an error was occurred during image loading
     *
     * @param imageUri Image URI
     * @param view View for which loading has been failed
     */
    void onLoadingFailed(String imageUri, View view);
}
