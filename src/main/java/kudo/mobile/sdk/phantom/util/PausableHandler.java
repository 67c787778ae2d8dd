/*
 * A Handler that can hold back messages while paused. handleMessage queues a copy of each message
 * that arrives during a pause, and resume replays them in arrival order through sendMessage. Only
 * a message's callback Runnable is run.
 */
package kudo.mobile.sdk.phantom.util;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public final class PausableHandler extends Handler {

  private boolean paused;
  private List<Message> pendingMessages = new ArrayList<>();

  public void resume() {
    paused = false;
    while (pendingMessages.size() > 0) {
      Message message = pendingMessages.get(0);
      pendingMessages.remove(0);
      sendMessage(message);
    }
  }

  public void pause() {
    paused = true;
  }

  @Override
  public void dispatchMessage(Message msg) {
    handleMessage(msg);
  }

  @Override
  public void handleMessage(Message message) {
    if (paused) {
      // A copy is kept because the Looper recycles the original message once dispatch returns.
      Message messageCopy = Message.obtain(message);
      pendingMessages.add(messageCopy);
      return;
    }

    final Runnable p = message.getCallback();
    if (p != null) {
      p.run();
    }
  }
}
