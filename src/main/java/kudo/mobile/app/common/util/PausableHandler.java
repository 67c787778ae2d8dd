package kudo.mobile.app.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extension of normal handler with pause scenario.
 * While paused, incoming messages are copied into a queue and re-sent on resume.
 * Only the callbacks of messages are run.
 * Use:
 * <pre>
 * protected void onPause() {
 *    ...
 *       mHandler.pause();
 *    ...
 *    }
 * ...
 * protected void onResume() {
 *    ...
 *       mHandler.resume();
 *    ...
 *    }
 * </pre>
 */
public final class PausableHandler extends Handler {

  /**
   * Copies held while paused, kept in arrival order.
   */
  private final List<Message> pendingMessages = Collections.synchronizedList(new ArrayList<>());
  private boolean paused;

  private PausableHandler() {
    super();
  }

  public PausableHandler(Looper looper) {
    super(looper);
  }

  /**
   * Resume the handling of queued items.
   */
  public void resume() {
    // paused is cleared before resending, so the resent messages run instead of being queued
    // again. They join the back of the looper queue.
    paused = false;
    while (pendingMessages.size() > 0) {
      Message message = pendingMessages.get(0);
      pendingMessages.remove(0);
      sendMessage(message);
    }
  }

  /**
   * Pause the processing of messages; incoming ones are queued until resumed.
   */
  public void pause() {
    paused = true;
  }

  /**
   * Every message, including a posted Runnable, goes through handleMessage.
   */
  @Override public void dispatchMessage(Message msg) {
    handleMessage(msg);
  }

  @Override public void handleMessage(Message msg) {
    if (paused) {
      // A copy is queued because the looper recycles the original after dispatch.
      Message message = Message.obtain(msg);
      pendingMessages.add(message);
    } else {
      // Messages without a Runnable are dropped, both here and after resume.
      Runnable runnable = msg.getCallback();
      if (runnable != null) {
        runnable.run();
      }
    }
  }
}
