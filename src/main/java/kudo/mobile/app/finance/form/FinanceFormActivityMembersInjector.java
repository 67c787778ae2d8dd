/*
 * Fills the injected fields of FinanceFormActivity for Dagger. The constructor only stores seven
 * providers, and nothing is resolved until injectMembers runs for a given activity instance. It
 * first sets the members declared by the base activity classes through their own injectors, then
 * sets this activity's Gson, Context and AnalyticsTracker through the static inject methods. Those
 * methods assign fields directly, so the activity's fields must not be private.
 */
package kudo.mobile.app.finance.form;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class FinanceFormActivityMembersInjector
    implements MembersInjector<FinanceFormActivity> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<DispatchingAndroidInjector<Fragment>>
      supportFragmentInjectorProvider;

  private Provider<UserRole> shippingCommonProvider;

  private Provider<Navigator> activityCommonProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Context> contextProvider;

  private Provider<AnalyticsTracker> analyticsProvider;

  public FinanceFormActivityMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<UserRole> shippingCommonProvider,
      Provider<Navigator> activityCommonProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.shippingCommonProvider = shippingCommonProvider;
    this.activityCommonProvider = activityCommonProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Assigns the field directly with no null check. It can also be called on its own when only this
   * one member needs setting.
   */
  public static void injectGson(FinanceFormActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectContext(FinanceFormActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectAnalytics(FinanceFormActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * Calls get() once per provider on every injection, so an unscoped binding hands each activity
   * instance a fresh object.
   */
  @Override
  public void injectMembers(FinanceFormActivity instance) {
    BaseActivityMembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    BaseActivityMembersInjector.injectFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    // Unlike the neighbouring calls, this passes shippingCommonProvider itself rather than a value
    // from get(), so no UserRole is resolved at this point.
    KudoBaseActivityMembersInjector.injectUserType(
        instance, shippingCommonProvider);
    KudoBaseActivityMembersInjector.injectNavigator(
        instance, activityCommonProvider.get());
    // The activity's own fields are set only after all base-class members are in place.
    injectGson(instance, gsonProvider.get());
    injectContext(instance, contextProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
