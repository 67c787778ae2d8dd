/*
 * Fills the two injected fields of PulsaAmountActivityOld: featureFlags gets a Validator and
 * repository gets a PulsaNumberCheckerImpl. An instance takes these from its providers, and the
 * static inject methods set them from values already built.
 */
package kudo.mobile.app.product.pulsa;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.product.utility.backwardcompatibility.Validator;

public final class PulsaAmountActivityOldInjector implements MembersInjector {

    private Provider<Validator> compatProvider;
    private Provider<PulsaNumberCheckerImpl> presenterProvider;

    public PulsaAmountActivityOldInjector(Provider<Validator> compatProvider,
            Provider<PulsaNumberCheckerImpl> presenterProvider) {
        this.compatProvider = compatProvider;
        this.presenterProvider = presenterProvider;
    }

    public static void injectCompatibility(PulsaAmountActivityOld pulsaAmountActivity, Validator featureFlags) {
        pulsaAmountActivity.featureFlags = featureFlags;
    }

    public static void injectPresenter(PulsaAmountActivityOld pulsaAmountActivity, PulsaNumberCheckerImpl presenter) {
        pulsaAmountActivity.repository = presenter;
    }

    @Override
    public final void injectMembers(Object instance) {
        // The cast throws ClassCastException for any other type. Each call asks both providers
        // again, so a provider that does not cache hands out new objects for every injection.
        PulsaAmountActivityOld pulsaAmountActivity = (PulsaAmountActivityOld) instance;
        pulsaAmountActivity.featureFlags = compatProvider.get();
        pulsaAmountActivity.repository = presenterProvider.get();
    }
}
