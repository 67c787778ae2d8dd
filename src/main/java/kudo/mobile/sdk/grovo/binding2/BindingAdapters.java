/*
 * Data-binding adapters for layout XML. visibleGone switches a view between VISIBLE and GONE,
 * loadImage hands non-empty URLs to ImageLoader, selectedValue selects the spinner row whose item
 * id equals a bound int, and containerImage shows or hides a view depending on whether an image
 * URL is empty.
 */
package kudo.mobile.sdk.grovo.binding2;

import android.databinding.BindingAdapter;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import kudo.mobile.sdk.grovo.entity.NamedItem;
import kudo.mobile.sdk.grovo.entity.OptionItem;
import kudo.mobile.sdk.grovo.entity.RegionItem;
import kudo.mobile.sdk.grovo.util.ImageLoader;

public final class BindingAdapters {

    @BindingAdapter("visibleGone")
    public static void setVisibleOrGone(View view, boolean condition) {
        view.setVisibility(condition ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("loadImage")
    public static void loadImage(ImageView view, String imageUrl) {
        // A null or empty URL leaves the view showing whatever image it already had.
        if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImageDefault(imageUrl, view);
        }
    }

    /**
     * Items that are not RegionItem, NamedItem or OptionItem are skipped. The loop does not stop
     * at a match, so if several rows share the id the last one stays selected. Nothing is selected
     * if the binding runs before an adapter is attached.
     */
    @BindingAdapter("selectedValue")
    public static <T> void setSelectedValue(AppCompatSpinner spinner, int value) {
        @SuppressWarnings("unchecked") ArrayAdapter<T> adapter = (ArrayAdapter<T>) spinner.getAdapter();

        if (adapter == null) {
            return;
        }

        for (int x = 0; x < adapter.getCount(); x++) {
            T item = adapter.getItem(x);
            if (item instanceof RegionItem) {
                if (value == ((RegionItem) item).getId())
                    spinner.setSelection(x, true);
            } else if (item instanceof NamedItem) {
                if (value == ((NamedItem) item).getId())
                    spinner.setSelection(x, true);
            } else if (item instanceof OptionItem) {
                if (value == ((OptionItem) item).getId())
                    spinner.setSelection(x, true);
            }
        }
    }

    @BindingAdapter("containerImage")
    public static void setContainerImage(View view, String imageUrl) {
        // A null URL leaves visibility unchanged, an empty one hides the view, and any other value
        // shows it.
        if (imageUrl == null) {
            return;
        }

        if (imageUrl.equalsIgnoreCase("")) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
