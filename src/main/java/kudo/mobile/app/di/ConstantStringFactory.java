/*
 * Supplies a String binding that is always the same literal, with no configuration read. The null
 * check cannot fail, and each get() returns that one constant.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstantStringFactory implements Factory<String> {
  private final AppModule module;

  private ConstantStringFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull("YOUR_APP_KEY", "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConstantStringFactory create(AppModule module) {
    return new ConstantStringFactory(module);
  }
}
