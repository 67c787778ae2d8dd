/*
 * Declares the Dagger Android subcomponent and builder that inject HelpZendeskContactUsActivity_;
 * the enclosing abstract class holds no bindings of its own.
 */
package kudo.mobile.app.help.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.help.contactus.HelpZendeskContactUsActivity_;

public abstract class HelpContactUsModule {

    public interface HelpContactUsSubcomponent extends AndroidInjector<HelpZendeskContactUsActivity_> {

        abstract class HelpContactUsSubcomponentBuilder extends
                AndroidInjector.Builder<HelpZendeskContactUsActivity_> {

        }
    }
}
