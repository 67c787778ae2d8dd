/*
 * Wraps the private SharedPreferences file NewsfeedSharePref and exposes one int field,
 * newsPromoIdLastRead, which reads as 0 until a value is stored.
 */
package kudo.mobile.app.newsfeed;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class NewsfeedPreferences extends SharedPreferencesHelper {

  public NewsfeedPreferences(Context context) {
    super(context.getSharedPreferences("NewsfeedSharePref", Context.MODE_PRIVATE));
  }

  public IntPrefField getNewsPromoIdLastRead() {
    return intField("newsPromoIdLastRead", 0);
  }
}
