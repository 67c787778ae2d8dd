/*
 * Declares the Dagger Android subcomponent and builder that inject HelpProductActivity; the
 * enclosing class has no bindings.
 */
package kudo.mobile.app.help.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.help.product.HelpProductActivity;

public abstract class HelpProductModule {

    public interface HelpProductSubcomponent extends AndroidInjector<HelpProductActivity> {

        abstract class HelpProductSubcomponentBuilder extends AndroidInjector.Builder<HelpProductActivity> {

        }
    }
}
