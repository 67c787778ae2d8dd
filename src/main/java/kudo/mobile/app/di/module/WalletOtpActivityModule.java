/*
 * Declares a subcomponent interface that injects WalletOtpActivity_ instances, with the abstract
 * AndroidInjector.Builder subtype used to create it.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.linkage.WalletOtpActivity_;

public abstract class WalletOtpActivityModule {

    public interface WalletOtpActivitySubcomponent extends AndroidInjector<WalletOtpActivity_> {
        abstract class Builder extends AndroidInjector.Builder<WalletOtpActivity_> {
        }
    }
}
