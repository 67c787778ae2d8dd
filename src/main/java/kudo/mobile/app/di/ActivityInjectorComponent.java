/*
 * Declares the application injection component: a builder receives the Application and builds it,
 * and inject then takes the KudoMobileApplication for member injection.
 */
package kudo.mobile.app.di;

import android.app.Application;

import kudo.mobile.app.KudoMobileApplication;

public interface ActivityInjectorComponent {
  void inject(KudoMobileApplication application);

  public interface AppComponentBuilder {
    ActivityInjectorComponent.AppComponentBuilder application(Application application);

    ActivityInjectorComponent build();
  }
}
