/*
 * Presents two static flags of KudoLeanplumVariables as StateHolder state, reading each field
 * again on every call instead of caching it.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.orderandroid.data.StateHolder;

public final class IntegrityFlagsBridge implements StateHolder {

  @Override
  public boolean isActive() {
    return KudoLeanplumVariables.sRunIntegrityCheck;
  }

  @Override
  public boolean isChanged() {
    return KudoLeanplumVariables.sBlockFraudApk;
  }
}
