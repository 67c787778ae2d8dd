/*
 * Holds the state for a full-screen, zoomable product image: the image address, the bound image
 * view and progress bar, and whether the last load finished. loadImage starts an asynchronous
 * load. Its callbacks hide the progress bar and record success in loaded, and onImageClicked
 * reports that flag to the registered listener. The views must be bound before loadImage runs,
 * because both callbacks touch progressBar directly.
 */
package kudo.mobile.app.base;

import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ProgressBar;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageLoadingListenerAdapter;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.ui.TouchImageView;

public class FullscreenImageBase extends BaseKudoFragment {

    /**
     * Address handed to the image loader. nameProduct and position are stored next to it but are
     * not read in this class.
     */
    String imageUrl;
    String nameProduct;
    int position;

    TouchImageView image;
    ProgressBar progressBar;

    /**
     * True only after the current load has completed, and reset at the start of each loadImage
     * call.
     */
    private boolean loaded;

    public interface OnImageClickListener {
        void onImageClick(boolean isLoaded);
    }

    OnImageClickListener listener;

    public final void loadImage() {
        // RGB_565 uses two bytes per pixel and has no alpha. The bitmap is kept in the memory
        // cache only and never on disk.
        DisplayOptions options = new DisplayOptions.Builder().setResetViewBeforeLoading()
                .setCacheOnDisk(false)
                .setCacheInMemory(true)
                .setScaleType(ImageScaleType.FIT)
                .setLoadingResId(R.drawable.ic_placeholder_grey)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Cleared before the request so that a tap during loading reports false rather than an
        // earlier success.
        loaded = false;
        ImageLoader.loadImageWithOptionsAndCallback(imageUrl, image, options,
                new ImageLoadingListenerAdapter() {
                    @Override
                    public void onLoadingFailed(final String imageUri, final View view) {
                        // On failure the progress bar is hidden, and loaded
                        // stays false.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(final View view, final Bitmap bitmap) {
                        progressBar.setVisibility(View.GONE);
                        loaded = true;
                    }
                });
    }

    /**
     * Shows the message in a snackbar over this fragment's view; length is a Snackbar length. With
     * no view the message is dropped.
     */
    public void showMessage(String message, int length) {
        if (getView() != null) {
            Snackbar.make(getView(), message, length).show();
        }
    }

    /**
     * Without a listener the tap is ignored.
     */
    final void onImageClicked() {
        if (listener != null) {
            listener.onImageClick(loaded);
        }
    }
}
