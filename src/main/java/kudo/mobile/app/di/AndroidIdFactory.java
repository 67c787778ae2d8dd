/*
 * Supplies a String binding from DeviceInfo.getAndroidId(), read again on each get() call; a null
 * ID throws NullPointerException instead of being injected.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.util.DeviceInfo;

public final class AndroidIdFactory implements Factory<String> {
  private final AppModule module;

  private AndroidIdFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(DeviceInfo.getAndroidId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AndroidIdFactory create(AppModule module) {
    return new AndroidIdFactory(module);
  }
}
