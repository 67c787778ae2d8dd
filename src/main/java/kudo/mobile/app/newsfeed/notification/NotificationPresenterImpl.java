/*
 * Reads the Leanplum inbox and drives the contract view held in the ValueHolder's value. refresh
 * asks Leanplum for a content update, fetches messages, toggles the empty state, hands the
 * messages to the view and posts InboxUpdatedEvent. loadDetail pulls the description and button
 * fields from a message's JSON data, strips surrounding quotes and asks the view to open the
 * detail screen. markAllAsRead marks every fetched message read and then reports back to the view.
 */
package kudo.mobile.app.newsfeed.notification;

import com.leanplum.Leanplum;
import com.leanplum.LeanplumInbox;
import com.leanplum.LeanplumInboxMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.event.state.InboxUpdatedEvent;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.StringUtils;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public final class NotificationPresenterImpl extends ValueHolder<NotificationContract.View2>
    implements NotificationContract.Presenter {

  private LeanplumInbox inbox;

  NotificationPresenterImpl(NotificationContract.View2 view) {
    inbox = Leanplum.getInbox();
    setValue(view);
  }

  @Override
  public final void loadMessages() {
    value.showMessages(fetchMessages());
  }

  @Override
  public final void refresh() {
    Leanplum.forceContentUpdate();
    value.setLoadMoreVisible(false);
    value.hideEmpty();

    List<LeanplumInboxMessage> messageList = fetchMessages();
    // showEmpty runs before showMessages, and the adapter's rows are still replaced with the empty
    // list.
    if (messageList.isEmpty()) {
      value.showEmpty();
    }
    value.showMessages(messageList);
    value.refreshAdapter();
    value.hideRefresh();

    EventBus.getDefault().post(new InboxUpdatedEvent());
  }

  private List<LeanplumInboxMessage> fetchMessages() {
    List<LeanplumInboxMessage> list;

    // Accounts for which isTypeZero is true always see an empty inbox.
    if (AccountUtils.isTypeZero()) {
      list = new ArrayList<>();
    } else {
      list = inbox.allMessages();
      // Reverses the list returned by allMessages in place, so the adapter gets it in the opposite
      // order.
      Collections.reverse(list);
    }

    return list;
  }

  @Override
  public final void loadDetail(LeanplumInboxMessage msg) {
    // A message without data opens no detail screen.
    if (msg.getData() == null) {
      return;
    }
    JSONObject data = msg.getData();

    // optString returns an empty string for a missing key, so every value below is non-null.
    String mainDesc = data.optString("DESCRIPTION");
    if (!mainDesc.isEmpty()) {
      mainDesc = unquote(mainDesc);
    }

    String buttonLink = data.optString("BUTTON_LINK");
    buttonLink = unquote(buttonLink);
    String buttonText = data.optString("BUTTON_TEXT");
    buttonText = unquote(buttonText);

    value.openDetail(msg, mainDesc, buttonLink, buttonText);
  }

  /**
   * Strips one pair of surrounding double quotes, unescapes the inside and turns "\/" into "/". A
   * value shorter than 2 characters, or not quoted at both ends, is returned unchanged; a lone
   * quote character, for example, stays as it is.
   */
  private static String unquote(String value) {
    if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
      value = StringUtils.unescape(value.substring(1, value.length() - 1)).replaceAll("\\\\/", "/");
    }
    return value;
  }

  @Override
  public final void markAllAsRead() {
    Leanplum.forceContentUpdate();
    // Uses the same fetch as refresh, so a type-zero account has nothing to mark.
    for (LeanplumInboxMessage message : fetchMessages()) {
      message.read();
    }
    value.onAllMarkedRead();
  }
}
