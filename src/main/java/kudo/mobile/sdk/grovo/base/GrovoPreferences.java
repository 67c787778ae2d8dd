/*
 * Wrapper over a private shared preferences file that stores the last location as latitude and
 * longitude strings, plus two tutorial values. A single editor, made once in the constructor, is
 * reused by every setter. Each setter commits at once, so the write happens synchronously on the
 * calling thread.
 */
package kudo.mobile.sdk.grovo.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public final class GrovoPreferences {
  private final SharedPreferences preferences;
  private SharedPreferences.Editor editor;

  @SuppressLint("CommitPrefEdits")
  public GrovoPreferences(Context context) {
    preferences = context.getSharedPreferences("grovo_pref", Context.MODE_PRIVATE);
    editor = preferences.edit();
  }

  public final String getLocationLatitude() {
    // Coordinates are kept as strings, and an unset value reads as "0".
    return preferences.getString("location_latitude", "0");
  }

  public final void setLocationLatitude(String latitude) {
    editor.putString("location_latitude", latitude);
    editor.commit();
  }

  public final String getLocationLongitude() {
    return preferences.getString("location_longitude", "0");
  }

  public final void setLocationLongitude(String longitude) {
    editor.putString("location_longitude", longitude);
    editor.commit();
  }

  public final void setTutorialLastShowed(long lastShowed) {
    editor.putLong("tutorial_last_showed", lastShowed);
    editor.commit();
  }

  /**
   * Returns 0 until a value has been stored, as getTutorialCountTimeFrame does too.
   */
  public final long getTutorialLastShowed() {
    return preferences.getLong("tutorial_last_showed", 0);
  }

  public final void setTutorialCountTimeFrame(int countTimeFrame) {
    editor.putInt("tutorial_count_time_frame", countTimeFrame);
    editor.commit();
  }

  public final int getTutorialCountTimeFrame() {
    return preferences.getInt("tutorial_count_time_frame", 0);
  }
}
