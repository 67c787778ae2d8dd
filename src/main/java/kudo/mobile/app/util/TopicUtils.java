/*
 * Switches the device's Firebase Cloud Messaging topic between agents and guests. subscribeTopics
 * joins the agents topic and leaves the guests one, and unsubscribeTopics does the reverse, so
 * either call asks for membership in just one of the two.
 */
package kudo.mobile.app.util;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TopicUtils {
  public static void subscribeTopics() {
    subscribeTopic("kudo-agents");
    unsubscribeTopic("kudo-guests");
  }

  public static void unsubscribeTopics() {
    subscribeTopic("kudo-guests");
    unsubscribeTopic("kudo-agents");
  }

  private static void subscribeTopic(String topic) {
    FirebaseMessaging.getInstance().subscribeToTopic(topic);
  }

  private static void unsubscribeTopic(String topic) {
    FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
  }
}
