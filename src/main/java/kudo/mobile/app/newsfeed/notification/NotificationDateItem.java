/*
 * A list entry that holds one Date and reports view type 11.
 */
package kudo.mobile.app.newsfeed.notification;

import java.util.Date;

public final class NotificationDateItem extends NotificationItem {
    private Date date;

    public NotificationDateItem(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public int getViewType() {
        return 11;
    }
}
