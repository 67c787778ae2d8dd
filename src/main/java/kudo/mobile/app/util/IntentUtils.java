/*
 * Launches a list of activities in one step. On exactly API 19 it builds a one-shot PendingIntent
 * from all the intents and sends it, printing the stack trace if it was cancelled. On every other
 * version it uses ContextCompat.startActivities, and requestCode is not used.
 */
package kudo.mobile.app.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public final class IntentUtils {
  public static void startActivities(Context context, ArrayList<Intent> intents,
      int requestCode) {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
      PendingIntent pendingIntent =
          PendingIntent.getActivities(context, requestCode,
              intents.toArray(new Intent[intents.size()]),
              PendingIntent.FLAG_ONE_SHOT);
      try {
        pendingIntent.send();
      } catch (PendingIntent.CanceledException e) {
        e.printStackTrace();
      }
    } else {
      ContextCompat.startActivities(context,
          intents.toArray(new Intent[intents.size()]));
    }
  }
}
