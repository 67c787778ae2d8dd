/*
 * Turns a list of Leanplum inbox messages into a flat RecyclerView list in which a date header row
 * comes before each run of messages delivered on the same day, with one extra loading footer row
 * after them. setMessages builds that list, and getItemViewType maps each row to a view type: 10
 * for a message, 11 for a date header and 2 for the footer. onCreateViewHolder and
 * onBindViewHolder then pick the layout and bind it by that type. Message rows share one
 * SwipeStateManager keyed by message id, so a row's swipe state follows its message rather than
 * the recycled view; the hosting fragment saves, restores and closes that state through the
 * package-level swipe methods.
 */
package kudo.mobile.app.newsfeed.notification;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.leanplum.LeanplumInboxMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.event.state.DeleteInboxEvent;
import kudo.mobile.app.newsfeed.BaseNewsfeedAdapter;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.swipecustomlayout.SwipeCustomLayout;
import kudo.mobile.app.ui.swipecustomlayout.SwipeStateManager;
import kudo.mobile.app.util.DateUtil;

import de.greenrobot.event.EventBus;

public final class NotificationAdapter extends BaseNewsfeedAdapter {

  /**
   * Settings store, read on every message bind to check whether the one-time swipe-delete feature
   * discovery is still pending.
   */
  private AppPrefs appComponent;
  /**
   * Rows shown by the list. It stays null until setMessages runs, and getItemCount reads its size,
   * so setMessages must be called before the adapter is attached.
   */
  private List<NotificationItem> items;
  private NotificationDeleteListener deleteListener;
  /**
   * Keeps the open or closed state of each row's swipe layout, keyed by message id.
   */
  private final SwipeStateManager swipeManager = new SwipeStateManager();

  public NotificationAdapter(Context context, View.OnClickListener clickListener,
      NotificationDeleteListener deleteListener) {
    super(context, clickListener);
    this.deleteListener = deleteListener;
    appComponent = KudoMobileApplication_.getInstance().getSettingsStore();

    swipeManager.init();
  }

