/*
 * Base for notification list entries; each subclass returns its own view type.
 */
package kudo.mobile.app.newsfeed.notification;

public abstract class NotificationItem {
  public abstract int getViewType();
}
