/*
 * Builds and starts intents that open ShoppingCartActivity_. intentBuilder gives an IntentBuilder
 * bound to the caller's context. startForResult picks who launches the intent: the fragment if one
 * is set, else an Activity context, else the plain context.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * The activity the manifest and the intents name; the screen itself is ShoppingCartActivity.
 */
public final class ShoppingCartActivity_ extends ShoppingCartActivity {

  public static ShoppingCartActivity_.IntentBuilder intentBuilder(Context context) {
    return new ShoppingCartActivity_.IntentBuilder(context);
  }

  public static final class IntentBuilder
      extends ActivityIntentBuilder<ShoppingCartActivity_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, ShoppingCartActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A set fragment launches the intent itself, so the result comes back to that fragment's
      // onActivityResult.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity) context, intent, requestCode,
              lastOptions);
        } else {
          // A context that is not an Activity cannot receive a result, so requestCode is dropped
          // and the screen simply opens.
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
