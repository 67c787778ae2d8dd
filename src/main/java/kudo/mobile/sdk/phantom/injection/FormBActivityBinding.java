/*
 * Declares an AndroidInjector for KtpPhotoFragment and its abstract AndroidInjector.Builder,
 * letting Dagger inject that fragment's members.
 */
package kudo.mobile.sdk.phantom.injection;

import dagger.android.AndroidInjector;
import kudo.mobile.sdk.phantom.onboarding.form.ktp.KtpPhotoFragment;

public abstract class FormBActivityBinding {

    public FormBActivityBinding() {
    }

    public interface Injector extends AndroidInjector<KtpPhotoFragment> {
        abstract class Builder extends AndroidInjector.Builder<KtpPhotoFragment> {
            public Builder() {
            }
        }
    }
}
