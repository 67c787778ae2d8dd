/*
 * Declares a Dagger Android subcomponent that injects VerificationOtpActivity, listed in the
 * module so a parent component can install it.
 */
package kudo.mobile.sdk.dss.di;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kudo.mobile.sdk.dss.onboarding.otp.VerificationOtpActivity;

@Module(subcomponents = VerificationOtpActivityModule.VerificationOtpActivitySubcomponent.class)
public abstract class VerificationOtpActivityModule {

  @Subcomponent
  public interface VerificationOtpActivitySubcomponent
      extends AndroidInjector<VerificationOtpActivity> {

    /**
     * Empty builder; seeding the instance and building come from AndroidInjector.Builder.
     */
    @Subcomponent.Builder
    abstract class VerificationOtpActivitySubcomponentBuilder
        extends AndroidInjector.Builder<VerificationOtpActivity> {
    }
  }
}
