/*
 * Declares the Dagger Android subcomponent and builder that inject HelpCategoryActivity; the
 * enclosing class has no bindings.
 */
package kudo.mobile.app.help.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.help.category.HelpCategoryActivity;

public abstract class HelpCategoryModule {

    public interface HelpCategorySubcomponent extends AndroidInjector<HelpCategoryActivity> {

        abstract class HelpCategorySubcomponentBuilder extends AndroidInjector.Builder<HelpCategoryActivity> {

        }
    }
}
