package kudo.mobile.app.wallet.topup;

import android.arch.lifecycle.t;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.base.KudoBaseActivity_MembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.BaseActivity_MembersInjector;

/**
 * Fills OvoBalanceTopUpDetailActivity's fields. navigatorProvider is read twice: once for the base
 * navigator and once for appTracker.
 */
public final class OvoBalanceTopUpDetailActivity_MembersInjector implements MembersInjector {

  private Provider<dagger.android.c_2<Fragment>> fragmentInjectorProvider;

  private Provider<UserRole> sessionEntityProvider;

  private Provider<TopUpGroupAdapter> groupAdapterProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<t.b_2> viewModelFactoryProvider;

  @Override
  public void injectMembers(Object o) {
    final OvoBalanceTopUpDetailActivity instance = (OvoBalanceTopUpDetailActivity) o;
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    // The session entity is handed over as a provider, not as a value.
    KudoBaseActivity_MembersInjector.injectSessionEntity(instance, sessionEntityProvider);
    KudoBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // bankTopUpListener gets the TopUpGroupAdapter and appTracker gets the Navigator, as in
    // setGroupAdapter and setNavigator.
    instance.bankTopUpListener = groupAdapterProvider.get();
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
