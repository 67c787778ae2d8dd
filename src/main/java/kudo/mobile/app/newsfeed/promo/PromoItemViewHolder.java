/*
 * Fills one promo feed row from a NewsfeedItem: the image, or a placeholder plus the HTML message
 * when there is no image, then the subject, the publish date, an optional day header and an unread
 * badge. The card is tagged with the item and given the shared click listener, so a click hands
 * the bound item back to whoever registered that listener.
 */
package kudo.mobile.app.newsfeed.promo;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import java.util.Calendar;
import java.util.Date;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.newsfeed.NewsfeedItem;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.DateUtil;

/**
 * ViewHolder for Promo news feed
 */
final class PromoItemViewHolder extends RecyclerView.ViewHolder {

  private final KudoTextView subjectView;
  private final KudoTextView dateView;
  private final KudoTextView groupDateView;
  private final ImageView imageView;
  private final KudoTextView messageView;
  private final KudoTextView newTextView;
  private final CardView cardView;

  PromoItemViewHolder(View itemView) {
    super(itemView);
    subjectView =
        itemView.findViewById(R.id.item_include_newsfeed_tv_subject);
    dateView =
        itemView.findViewById(R.id.item_include_newsfeed_tv_update_date);
    imageView = itemView.findViewById(R.id.item_newsfeed_iv_image);
    messageView = itemView.findViewById(R.id.item_include_newsfeed_tv_message);
    groupDateView = itemView.findViewById(R.id.item_newsfeed_tv_group_date);
    cardView = itemView.findViewById(R.id.list_item_cv_main);
    newTextView = itemView.findViewById(R.id.item_include_news_newtext);
  }

  final void bind(NewsfeedItem newsItemData,
                  DisplayOptions imageOptions,
                  View.OnClickListener onClickListener) {
    // Rows are recycled, so the message is hidden first and shown again only in the no-image
    // branch; otherwise a row reused from an imageless item would keep its old text.
    messageView.setVisibility(View.GONE);

    if (newsItemData.getImages() != null) {
      ImageLoader.loadImage(
          newsItemData.getImages().getName(), imageView,
          imageOptions);
    } else {
      imageView.setImageResource(R.drawable.ic_placeholder_mpb_grey);
      messageView.setVisibility(View.VISIBLE);
      messageView.setText(Html.fromHtml(newsItemData.getMessage()));
    }

    subjectView.setText(newsItemData.getSubject());
    dateView.setText(
        DateUtil.formatDate(
            newsItemData.getPublishStartAt(), DateUtil.fullDatePattern)
    );

    // The group header reads Today when publishStartAt falls on the current day, for example an
    // item published this morning; otherwise it shows the same full date as the row itself.
    if (newsItemData.isShowDate()) {
      groupDateView.setVisibility(View.VISIBLE);
      final Date currentDate = Calendar.getInstance().getTime();
      if (DateUtil
          .isSameDay(currentDate, newsItemData.getPublishStartAt())) {
        groupDateView.setText(R.string.today);
      } else {
        groupDateView.setText(
            DateUtil.formatDate(newsItemData.getPublishStartAt(),
                DateUtil.fullDatePattern));
      }
    } else {
      groupDateView.setVisibility(View.GONE);
    }

    // When isTypeZero holds, the badge is never shown; otherwise it shows only for unread items.
    if (AccountUtils.isTypeZero()) {
      newTextView.setVisibility(View.GONE);
    } else {
      newTextView.setVisibility(
          newsItemData.isRead() ? View.GONE : View.VISIBLE);
    }
    // The adapter position stored on the item is later read by the activity's click handler as the
    // analytics index.
    newsItemData.setPosition(getAdapterPosition());
    cardView.setTag(newsItemData);
    cardView.setOnClickListener(onClickListener);
  }
}
