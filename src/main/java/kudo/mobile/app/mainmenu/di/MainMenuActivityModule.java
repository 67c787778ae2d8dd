/*
 * Declares the Dagger Android subcomponent, with its builder, that injects MainMenuNewActivity;
 * the module holds no bindings itself.
 */
package kudo.mobile.app.mainmenu.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.mainmenu.feature.MainMenuNewActivity;

public abstract class MainMenuActivityModule {

    public interface MainMenuActivitySubcomponent extends AndroidInjector<MainMenuNewActivity> {
        abstract class Builder extends AndroidInjector.Builder<MainMenuNewActivity> {
        }
    }
}
