/*
 * Injects an OvoBalanceTopUpDetailActivity. The base-class members go in first through the shared
 * base injectors, followed by the activity's TopUpGroupAdapter field and its Navigator field. The
 * static setters each assign one of those two fields on its own.
 */
package kudo.mobile.app.wallet.topup;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class OvoBalanceTopUpDetailActivity_MembersInjector implements MembersInjector {

  private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<UserRole> sessionEntityProvider;

  private Provider<TopUpGroupAdapter> groupAdapterProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  @Override
  public void injectMembers(Object o) {
    final OvoBalanceTopUpDetailActivity instance = (OvoBalanceTopUpDetailActivity) o;
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    // The session entity is handed over as a provider, not as a value.
    KudoBaseActivityMembersInjector.injectUserType(instance, sessionEntityProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, navigatorProvider.get());
    // The group adapter is stored in the field named bankTopUpListener.
    instance.bankTopUpListener = groupAdapterProvider.get();
    // navigatorProvider is read a second time here, so appTracker and the base navigator are the
    // same object only if the provider returns a shared instance.
    instance.appTracker = navigatorProvider.get();
  }

  public static void setGroupAdapter(
      OvoBalanceTopUpDetailActivity instance, TopUpGroupAdapter bankTopUpListener) {
    instance.bankTopUpListener = bankTopUpListener;
  }

  public static void setNavigator(
      OvoBalanceTopUpDetailActivity instance, Navigator appTracker) {
    instance.appTracker = appTracker;
  }
}
