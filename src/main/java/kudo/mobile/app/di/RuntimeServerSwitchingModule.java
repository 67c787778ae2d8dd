/*
 * Declares the AndroidInjector subcomponent and its builder, which perform member injection into
 * RuntimeServerSwitchingActivity.
 */
package kudo.mobile.app.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerSwitchingActivity;

public abstract class RuntimeServerSwitchingModule {

  public interface Subcomponent extends AndroidInjector<RuntimeServerSwitchingActivity> {
    public abstract class Builder extends AndroidInjector.Builder<RuntimeServerSwitchingActivity> {
    }
  }
}
