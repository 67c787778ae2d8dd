/*
 * Declares a subcomponent interface that injects WalletTermAgreementActivity_ instances, along
 * with the abstract AndroidInjector.Builder subtype that is used to create it.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.linkage.WalletTermAgreementActivity_;

public abstract class WalletTermAgreementActivityModule {

    public interface WalletTermAgreementActivitySubcomponent extends AndroidInjector<WalletTermAgreementActivity_> {
        abstract class Builder extends AndroidInjector.Builder<WalletTermAgreementActivity_> {
        }
    }
}
