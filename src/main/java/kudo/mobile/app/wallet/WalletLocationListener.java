/*
 * Ties location tracking to a context's lifecycle: initialize starts KudoLocationServices_ through
 * its builder, and clear stops it with the same kind of builder.
 */
package kudo.mobile.app.wallet;

import android.content.Context;

import kudo.mobile.app.common.preference.ContextCallback;
import kudo.mobile.app.service.KudoLocationServices_;

public final class WalletLocationListener implements ContextCallback {

  @Override public void initialize(Context context) {
    KudoLocationServices_.builder(context).start();
  }

  @Override public void clear(Context context) {
    KudoLocationServices_.builder(context).stop();
  }
}
