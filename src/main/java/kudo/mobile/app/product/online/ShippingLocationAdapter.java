/*
 * Shows a RecyclerView of provinces or cities taken from a mixed Object list, one name per row.
 * The view type marks each row as a city or a province, and city rows hide the arrow icon. A click
 * passes the row's adapter position to ItemClickListener; the context is held weakly and used only
 * to inflate rows.
 */
package kudo.mobile.app.product.online;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;
import kudo.mobile.app.ui.KudoTextView;

final class ShippingLocationAdapter
    extends RecyclerView.Adapter<ShippingLocationAdapter.ShippingLocationViewHolder> {
  private ItemClickListener itemClickListener;
  /**
   * Held weakly so the adapter does not keep the context alive.
   */
  private WeakReference<Context> contextRef;
  private List<Object> items = new ArrayList<>();

  public ShippingLocationAdapter(ItemClickListener listener, Context context) {
    itemClickListener = listener;
    contextRef = new WeakReference<>(context);
  }

  public void setItems(List<Object> items) {
    // Keeps the caller's list by reference and does not notify observers of the change.
    this.items = items;
  }

  @Override
  public int getItemViewType(int position) {
    // Any item that is not a city is treated as a province: a city gives 0, anything else gives 1.
    Object item = items.get(position);
    if (item instanceof KudoShippingCity) {
      return ViewType.TYPE_CITY - 1;
    } else {
      return ViewType.TYPE_PROVINCE - 1;
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public ShippingLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = contextRef.get();
    View itemView = LayoutInflater.from(context)
        .inflate(R.layout.list_item_service_ability, parent, false);
    return new ShippingLocationViewHolder(itemView, itemClickListener, viewType);
  }

  @Override
  public void onBindViewHolder(ShippingLocationViewHolder holder, int position) {
    Object item = items.get(position);
    if (item instanceof KudoShippingCity) {
      holder.bindCity((KudoShippingCity) item);
    } else {
      // The cast throws for an item that is neither a city nor a province.
      KudoShippingProvince province = (KudoShippingProvince) item;
      holder.bindProvince(province);
    }
  }

  // Values start at 1; the view type is the value minus one.
  @interface ViewType {
    int TYPE_CITY = 1;
    int TYPE_PROVINCE = 2;
  }

  public interface ItemClickListener {
    void onItemClick(View v, int position);
  }

  public final class ShippingLocationViewHolder extends RecyclerView.ViewHolder {
    private KudoTextView nameView;

    public ShippingLocationViewHolder(View itemView,
        final ItemClickListener listener, int viewType) {
      super(itemView);

      nameView = itemView.findViewById(R.id.list_item_service_ability_name_tv);
      View arrow = itemView.findViewById(R.id.list_item_service_ability_arrow_iv);

      itemView.setOnClickListener(v -> onItemClicked(listener, v));

      // Type 0 (a city) hides the arrow, which marks that a province row leads to its cities.
      if (viewType == ViewType.TYPE_CITY - 1) {
        arrow.setVisibility(View.GONE);
      }
    }

    private void onItemClicked(ItemClickListener listener, View view) {
      // The listener given here is the adapter's own itemClickListener, passed in by
      // onCreateViewHolder.
      if (itemClickListener != null) {
        int position = getAdapterPosition();
        // A click that arrives while the row has no adapter position, as during layout changes, is
        // ignored.
        if (position != RecyclerView.NO_POSITION) {
          listener.onItemClick(view, position);
        }
      }
    }

    public void bindProvince(KudoShippingProvince province) {
      nameView.setText(province.getProvinceName());
    }

    public void bindCity(KudoShippingCity city) {
      nameView.setText(city.getCityName());
    }
  }
}
