/*
 * Holds nested injector types that let the injection framework build and inject
 * PerformanceTrackingActivity through an AndroidInjector builder.
 */
package kudo.mobile.app.salesperformance.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.salesperformance.feature.PerformanceTrackingActivity;

public abstract class PerformanceTrackingModule {
  public static interface ActivityBuilder extends AndroidInjector<PerformanceTrackingActivity> {
    public abstract class ActivityBuilderBase extends AndroidInjector.Builder<PerformanceTrackingActivity> {
    }
  }
}
