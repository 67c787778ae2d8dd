/*
 * Dagger factory whose create wraps the module and whose get returns the same string literal on
 * every call, passed through Dagger's non-null check.
 */
package kudo.mobile.app.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringModuleProvideFactory implements Factory {
  private final StringModule module;

  private StringModuleProvideFactory(StringModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return Preconditions.checkNotNull("",
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StringModuleProvideFactory create(StringModule module) {
    return new StringModuleProvideFactory(module);
  }
}
