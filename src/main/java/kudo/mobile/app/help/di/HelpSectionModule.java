/*
 * Declares the Dagger Android subcomponent and builder that inject HelpSectionActivity; the
 * enclosing class has no bindings.
 */
package kudo.mobile.app.help.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.help.section.HelpSectionActivity;

public abstract class HelpSectionModule {

    public interface HelpSectionSubcomponent extends AndroidInjector<HelpSectionActivity> {

        abstract class HelpSectionSubcomponentBuilder extends AndroidInjector.Builder<HelpSectionActivity> {

        }
    }
}
