/*
 * Lists incomplete registrations in a RecyclerView, one row per entry in items, showing the update
 * date, name, service and phone number. The caller supplies three click listeners, which are
 * attached at bind time. The first goes on the whole row, tagged with the item. The second and
 * third go on the call and sms icons, each tagged with the phone number. The listeners read those
 * tags to tell which entry was tapped. The items list is package-visible and changed from outside,
 * so whoever changes it must notify the adapter for the list to redraw.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.grab.StatusIncompleteItem;
import kudo.mobile.app.ui.KudoTextView;

public final class IncompleteRegistrationAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private LayoutInflater inflater;

  /**
   * Starts empty; getItemCount and onBindViewHolder read it directly with no copy.
   */
  List<StatusIncompleteItem> items;

  View.OnClickListener firstClickListener;
  View.OnClickListener secondClickListener;
  View.OnClickListener thirdClickListener;

  public IncompleteRegistrationAdapter(Context context,
      View.OnClickListener firstClickListener, View.OnClickListener secondClickListener,
      View.OnClickListener thirdClickListener) {
    this.inflater = LayoutInflater.from(context);
    this.items = new ArrayList<>();
    this.firstClickListener = firstClickListener;
    this.secondClickListener = secondClickListener;
    this.thirdClickListener = thirdClickListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    View view = inflater.inflate(R.layout.item_incomplete_registration, parent, false);
    return new IncompleteRegistrationViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    IncompleteRegistrationViewHolder viewHolder = (IncompleteRegistrationViewHolder) holder;
    // Positions run from 0 to items.size() - 1, so they index items directly.
    StatusIncompleteItem data = items.get(position);

    viewHolder.dateView.setText(data.getUpdatedAt());
    viewHolder.fullNameView.setText(data.getFullName());
    viewHolder.serviceView.setText(data.getServiceName());
    viewHolder.phoneView.setText(data.getPhoneNumber());

    viewHolder.rootView.setTag(data);
    // Tags and listeners are set on every bind, so a recycled row never keeps the previous item's
    // tag.
    viewHolder.rootView.setOnClickListener(firstClickListener);

    // The call and sms icons carry only the phone number, not the whole item.
    viewHolder.callButton.setTag(data.getPhoneNumber());
    viewHolder.callButton.setOnClickListener(secondClickListener);

    viewHolder.smsButton.setTag(data.getPhoneNumber());
    viewHolder.smsButton.setOnClickListener(thirdClickListener);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  private final class IncompleteRegistrationViewHolder extends RecyclerView.ViewHolder {
    KudoTextView fullNameView, serviceView, dateView, phoneView;
    ImageView callButton, smsButton;
    View rootView;

    IncompleteRegistrationViewHolder(View itemView) {
      super(itemView);

      this.dateView = (KudoTextView) itemView.findViewById(R.id.item_incomplete_tv_date);
      this.fullNameView = (KudoTextView) itemView.findViewById(R.id.item_incomplete_tv_full_name);
      this.serviceView = (KudoTextView) itemView.findViewById(R.id.item_incomplete_tv_service);
      this.phoneView = (KudoTextView) itemView.findViewById(R.id.item_incomplete_tv_phone_number);
      this.callButton = (ImageView) itemView.findViewById(R.id.item_incomplete_cv_call);
      this.smsButton = (ImageView) itemView.findViewById(R.id.item_incomplete_cv_sms);
      this.rootView = itemView;
    }
  }
}
