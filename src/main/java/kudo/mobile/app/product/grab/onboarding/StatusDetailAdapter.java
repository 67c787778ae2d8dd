/*
 * Renders a registration's status as a header row followed by one row per option, so the row count
 * is the option count plus one and position p shows option p - 1. The header shows the phone
 * number and wires the call and sms buttons, tagged with that number. Each option row gets an icon
 * chosen from its skck, checked and error flags, plus connector lines, commission, note and an
 * expandable detail area. Tapping a row with content or a link opens or closes that area through
 * OptionViewHolder.toggleDetail. toggleDetail also turns the arrow, logs an analytics event on
 * opening and resizes the bottom line.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.grab.StatusRegistrationItem;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.ViewAnimations;

/**
 * Adapter for DSS Detail Complete step item view
 */
public final class StatusDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Set on the complete button of options that have a link; the button's tag is the option itself.
   */
  View.OnClickListener detailClickListener;
  View.OnClickListener callClickListener;
  View.OnClickListener smsClickListener;

  private LayoutInflater inflater;
  private Context context;

  /**
   * When null the list is empty; when set, its options list is read without a null check.
   */
  private StatusRegistrationItem registration;

  public StatusDetailAdapter(Context context, View.OnClickListener detailClickListener,
      View.OnClickListener callClickListener, View.OnClickListener smsClickListener,
      StatusRegistrationItem registration) {
    inflater = LayoutInflater.from(context);
    this.context = context;
    this.detailClickListener = detailClickListener;
    this.callClickListener = callClickListener;
    this.smsClickListener = smsClickListener;
    this.registration = registration;
  }

  private View inflateView(final int layoutId, final ViewGroup parent) {
    return inflater.inflate(layoutId, parent, false);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
      final int viewType) {
    // getItemViewType returns 0 only for position 0, the header; every other position gets an
    // option row.
    if (viewType == 0) {
      return new HeaderViewHolder(inflateView(R.layout.item_dss_detail_header, parent));
    } else {
      return new OptionViewHolder(inflateView(R.layout.item_dss_detail_body, parent));
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof HeaderViewHolder) {
      HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
      // The phone number is both shown and used as the tag of the call and sms buttons, so their
      // listeners receive it.
      headerViewHolder.phoneText.setText(registration.getPhoneNumber());
      headerViewHolder.callButton.setTag(registration.getPhoneNumber());
      headerViewHolder.callButton.setOnClickListener(callClickListener);
      headerViewHolder.smsButton.setTag(registration.getPhoneNumber());
      headerViewHolder.smsButton.setOnClickListener(smsClickListener);
    } else if (holder instanceof OptionViewHolder) {
      final OptionViewHolder optionHolder = (OptionViewHolder) holder;
      // Shifted by one because position 0 is the header; position 1 shows the first option.
      final StatusRegistrationItem.OptionsBean bean =
          registration.getOptionsBeanList().get(position - 1);
      // Each bind resets the row to closed, with the arrow turned to 90 degrees and the detail
      // hidden, so a recycled row never shows another option open.
      optionHolder.arrowImage.animate().rotation(90f);
      optionHolder.detailLayout.setVisibility(View.GONE);

      if (bean.isSkck()) {
        // skck: fail icon on error, otherwise red ring icon
        optionHolder.circleImage.setImageResource(
            bean.isError() ? R.drawable.ic_fail_red : R.drawable.ic_ring_red);
      } else {
        // Checked wins over error, so an option that is both shows the blue check.
        if (bean.isChecked()) {
          optionHolder.circleImage.setImageResource(R.drawable.ic_check_blue);
        } else if (bean.isError()) {
          optionHolder.circleImage.setImageResource(R.drawable.ic_fail_red);
        } else {
          optionHolder.circleImage.setImageResource(R.drawable.ic_ring_blue);
        }
      }

      // INVISIBLE keeps each line's space in the layout even when the line is hidden.
      optionHolder.topLine.setVisibility(bean.isLineTop() ? View.VISIBLE : View.INVISIBLE);
      optionHolder.bottomLine.setVisibility(bean.isLineBottom() ? View.VISIBLE : View.INVISIBLE);

      optionHolder.titleText.setText(bean.getName());
      // Checked options get the list background colour; all others are white.
      optionHolder.rootLayout.setBackgroundColor(bean.isChecked() ? ContextCompat.getColor(context,
          R.color.grab_list_backround) : ContextCompat.getColor(context, R.color.white));

      // Hidden only when the option is not skck and has no positive commission. An skck option
      // with commission 0 still keeps the area, while commissionText below is hidden.
      optionHolder.commissionLayout.setVisibility(
          !bean.isSkck() && !(bean.getCommision() > 0) ? View.INVISIBLE : View.VISIBLE);

      if (!TextUtils.isEmpty(bean.getNote())) {
        optionHolder.dateText.setVisibility(View.VISIBLE);
        optionHolder.dateText.setText(bean.getNote());
      } else {
        optionHolder.dateText.setVisibility(View.GONE);
      }

      // No listener is set without a link; in that case the button is hidden further down in both
      // branches.
      if (!TextUtils.isEmpty(bean.getLink())) {
        optionHolder.completeButton.setTag(bean);
        optionHolder.completeButton.setOnClickListener(detailClickListener);
      }

      if (bean.getCommision() > 0) {
        optionHolder.commissionText.setVisibility(View.VISIBLE);
        // Formatted as currency; a commission of zero or less hides the text instead.
        optionHolder.commissionText.setText(
            NumberFormatUtils.formatCurrency(bean.getCommision()));
      } else {
        optionHolder.commissionText.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(bean.getContent())) {
        optionHolder.descText.setVisibility(View.VISIBLE);
        // Converting through Html and back to a string drops the markup, so only the plain text of
        // the content is shown.
        optionHolder.descText.setText(Html.fromHtml(bean.getContent()).toString());
      } else {
        optionHolder.descText.setVisibility(View.GONE);
      }

      // An skck option counts as having detail even with no content or link, so its arrow shows.
      if (OptionViewHolder.hasDetail(bean)) {
        optionHolder.arrowImage.setVisibility(View.VISIBLE);
        optionHolder.completeButton.setVisibility(
            TextUtils.isEmpty(bean.getLink()) ? View.GONE : View.VISIBLE);

        optionHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // This repeats hasDetail without the skck case, so an skck row with neither content
            // nor link shows an arrow but never opens.
            if (!TextUtils.isEmpty(bean.getContent()) || !TextUtils.isEmpty(
                bean.getLink())) {
              // Passes true while the detail is hidden, so each tap flips the state;
              // detailLayout's visibility is the only record of whether the row is open.
              optionHolder.toggleDetail(bean, optionHolder.detailLayout.getVisibility() == View.GONE);
            }
          }
        });
      } else {
        optionHolder.arrowImage.setVisibility(View.INVISIBLE);
        optionHolder.completeButton.setVisibility(View.GONE);
        // Clearing the listener stops a recycled row from toggling with an earlier option's
        // handler.
        optionHolder.rootLayout.setOnClickListener(null);
      }
    }
  }

  @Override
  public int getItemCount() {
    // Example: three options give four rows, the header plus three.
    return registration != null ? registration.getOptionsBeanList().size() + 1 : 0;
  }

  @Override
  public int getItemViewType(int position) {
    return position == 0 ? 0 : 1;
  }

  final class OptionViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout rootLayout;
    RelativeLayout titleLayout;
    LinearLayout imageLayout;
    LinearLayout detailLayout;
    LinearLayout commissionLayout;

    View topLine;
    View bottomLine;

    ImageView circleImage;
    ImageView arrowImage;

    KudoTextView titleText;
    KudoTextView commissionText;
    KudoTextView dateText;
    KudoTextView descText;

    KudoButton completeButton;

    OptionViewHolder(View view) {
      super(view);

      rootLayout = (RelativeLayout) view.findViewById(R.id.item_rl_root);
      titleLayout = (RelativeLayout) view.findViewById(R.id.item_rl_title);
      imageLayout = (LinearLayout) view.findViewById(R.id.item_ll_image);
      detailLayout = (LinearLayout) view.findViewById(R.id.item_ll_detail);
      commissionLayout = (LinearLayout) view.findViewById(R.id.item_ll_comission);

      topLine = view.findViewById(R.id.item_line_top);
      bottomLine = view.findViewById(R.id.item_line_bottom);

      circleImage = (ImageView) view.findViewById(R.id.item_image_circle);
      arrowImage = (ImageView) view.findViewById(R.id.item_iv_arrow);

      titleText = (KudoTextView) view.findViewById(R.id.item_title);
      commissionText = (KudoTextView) view.findViewById(R.id.item_comission);
      dateText = (KudoTextView) view.findViewById(R.id.item_info_date);
      descText = (KudoTextView) view.findViewById(R.id.item_desc);

      completeButton = (KudoButton) view.findViewById(R.id.btn_complete);
    }

    /**
     * True for skck options or any option with non-empty content or link; it decides whether the
     * arrow shows and whether the row gets a click handler.
     */
    static boolean hasDetail(StatusRegistrationItem.OptionsBean optionsBean) {
      return optionsBean.isSkck() || !TextUtils.isEmpty(optionsBean.getContent()) || !TextUtils
          .isEmpty(optionsBean.getLink());
    }

    void toggleDetail(StatusRegistrationItem.OptionsBean optionsBean, boolean expanded) {

      // Only opening is tracked, with the option's name sent as detail_type; closing records
      // nothing.
      if (expanded) {
        Map<String, Object> staticParams = new HashMap<>();
        staticParams.put("detail_type", optionsBean.getName());
        KudoMobileApplication_.cancelNotifications()
            .getAnalyticsTracker()
            .trackStateMap("GRAB_DRIVER_STATUS_OPEN_DETAIL", "GRAB_DRIVER_DRIVER_PAGE", staticParams);
        arrowImage.animate().rotation(-90f).start();
        ViewAnimations.expand(detailLayout);
        titleText.setTypefaceStyle(Typeface.BOLD);
        rootLayout.setBackgroundColor(
            ContextCompat.getColor(context, R.color.primary_lighter_grey));
        // Visibility is set outright after the expand or collapse call, because the row's click
        // handler picks the next state from detailLayout's visibility.
        detailLayout.setVisibility(View.VISIBLE);
      } else {
        arrowImage.animate().rotation(90f).start();
        ViewAnimations.collapse(detailLayout);
        titleText.setTypefaceStyle(Typeface.NORMAL);
        rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        detailLayout.setVisibility(View.GONE);
      }

      // The bottom line is resized only for options that draw one and have content. Open, its
      // height is the date text plus the detail area. Closed, it goes back to the small padding
      // height. Both use the extra-tiny padding as width.
      if (optionsBean.isLineBottom() && !TextUtils.isEmpty(optionsBean.getContent())) {
        if (expanded) {
          // Both views are measured on the spot, and the sum of their heights becomes the line's
          // height.
          int height = measureHeight(dateText) + measureHeight(detailLayout);
          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
              (int) context.getResources().getDimension(R.dimen.main_padding_extra_tiny), height);
          lp.gravity = Gravity.CENTER;
          bottomLine.setLayoutParams(lp);
        } else {
          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
              (int) context.getResources().getDimension(R.dimen.main_padding_extra_tiny),
              (int) context.getResources().getDimension(R.dimen.main_padding_small));
          lp.gravity = Gravity.CENTER;
          bottomLine.setLayoutParams(lp);
        }
      }
    }

    private static int measureHeight(View view) {
      // Returns the height the view reports after measuring with these fixed arguments, not its
      // laid-out height.
      view.measure(-1, -2);
      return view.getMeasuredHeight();
    }
  }

  private final class HeaderViewHolder extends RecyclerView.ViewHolder {
    KudoTextView phoneText;
    ImageView callButton;
    ImageView smsButton;

    HeaderViewHolder(View itemView) {
      super(itemView);
      this.phoneText = (KudoTextView) itemView.findViewById(R.id.tv_phone_number);
      this.callButton = (ImageView) itemView.findViewById(R.id.item_detail_iv_call);
      this.smsButton = (ImageView) itemView.findViewById(R.id.item_detail_iv_sms);
    }
  }
}
