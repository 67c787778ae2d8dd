/*
 * Shows payment methods as a list of expandable rows: each row shows the method's title, and
 * tapping the row or its radio button reveals a numbered list of the method's steps. Only one row
 * is expanded at a time. The adapter's selectedPosition holds that shared state: the view holder's
 * click handler writes it, and onBindViewHolder reads it to re-derive each row's visibility,
 * header colour and arrow. setPaymentMethods must be called before any row appears, since the item
 * count is zero while the list is null.
 */
package kudo.mobile.app.transactions.directpayment.checkoutpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVaBank;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.ui.KudoTextView;

public final class PaymentOptionAdapter
    extends RecyclerView.Adapter<PaymentOptionAdapter.PaymentOptionViewHolder> {

  private final Context context;
  /**
   * Images are cached in memory only and decoded as RGB_565 bitmaps, and the placeholder is used
   * both for a missing image and a failed one. The adapter only hands these options to each view
   * holder.
   */
  private final DisplayOptions imageOptions = new DisplayOptions.Builder().setResetViewBeforeLoading()
      .setCacheOnDisk(false).setCacheInMemory(true)
      .setScaleType(ImageScaleType.DEFAULT)
      .setEmptyResId(AppResources.DrawableIds.payment_method_placeholder)
      .setFailResId(AppResources.DrawableIds.payment_method_placeholder)
      .setBitmapConfig(Bitmap.Config.RGB_565).build();

  private LayoutInflater inflater;
  /**
   * Stays NO_POSITION while no row is expanded.
   */
  private int selectedPosition = RecyclerView.NO_POSITION;
  private List<PaymentOptionVaBank.PaymentOptionVaMethod> paymentMethods;

  public PaymentOptionAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  /**
   * Keeps the given list and redraws every row. selectedPosition is left unchanged, so the same
   * index stays expanded on the new list if that index still exists.
   */
  public void setPaymentMethods(List<PaymentOptionVaBank.PaymentOptionVaMethod> paymentMethods) {
    this.paymentMethods = paymentMethods;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    if (paymentMethods != null) {
      return paymentMethods.size();
    }
    return 0;
  }

  @Override
  public PaymentOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View itemView = LayoutInflater.from(context)
        .inflate(AppResources.Layout2.item_payment_option_method, parent, false);
    return new PaymentOptionViewHolder(context, imageOptions, itemView);
  }

  @Override
  public void onBindViewHolder(final PaymentOptionViewHolder holder,
      final int position) {

    final PaymentOptionVaBank.PaymentOptionVaMethod item = paymentMethods.get(position);

    // The whole row and the radio button share one listener, so a tap on either toggles the same
    // row.
    holder.itemView.setOnClickListener(holder.clickListener);
    holder.radioButton.setOnClickListener(holder.clickListener);

    holder.titleView.setText(item.getTitle());
    holder.arrowView.animate().rotation(90f);

    // Visibility and header colour come from selectedPosition rather than from the holder, because
    // a recycled holder may still show another row's expanded state.
    boolean expanded = position == selectedPosition;
    holder.stepsLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
    holder.headerLayout.setBackgroundColor(expanded
        ? ContextCompat.getColor(context, AppResources.ColorResources.payment_method_selected_background)
        : Color.TRANSPARENT);

    // Rebuilds the numbered step list for this method.
    holder.stepsLayout.removeAllViews();
    // Clearing first matters because recycled holders keep the step views of their previous row.
    // An empty step list leaves the area empty and the arrow at 90 degrees, and getStep() must not
    // return null. The arrow points at -90 degrees while the row is expanded.
    if (!item.getStep().isEmpty()) {
      if (holder.stepsLayout.getVisibility() == View.GONE) {
        holder.arrowView.animate().rotation(90f);
      } else {
        holder.arrowView.animate().rotation(-90);
      }

      // Numbers start at 1, so steps "A" and "B" show as "1." A and "2." B.
      int number = 1;
      for (String step : item.getStep()) {
        String stepNumber = number + ".";
        View view = inflater.inflate(AppResources.Layout2.item_payment_option_step, holder.stepsLayout, false);
        KudoTextView numberText = (KudoTextView) view.findViewById(AppResources.Id.step_number);
        KudoTextView stepText = (KudoTextView) view.findViewById(AppResources.Id.step_description);
        holder.stepsLayout.addView(view);

        numberText.setText(stepNumber);
        stepText.setText(step);
        number++;
      }
    }
  }

  final class PaymentOptionViewHolder
      extends kudo.mobile.app.transactions.directpayment.PaymentOptionViewHolder {

    AppCompatRadioButton radioButton;
    KudoTextView titleView;
    ImageView arrowView;

    RelativeLayout headerLayout;
    LinearLayout stepsLayout;

    View.OnClickListener clickListener = view -> onHeaderClicked(view);

    PaymentOptionViewHolder(Context context, DisplayOptions imageOptions,
        View itemView) {
      super(context, imageOptions, null, null , itemView);

      radioButton = (AppCompatRadioButton) itemView.findViewById(AppResources.Id.payment_method_radio);
      titleView = (KudoTextView) itemView.findViewById(AppResources.Id.payment_method_title);
      arrowView = (ImageView) itemView.findViewById(AppResources.Id.payment_method_arrow);
      headerLayout = (RelativeLayout) itemView.findViewById(AppResources.Id.payment_method_header);
      stepsLayout = (LinearLayout) itemView.findViewById(AppResources.Id.payment_method_steps);
    }

    // Toggles the step list and highlights the header while it is expanded.
    private void onHeaderClicked(View view) {
      // NO_POSITION means the holder is not bound to a current row, so the tap is ignored.
      int position = getAdapterPosition();
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      int previousPosition = selectedPosition;
      // The toggle is decided by this row's own visibility: a collapsed row becomes selected, and
      // an expanded row clears the selection.
      if (stepsLayout.getVisibility() == View.GONE) {
        selectedPosition = position;
        headerLayout
            .setBackgroundColor(ContextCompat.getColor(context, AppResources.ColorResources.payment_method_selected_background));
        stepsLayout.setVisibility(View.VISIBLE);
      } else {
        selectedPosition = RecyclerView.NO_POSITION;
        headerLayout.setBackgroundColor(Color.TRANSPARENT);
        stepsLayout.setVisibility(View.GONE);
      }
      // Re-binding the previously expanded row collapses it, so only one row stays open. With row
      // 1 open, tapping row 3 sets selectedPosition to 3 and notifies rows 1 and 3. Tapping row 3
      // again sets it to NO_POSITION and notifies only row 3.
      if (previousPosition != RecyclerView.NO_POSITION && previousPosition != position) {
        notifyItemChanged(previousPosition, paymentMethods.size());
      }

      notifyItemChanged(position, paymentMethods.size());
    }
  }
}
