package kudo.mobile.app.common.image;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Simple implementation of ImageLoadingListener. Consider using this class only
 * if you need to override only some of three methods.
 */
public class ImageLoadingListenerAdapter implements ImageLoadingListener {

    /**
     * All three callbacks do nothing. A subclass overrides only the events it needs.
     */
    @Override
    public void onLoadingStarted(View imageView) {

    }

    @Override
    public void onLoadingComplete(View imageView, Bitmap image) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view) {

    }

}
