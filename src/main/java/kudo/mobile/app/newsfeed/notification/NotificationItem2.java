/*
 * Wraps one inbox message as a message row (view type 10), with a local read flag and the adapter
 * position recorded at bind time.
 */
package kudo.mobile.app.newsfeed.notification;

import com.leanplum.LeanplumInboxMessage;

public final class NotificationItem2 extends NotificationItem {

  private int position;
  private boolean read = false;
  private LeanplumInboxMessage message;

  NotificationItem2(LeanplumInboxMessage message) {
    this.message = message;
  }

  public final LeanplumInboxMessage getMessage() {
    return message;
  }

  public final int getPosition() {
    return position;
  }

  public final void setPosition(int position) {
    this.position = position;
  }

  public final void markRead() {
    read = true;
    message.read();
  }

  /**
   * The local flag makes a row read straight after markRead, whatever the message itself reports.
   */
  public final boolean isRead() {
    return read || message.isRead();
  }

  @Override
  public final int getViewType() {
    return 10;
  }
}
