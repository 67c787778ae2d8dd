/*
 * Declares a Dagger subcomponent whose AndroidInjector fills the @Inject members of
 * CompletedSubmissionListActivity; the module only registers the subcomponent and provides no
 * bindings.
 */
package kudo.mobile.app.driveronboarding.di;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kudo.mobile.app.driveronboarding.form.completed.CompletedSubmissionListActivity;

@Module(subcomponents = CompletedSubmissionListActivityModule.CompletedSubmissionListActivitySubcomponent.class)
public abstract class CompletedSubmissionListActivityModule {

  @Subcomponent
  public interface CompletedSubmissionListActivitySubcomponent
      extends AndroidInjector<CompletedSubmissionListActivity> {
    /**
     * Extending AndroidInjector.Builder lets dagger.android seed the activity before building the
     * injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CompletedSubmissionListActivity> {

    }
  }
}
