/*
 * Callback through which BaseActivity passes a non-null intent extras bundle to an activity during
 * onCreate.
 */
package kudo.mobile.sdk.grovo.base;

import android.os.Bundle;

public interface ExtrasReceiver {

  void onExtrasReceived(Bundle extras);
}
