/*
 * Callback through which the adapter asks its host to show the delete-icon prompt for a row's
 * delete view and message id.
 */
package kudo.mobile.app.newsfeed.notification;

import android.view.View;

public interface NotificationDeleteListener {

  void onDeleteRequested(View v, String messageId);
}
