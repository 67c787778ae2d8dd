/*
 * Binds an image field item to a button layout, either loading its remote image into the icon view
 * or, when only a value exists without an image URL, asking the listener to pick from the gallery.
 * Display options are built once per holder and reused on every bind.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing.detail;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import java.util.Map;

import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.databinding.FieldButtonBinding;
import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;
import kudo.mobile.sdk.dss.util.ImageLoader;
import kudo.mobile.sdk.dss.util.display.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;

public final class ImageFieldViewModel extends FieldViewHolder<FieldButtonBinding> {

  FieldActionListener callback;
  DisplayOptions imageOptions;

  public ImageFieldViewModel(FieldButtonBinding binding, MutableLiveData<Map<String,
      String>> fieldsHashMap, FieldActionListener callback) {
    super(binding, fieldsHashMap);
    this.callback = callback;

    // Memory-only caching with center crop; the error drawable is a vector resolved against the
    // root view's theme.
    this.imageOptions = new DisplayOptions.Builder().cacheInMemory()
        .disableCacheOnDisk()
        .crossFade()
        .scaleType(ImageScaleType.CENTER_CROP)
        .error(android.support.graphics.drawable.VectorDrawableCompat.create(binding.getRoot().getResources(),
            DssResources.Drawables.ic_image_error, binding.getRoot().getContext().getTheme()))
        .build();
  }

  @Override public final void bind(final FieldItem field) {
    super.bind(field);

    binding.setActionListener(callback);
    binding.setFieldItem(field);
    binding.notifyChange();

    // A value with no image URL triggers the gallery callback instead of a load; in every other
    // case the URL is loaded, even when it is empty.
    if (TextUtils.isEmpty(field.getRealS3ImageUrl()) && !TextUtils.isEmpty(field.getValue())) {
      callback.onGalleryRequested(field);
    } else {
      ImageLoader.load(field.getRealS3ImageUrl(), binding.iconView, imageOptions);
    }
  }
}
