/*
 * Supplies the integer resource id R.xml.google_analytics as a Dagger Factory binding. get returns
 * that same constant on every call and reads nothing from the module.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;

import kudo.mobile.app.R;

public final class AnalyticsConfigFactory implements Factory<Integer> {
  private final AppModule module;

  private AnalyticsConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return R.xml.google_analytics;
  }

  public static AnalyticsConfigFactory create(AppModule module) {
    return new AnalyticsConfigFactory(module);
  }
}
