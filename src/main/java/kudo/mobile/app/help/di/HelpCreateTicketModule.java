/*
 * Declares the Dagger Android subcomponent and builder that inject HelpCreateTicketActivity; the
 * enclosing abstract class holds no bindings of its own.
 */
package kudo.mobile.app.help.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.help.ticket.HelpCreateTicketActivity;

public abstract class HelpCreateTicketModule {

    public interface HelpCreateTicketSubcomponent extends AndroidInjector<HelpCreateTicketActivity> {

        abstract class HelpCreateTicketSubcomponentBuilder extends
                AndroidInjector.Builder<HelpCreateTicketActivity> {

        }
    }
}
