/*
 * Fills a ScannerSearchActivity's injected fields from three providers. injectMembers first sets
 * the view model factory and the fragment injector through the base activity's injector, then
 * assigns the ScreenNavigator to mRouter.
 */
package kudo.mobile.sdk.grovo.sticker.feature.scannersearch;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.ScreenNavigator;
import kudo.mobile.sdk.grovo.base.BaseActivity_MembersInjector;

public final class ScannerSearchActivityMembersInjector
    implements MembersInjector<ScannerSearchActivity> {
  private Provider<ScreenNavigator> presenter;
  private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> androidInjector;
  private Provider<ViewModelProvider.Factory> viewModelFactory;

  @Override
  public final void injectMembers(ScannerSearchActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, androidInjector.get());
    setPresenter(instance, presenter.get());
  }

  /**
   * Writes the navigator straight into the activity's mRouter field, so that field must stay
   * reachable from this package.
   */
  public static void setPresenter(ScannerSearchActivity instance, ScreenNavigator presenter) {
    instance.mRouter = presenter;
  }
}
