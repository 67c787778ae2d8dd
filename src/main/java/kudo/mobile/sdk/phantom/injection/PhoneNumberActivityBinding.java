/*
 * Declares an AndroidInjector for StoreInputPhoneNumberActivity_ with an abstract
 * AndroidInjector.Builder, so Dagger can build an injector filling that activity's members.
 */
package kudo.mobile.sdk.phantom.injection;

import dagger.android.AndroidInjector;
import kudo.mobile.sdk.phantom.onboarding.phonenumber.StoreInputPhoneNumberActivity_;

public abstract class PhoneNumberActivityBinding {

    public PhoneNumberActivityBinding() {
    }

    public interface Injector extends AndroidInjector<StoreInputPhoneNumberActivity_> {
        abstract class Builder extends AndroidInjector.Builder<StoreInputPhoneNumberActivity_> {
            public Builder() {
            }
        }
    }
}
