/*
 * Declares the Dagger Android subcomponent and builder that inject HelpZendeskActivity_; the
 * enclosing class has no bindings.
 */
package kudo.mobile.app.help.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.help.HelpZendeskActivity_;

public abstract class HelpZendeskModule {

    public interface HelpZendeskSubcomponent extends AndroidInjector<HelpZendeskActivity_> {

        abstract class HelpZendeskSubcomponentBuilder extends AndroidInjector.Builder<HelpZendeskActivity_> {

        }
    }
}
