/*
 * Maps FavoriteManager results to user-facing strings. Action types 1, 2 and 3 map to their
 * success messages, and any other type maps to a generic error. Result code 1000 maps to the
 * favourites title, and every other code, 9000 included, maps to the same error title.
 */
package kudo.mobile.app.util;

import android.content.Context;

import kudo.mobile.app.R;

public final class ResourceMessages {

  public static String getFavoriteMessage(Context context, int actionType) {
    String s = "";

    if(actionType == 1) {
      s = context.getString(R.string.favorite_item_add_action_success_message);
    } else if(actionType == 2) {
      s = context.getString(R.string.favorite_item_delete_action_success_message);
    } else if(actionType == 3) {
      s = context.getString(R.string.favorite_item_delete_all_action_success_message);
    } else {
      s = context.getString(R.string.generic_error_message);
    }

    return s;
  }

  public static String getFavoriteTitle(Context context, int errorCode) {
    String s = "";

    if(errorCode == 1000) {
      s = context.getString(R.string.favorite_item_activity_title);
    } else if(errorCode == 9000) {
      s = context.getString(R.string.oops);
    } else {
      s = context.getString(R.string.oops);
    }

    return s;
  }
}
