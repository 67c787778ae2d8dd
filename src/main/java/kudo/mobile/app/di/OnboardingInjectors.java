package kudo.mobile.app.di;

import android.app.Activity;

import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;

/**
 * The injectors of the onboarding, account and support part's screens, which the root component
 * registers.
 */
final class OnboardingInjectors {

  private OnboardingInjectors() {
  }

  static void activities(DaggerActivityInjectorComponent c,
      Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map) {
  }
}
