/*
 * Declares a Dagger subcomponent whose AndroidInjector fills the @Inject members of
 * CompletedSubmissionDetailActivity; the module only registers the subcomponent and provides no
 * bindings of its own.
 */
package kudo.mobile.app.driveronboarding.di;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kudo.mobile.app.driveronboarding.form.completed.detail.CompletedSubmissionDetailActivity;

@Module(subcomponents = CompletedSubmissionDetailActivityModule.CompletedSubmissionDetailActivitySubcomponent.class)
public abstract class CompletedSubmissionDetailActivityModule {

  @Subcomponent
  public interface CompletedSubmissionDetailActivitySubcomponent
      extends AndroidInjector<CompletedSubmissionDetailActivity> {
    /**
     * Extending AndroidInjector.Builder lets dagger.android seed the activity instance before the
     * injector is built.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CompletedSubmissionDetailActivity> {

    }
  }
}
