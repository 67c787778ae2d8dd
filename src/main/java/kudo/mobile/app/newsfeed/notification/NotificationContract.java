/*
 * Pairs the inbox view and presenter interfaces: the presenter loads, refreshes, marks messages
 * read and prepares details, then calls back the view to show rows, the empty state, the loading
 * footer and the detail screen.
 */
package kudo.mobile.app.newsfeed.notification;

import com.leanplum.LeanplumInboxMessage;

import java.util.List;

public final class NotificationContract {

  interface View2 {

    void hideRefresh();

    void onAllMarkedRead();

    void showEmpty();

    void hideEmpty();

    void showMessages(List<LeanplumInboxMessage> messages);

    void setLoadMoreVisible(boolean visible);

    void refreshAdapter();

    void openDetail(LeanplumInboxMessage msg, String desc, String buttonLink, String buttonText);
  }

  interface Presenter {

    void loadMessages();

    void refresh();

    void markAllAsRead();

    void loadDetail(LeanplumInboxMessage msg);
  }
}