  /**
   * Walks the messages in the given order and inserts a date item whenever the delivery day
   * differs from the day of the last header. For example, deliveries on Mon 10:00, Mon 08:00 and
   * Sun 20:00 give [date Mon, msg, msg, date Sun, msg]. An empty input gives an empty list, which
   * leaves only the footer row. The list is replaced rather than merged, and no notify call is
   * made here, so the caller must notify.
   */
  public final void setMessages(List<LeanplumInboxMessage> messages) {
    List<NotificationItem> nitems = new ArrayList<>();
    Date last = null;
    for (LeanplumInboxMessage msg : messages) {
      if (last == null) {
        last = msg.getDeliveryTimestamp();
        nitems.add(new NotificationDateItem(last));
      } else {
        Date current = msg.getDeliveryTimestamp();
        if (!DateUtil.isSameDay(current, last)) {
          nitems.add(new NotificationDateItem(current));
          last = current;
        }
      }
      nitems.add(new NotificationItem2(msg));
    }
    items = nitems;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // 10 and 11 are the values getItemViewType returns for message rows and date rows; any other
    // value, including the footer's 2, gets the loading layout.
    if (viewType == 10) {
      View item = inflateItem(R.layout.list_item_notification, parent);
      return new NotificationViewHolder(item);
    } else if (viewType == 11) {
      View item = inflateItem(R.layout.list_item_date_notification, parent);
      return new DateViewHolder(item);
    } else {
      View itemView = inflateItem(R.layout.view_footer_loading, parent);
      return new LoadingViewHolder(itemView);
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
    if (holder instanceof NotificationAdapter.NotificationViewHolder) {
      ((NotificationViewHolder) holder).bind(pos);
    } else if (holder instanceof NotificationAdapter.DateViewHolder) {
      NotificationAdapter.DateViewHolder dateHolder =
          (NotificationAdapter.DateViewHolder) holder;
      NotificationDateItem dateItem = (NotificationDateItem) items.get(pos);
      // The header is compared with the current time at bind, so only the current day shows the
      // today text; any other day uses the full date pattern.
      if (DateUtil.isSameDay(Calendar.getInstance().getTime(), dateItem.getDate())) {
        dateHolder.dateText.setText(R.string.today);
      } else {
        dateHolder.dateText.setText(
            DateUtil.formatDate(dateItem.getDate(), DateUtil.fullDatePattern));
      }
    } else if (holder instanceof NotificationAdapter.LoadingViewHolder) {
      LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
      // The footer row always exists, but its spinner shows only while the base adapter's loading
      // flag is set.
      loadingHolder.progressBar.setVisibility(isLoading() ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public final int getItemCount() {
    // The extra row is the loading footer, so an empty list still has a count of 1.
    return items.size() + 1;
  }

  @Override
  public final int getItemViewType(int position) {
    // The position equal to the list size is the footer row that getItemCount adds.
    if (position == items.size()) {
      return 2;
    } else {
      return items.get(position).getViewType();
    }
  }

  /**
   * Deletes the inbox message at the given position from Leanplum and from the list. It also drops
   * the date header above it when that header would be left with no message under it. Positions 0
   * and below are ignored, since setMessages always puts a date row first. Example: with rows
   * [date, msg, date, msg] and pos 3, row 2 is type 11 and pos 3 is the last row, so row 3 and
   * then row 2 are removed. With [date, msg, msg] and pos 1, row 2 is type 10, so the header
   * stays.
   */
  final void removeItem(int pos) {
    if (pos <= 0) {
      return;
    }
    // The header check has to run before any removal, while pos-1 and pos+1 still point at the
    // neighbours.
    boolean removeHeader = items.get(pos - 1).getViewType() == 11
        && (
        items.size() == pos + 1 || items.get(pos + 1).getViewType() != 10);
    LeanplumInboxMessage msg = ((NotificationItem2) items.get(pos)).getMessage();
    // clear swipe recorded position
    clearSwipeItem(msg.getMessageId());

    // remove the currently selected item.
    msg.remove();
    // Removing pos first keeps pos-1 pointing at the header for the removal below.
    items.remove(pos);
    notifyItemRemoved(pos);

    if (removeHeader) {
      items.remove(pos - 1);
      notifyItemRemoved(pos - 1);
    }
  }

  final void saveSwipeState(Bundle outState) {
    swipeManager.saveState(outState);
  }

  final void restoreSwipeState(Bundle savedInstanceState) {
    swipeManager.restoreState(savedInstanceState);
  }

  final void closeSwipeLayouts() {
    swipeManager.closeAll();
  }

  final void openSwipeItem(String itemID) {
    swipeManager.openItem(itemID);
  }

  final void closeSwipeItem(String itemID) {
    swipeManager.closeItem(itemID);
  }

  final void clearSwipeItem(String itemID) {
    if (swipeManager != null) {
      swipeManager.clearItem(itemID);
    }
  }

  /**
   * Holder for the footer row; only its progress bar is bound.
   */
  private final class LoadingViewHolder extends RecyclerView.ViewHolder {

    ProgressBar progressBar;

    LoadingViewHolder(View itemView) {
      super(itemView);
      progressBar = (ProgressBar) itemView.findViewById(R.id.loading_pb_progress);
    }
  }


  public final class NotificationViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout contentLayout;
    KudoTextView readText;
    KudoTextView timeText;
    KudoTextView titleText;
    KudoTextView subtitleText;
    SwipeCustomLayout swipeLayout;
    RelativeLayout deleteLayout;

    NotificationViewHolder(View itemView) {
      super(itemView);
      contentLayout = (RelativeLayout) itemView.findViewById(R.id.item_notif_rl_content);
      readText = (KudoTextView) itemView.findViewById(R.id.item_notif_tv_read);
      timeText = (KudoTextView) itemView.findViewById(R.id.item_notif_tv_time);
      titleText = (KudoTextView) itemView.findViewById(R.id.item_notif_tv_title);
      subtitleText = (KudoTextView) itemView.findViewById(R.id.item_notif_tv_subtitle);
      swipeLayout = (SwipeCustomLayout) itemView.findViewById(R.id.item_notif_scl_layout);
      deleteLayout = (RelativeLayout) itemView.findViewById(R.id.item_notif_rl_delete);
    }

    /**
     * Fills a message row from its NotificationItem2 and wires the click and delete handlers
     * through view tags that carry the item.
     */
    final void bind(int pos) {
      NotificationItem2 item = (NotificationItem2) items.get(pos);
      LeanplumInboxMessage message = item.getMessage();

      // Attaches this layout to the message id, so a recycled view takes on the swipe state of the
      // message it now shows.
      swipeManager.attach(swipeLayout, message.getMessageId());

      if (!TextUtils.isEmpty(message.getTitle())) {
        titleText.setText(message.getTitle());

        // The title's line count is known only after layout, so the subtitle height is set in a
        // posted task.
        titleText.post(this::updateSubtitleLines);
      } else {
        titleText.setText("");
      }
      if (!TextUtils.isEmpty(message.getSubtitle())) {
        subtitleText.setText(Html.fromHtml(message.getSubtitle()));
      } else {
        subtitleText.setText("");
      }
      if (message.getDeliveryTimestamp() != null) {
        timeText.setText(DateUtil.formatDate(message.getDeliveryTimestamp(), DateUtil.timePattern));
      }
      // INVISIBLE rather than GONE keeps the unread marker's space in the layout for read rows.
      if (!item.isRead()) {
        readText.setVisibility(View.VISIBLE);
      } else {
        readText.setVisibility(View.INVISIBLE);
      }
      // The stored position is read back as the analytics index when the row is clicked.
      item.setPosition(getAdapterPosition());
      contentLayout.setTag(item);
      contentLayout.setOnClickListener(onClickListener);
      deleteLayout.setTag(item);
      deleteLayout.setOnClickListener(this::onDeleteClick);

      // While the settings flag is set, each bound row asks the fragment to show the delete
      // discovery prompt; the fragment clears the flag when it shows the prompt.
      if (appComponent.getFirstSwipeDeleteFeatureDiscovery().get()) {
        deleteListener.onDeleteRequested(deleteLayout, message.getMessageId());
      }
    }

    private void updateSubtitleLines() {
      // A two-line title leaves room for one subtitle line; any other title line count allows two.
      if (titleText.getLineCount() == 2) {
        subtitleText.setMaxLines(1);
      } else {
        subtitleText.setMaxLines(2);
      }
    }

    private void onDeleteClick(View v) {
      // Posts the current adapter position; the fragment asks for confirmation and then passes
      // that position to removeItem.
      EventBus.getDefault().post(new DeleteInboxEvent(getAdapterPosition()));
    }
  }

  public final class DateViewHolder extends RecyclerView.ViewHolder {

    KudoTextView dateText;

    DateViewHolder(View itemView) {
      super(itemView);
      dateText = (KudoTextView) itemView.findViewById(R.id.item_date_tv_text);
    }
  }

}
