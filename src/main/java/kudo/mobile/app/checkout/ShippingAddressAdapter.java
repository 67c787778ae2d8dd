/*
 * RecyclerView adapter that shows one row per shipping address and reports a tapped row's address
 * to its listener. Binding writes the recipient name, phone number and a formatted address line
 * into each row, and tags the row's container with its address. One shared click listener reads
 * that tag back, so a recycled row reports the address it was last bound to.
 */
package kudo.mobile.app.checkout;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.entity.shipping.ShippingAddress;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.data.OrderView;

final class ShippingAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Held as given, so the row count and row contents follow this list.
   */
  private final List<ShippingAddress> addresses;
  private final OnAddressSelectedListener listener;
  private final OrderView addressFormatter;
  private final ContextStringResolver stringFormatter;
  /**
   * A single instance serves every row. It relies on the tag set in onBindViewHolder rather than
   * on a position.
   */
  private final View.OnClickListener clickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      ShippingAddress selectedAddress = (ShippingAddress) view.getTag();
      listener.onAddressSelected(selectedAddress);
    }
  };

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(AppResources.Layout2.item_shipping_address, parent, false);
    return new SummaryViewHolder(view);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Every holder comes from onCreateViewHolder, which only creates SummaryViewHolder, so the
    // cast holds.
    SummaryViewHolder viewHolder = (SummaryViewHolder) holder;
    ShippingAddress address = addresses.get(position);
    viewHolder.titleView.setText(address.getRecipientName());
    viewHolder.subtitleView.setText(address.getPhoneNumber());
    // Fills the address_format string in this order: the address as formatted by formatAmount with
    // its ownership flag, then district, city and postcode.
    viewHolder.detailView.setText(stringFormatter.getString(AppResources.StringIds.address_format,
        addressFormatter.formatAmount(address.getAddress(), address.isOwnership()),
        address.getDistrict(), address.getCity(), address.getPostcode()));
    // The tag is refreshed on every bind, which keeps a recycled container pointing at its current
    // address.
    viewHolder.container.setTag(address);
    viewHolder.container.setOnClickListener(clickListener);
  }

  ShippingAddressAdapter(List<ShippingAddress> addresses,
      OnAddressSelectedListener listener, OrderView addressFormatter,
      ContextStringResolver stringFormatter) {
    this.addresses = addresses;
    this.listener = listener;
    this.addressFormatter = addressFormatter;
    this.stringFormatter = stringFormatter;
  }

  @Override public int getItemCount() {
    return addresses.size();
  }

  interface OnAddressSelectedListener {
    void onAddressSelected(ShippingAddress address);
  }
}
