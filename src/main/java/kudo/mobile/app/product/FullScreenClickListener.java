/*
 * Click handler that opens the full-screen image activity from the fragment's current fields: its
 * URL array, its position as the selected page and its name, with image saving turned on.
 */
package kudo.mobile.app.product;

import android.view.View;

import kudo.mobile.app.base.FullScreenImageActivity_;

final class FullScreenClickListener implements View.OnClickListener {

    private final BaseImageFragment fragment;

    FullScreenClickListener(final BaseImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        FullScreenImageActivity_.intent(fragment.getContext())
                .imageUrls(fragment.imageUrls)
                .selectedPage(fragment.position)
                .name(fragment.name)
                .enableSaveImageFeature().start();
    }
}
