/*
 * Shared image-page state: index into the URL array, the array, a name, and the image and progress
 * views.
 */
package kudo.mobile.app.product;

import android.widget.ImageView;
import android.widget.ProgressBar;

import kudo.mobile.app.base.BaseKudoFragment;

public class BaseImageFragment extends BaseKudoFragment {

    int position;

    String[] imageUrls;

    String name;

    ImageView imageView;
    ProgressBar progressBar;
}
