/*
 * Image-load callback that hides the owning fragment's progress bar on start, on completion and on
 * failure alike. It reads the bar from the fragment's field at callback time, so that view must
 * already be bound when a load is issued.
 */
package kudo.mobile.app.product;

import android.graphics.Bitmap;
import android.view.View;

import kudo.mobile.app.common.image.ImageLoadingListenerAdapter;

final class ImageLoadingListener extends ImageLoadingListenerAdapter {

    private final BaseImageFragment fragment;

    ImageLoadingListener(final BaseImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingFailed(final String imageUri, final View view) {
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(final View view, final Bitmap bitmap) {
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(final View view) {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
