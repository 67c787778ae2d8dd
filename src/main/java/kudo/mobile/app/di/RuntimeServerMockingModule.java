/*
 * Declares the AndroidInjector subcomponent and its builder, which perform member injection into
 * RuntimeServerMockingActivity.
 */
package kudo.mobile.app.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerMockingActivity;

public abstract class RuntimeServerMockingModule {

  public interface Subcomponent extends AndroidInjector<RuntimeServerMockingActivity> {
    public abstract class Builder extends AndroidInjector.Builder<RuntimeServerMockingActivity> {
    }
  }
}
