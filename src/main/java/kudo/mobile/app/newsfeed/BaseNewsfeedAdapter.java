/*
 * Base for newsfeed RecyclerView adapters: the constructor sets up the context, click listener,
 * account store and row inflater once, and subclasses share one set of image-loading options.
 * Outside code sets a loading flag through setLoading, and subclasses read it through isLoading.
 */
package kudo.mobile.app.newsfeed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageProcessorKey;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.prefs.KudoDatabaseHelper;

public abstract class BaseNewsfeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private boolean loading;
  private LayoutInflater layoutInflater;
  protected Context context;
  protected View.OnClickListener onClickListener;
  /**
   * Shared by every row. The view is reset before each load and bitmaps are cached in memory only,
   * not on disk. One grey placeholder covers loading, failure and an empty source. RGB_565 uses
   * two bytes per pixel and has no alpha.
   */
  protected DisplayOptions imageOptions =
      new DisplayOptions.Builder().setResetViewBeforeLoading().setCacheOnDisk(false)
          .setScaleType(ImageScaleType.DEFAULT)
          .setPostProcessor(new ImageProcessorKey(500))
          .setCacheInMemory(true).setFailResId(R.drawable.ic_placeholder_mpb_grey)
          .setEmptyResId(R.drawable.ic_placeholder_mpb_grey)
          .setLoadingResId(R.drawable.ic_placeholder_mpb_grey)
          .setBitmapConfig(Bitmap.Config.RGB_565).build();
  protected KudoDatabaseHelper component;

  protected BaseNewsfeedAdapter(Context context, View.OnClickListener onClickListener) {
    this.context = context;
    this.onClickListener = onClickListener;

    component = KudoMobileApplication_.getInstance().getAccountStore();
    layoutInflater = LayoutInflater.from(context);
  }

  protected final View inflateItem(int layout, ViewGroup parent) {
    // attachToRoot is false because RecyclerView attaches item views itself.
    return layoutInflater.inflate(layout, parent, false);
  }

  public final void setLoading(boolean loading) {
    this.loading = loading;
  }

  protected final boolean isLoading() {
    return loading;
  }
}
