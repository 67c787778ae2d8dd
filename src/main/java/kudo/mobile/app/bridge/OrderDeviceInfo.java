/*
 * Answers the order module's gate calls with device facts: getOrderType gives the Android id,
 * isAvailableIn whether Fabric's CommonUtils finds the device rooted, and isEnabled whether it
 * runs on an emulator.
 */
package kudo.mobile.app.bridge;

import android.content.Context;

import io.fabric.sdk.android.services.common.CommonUtils;

import kudo.mobile.app.orderandroid.data.OrderActionGate;
import kudo.mobile.app.util.DeviceInfo;

public final class OrderDeviceInfo implements OrderActionGate {

  @Override
  public final String getOrderType() {
    return DeviceInfo.getAndroidId();
  }

  @Override
  public final boolean isAvailableIn(final Context context) {
    return CommonUtils.isRooted(context);
  }

  @Override
  public final boolean isEnabled() {
    return DeviceInfo.isEmulator();
  }
}
