/*
 * Renders finance services as grid tiles, each with an icon loaded through the image loader and a
 * title, and reports taps to a callback. The activity creates the adapter with a listener and
 * replaces its contents through setServices whenever new data arrives. onCreateViewHolder inflates
 * a tile, and bind fills it from the adapter-owned list at the given position. All icons share one
 * set of display options: a placeholder for the loading, failed and empty states, memory and disk
 * caching, and the 16-bit RGB_565 bitmap format.
 */
package kudo.mobile.app.finance.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.finance.BindingIds;
import kudo.mobile.app.finance.entity.Service;

public final class FinanceMenuAdapter extends RecyclerView.Adapter {
  /**
   * Created empty in the constructor and never reassigned, so getItemCount returns 0 until
   * setServices is called.
   */
  private List<Service> services;
  private Context context;
  private DisplayOptions imageOptions;
  private OnItemClickListener itemClickListener;

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // The cast holds because onCreateViewHolder only creates ServiceViewHolder instances.
    ServiceViewHolder serviceViewHolder = (ServiceViewHolder) viewHolder;
    serviceViewHolder.bind(position);
  }

  public FinanceMenuAdapter(Context context, OnItemClickListener itemClickListener) {
    this.context = context;
    this.itemClickListener = itemClickListener;

    // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, halving icon memory.
    imageOptions = new DisplayOptions.Builder().setCacheInMemory(true)
        .setScaleType(ImageScaleType.IN_SAMPLE_INT)
        .setLoadingResId(BindingIds.Drawables.ic_finance_placeholder)
        .setFailResId(BindingIds.Drawables.ic_finance_placeholder)
        .setEmptyResId(BindingIds.Drawables.ic_finance_placeholder)
        .setBitmapConfig(Bitmap.Config.RGB_565)
        .setCacheOnDisk(true)
        .build();
    this.services = new ArrayList<>();
  }

  @Override
  public final int getItemCount() {
    return services.size();
  }

  public final void setServices(List<Service> services) {
    // The caller's list is copied rather than kept, so later changes to it do not reach the
    // adapter; a null argument throws from addAll after the old items are already cleared.
    this.services.clear();
    this.services.addAll(services);
    // Signals a full refresh because the whole list was replaced.
    notifyDataSetChanged();
  }

  public final class ServiceViewHolder extends RecyclerView.ViewHolder {
    private ImageView icon;
    private TextView title;
    private View itemView;

    /**
     * Private, so instances only come from onCreateViewHolder.
     */
    private ServiceViewHolder(View itemView) {
      super(itemView);
      this.icon = (ImageView) itemView.findViewById(BindingIds.Ids.service_image);
      this.title = (TextView) itemView.findViewById(BindingIds.Ids.service_title);
      this.itemView = itemView;
    }

    final void bind(int position) {
      Service service = services.get(position);
      ImageLoader.loadImage(service.getImage(), this.icon, imageOptions);
      this.title.setText(service.getTitle());

      // The service is stored on the tag so the listener reads the item bound at click time; when
      // a view is recycled, bind replaces both the tag and the listener.
      itemView.setTag(service);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          Service tag = (Service) view.getTag();
          itemClickListener.onItemClicked(tag.getTitle(), tag.getUrl());
        }
      });
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    // attachToRoot is false because RecyclerView attaches the view itself, while passing the
    // parent lets the item's layout params resolve.
    View itemView =
        LayoutInflater.from(context).inflate(BindingIds.LayoutIds.item_finance_service, parent, false);
    return new ServiceViewHolder(itemView);
  }

  public interface OnItemClickListener {

    void onItemClicked(String title, String url);
  }
}
