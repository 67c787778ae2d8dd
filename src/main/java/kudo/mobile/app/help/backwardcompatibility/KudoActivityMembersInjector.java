/*
 * Copies a ContactHost and a Navigator from its two providers into the package-private fields of a
 * KudoActivity; the static helpers set one of those fields each on a given instance.
 */
package kudo.mobile.app.help.backwardcompatibility;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.repository.Navigator;

/**
 * Injects the dependencies of {@link KudoActivity}.
 */
public final class KudoActivityMembersInjector implements MembersInjector {

    private Provider<ContactHost> contactHostProvider;

    private Provider<Navigator> launcherProvider;

    @Override
    public final void injectMembers(final Object instance) {
        // Any instance that is not a KudoActivity fails here with ClassCastException.
        final KudoActivity activity = (KudoActivity) instance;
        activity.contactHost = contactHostProvider.get();
        activity.activityLauncher = launcherProvider.get();
    }

    public static void injectContactHost(final KudoActivity instance, final ContactHost member) {
        instance.contactHost = member;
    }

    public static void injectLauncher(final KudoActivity instance, final Navigator member) {
        instance.activityLauncher = member;
    }
}
