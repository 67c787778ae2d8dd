package kudo.mobile.app.di;

import android.app.Activity;

import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;

/**
 * The injectors of the pulsa, utilities, bills and credit part's screens, which the root
 * component registers.
 */
final class BillsInjectors {

  private BillsInjectors() {
  }

  static void activities(DaggerActivityInjectorComponent c,
      Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map) {
  }
}
