/*
 * Declares an AndroidInjector for StoreOtpActivity_ and its abstract AndroidInjector.Builder,
 * letting Dagger inject that activity's members.
 */
package kudo.mobile.sdk.phantom.injection;

import dagger.android.AndroidInjector;
import kudo.mobile.sdk.phantom.onboarding.otp.StoreOtpActivity_;

public abstract class OtpActivityBinding {

    public OtpActivityBinding() {
    }

    public interface Injector extends AndroidInjector<StoreOtpActivity_> {
        abstract class Builder extends AndroidInjector.Builder<StoreOtpActivity_> {
            public Builder() {
            }
        }
    }
}
