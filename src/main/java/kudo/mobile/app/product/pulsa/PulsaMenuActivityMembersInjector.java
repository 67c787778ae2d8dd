/*
 * Dagger members injector that fills the fields of a PulsaMenuActivity from thirteen providers.
 * injectMembers first hands six dependencies to the KudoActivityMembersInjector setters for the
 * inherited activity fields, then assigns the activity's own fields directly. The static inject
 * methods each set one of those own fields, for callers that already hold the object rather than a
 * provider.
 */
package kudo.mobile.app.product.pulsa;

import android.support.v4.app.Fragment;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.product.pulsa.backwardcompatibility.ContextStringProvider;
import kudo.mobile.app.product.pulsa.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.product.pulsa.backwardcompatibility.OrderApi;
import kudo.mobile.app.product.pulsa.backwardcompatibility.ProgressController;
import kudo.mobile.app.product.pulsa.backwardcompatibility.Settings2;
import kudo.mobile.app.product.pulsa.backwardcompatibility.TimestampFormatter;
import kudo.mobile.app.product.pulsa.backwardcompatibility.VoucherRepository;
import kudo.mobile.app.product.pulsa.toggle.ToggleProvider;

public final class PulsaMenuActivityMembersInjector
    implements MembersInjector<PulsaMenuActivity> {
  /**
   * Each provider is stored under its constructor parameter name; which field it fills is decided
   * only by the assignments in injectMembers, for example catalogLoader fills userInfoStore and
   * eventTracker fills dataSource.
   */
  private Provider<Navigator> commonDependency;

  private Provider<Settings2> backwardCompatDependencyF;

  private Provider<PulsaNumberCheckerImpl> eventTracker;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private Provider<ContextStringProvider> backwardCompatDependencyD;

  private Provider<TimestampFormatter> backwardCompatDependencyI;

  private Provider<VoucherRepository> backwardCompatDependencyJ;

  private Provider<AnalyticsTracker> analyticsEvents;

  private Provider<CachedPulsaCatalogLoader> catalogLoader;

  private Provider<OrderApi> backwardCompatDependency;

  private Provider<ToggleProvider> analyticsTracker;

  private Provider<ProgressController> backwardCompatDependencyC;

  private Provider<Gson> gson;

  /**
   * Callers pass providers in this parameter order, which differs from the field declaration order
   * above; every parameter has a distinct type, so a misplaced argument fails to compile.
   */
  public PulsaMenuActivityMembersInjector(
      Provider<Navigator> commonDependency,
      Provider<OrderApi> backwardCompatDependency,
      Provider<ProgressController> backwardCompatDependencyC,
      Provider<ContextStringProvider> backwardCompatDependencyD,
      Provider<ToggleProvider> analyticsTracker,
      Provider<Settings2> backwardCompatDependencyF,
      Provider<AnalyticsTracker> analyticsEvents,
      Provider<PulsaNumberCheckerImpl> eventTracker,
      Provider<TimestampFormatter> backwardCompatDependencyI,
      Provider<VoucherRepository> backwardCompatDependencyJ,
      Provider<Gson> gson,
      Provider<CachedPulsaCatalogLoader> catalogLoader,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector) {
    this.commonDependency = commonDependency;
    this.backwardCompatDependency = backwardCompatDependency;
    this.backwardCompatDependencyC = backwardCompatDependencyC;
    this.backwardCompatDependencyD = backwardCompatDependencyD;
    this.analyticsTracker = analyticsTracker;
    this.backwardCompatDependencyF = backwardCompatDependencyF;
    this.analyticsEvents = analyticsEvents;
    this.eventTracker = eventTracker;
    this.backwardCompatDependencyI = backwardCompatDependencyI;
    this.backwardCompatDependencyJ = backwardCompatDependencyJ;
    this.gson = gson;
    this.catalogLoader = catalogLoader;
    this.fragmentInjector = fragmentInjector;
  }

  /**
   * Every get() call happens here at injection time, so each dependency is resolved once per
   * activity instance and none is fetched lazily later.
   */
  @Override
  public final void injectMembers(PulsaMenuActivity instance) {
    KudoActivityMembersInjector.setNavigator(instance, commonDependency.get());
    KudoActivityMembersInjector.setOrderApi(instance, backwardCompatDependency.get());
    KudoActivityMembersInjector.setProgress(instance, backwardCompatDependencyC.get());
    KudoActivityMembersInjector.setResourceProvider(instance, backwardCompatDependencyD.get());
    // The inherited session setter receives the ToggleProvider held in analyticsTracker.
    KudoActivityMembersInjector.setSession(instance, analyticsTracker.get());
    KudoActivityMembersInjector.setSettings(instance, backwardCompatDependencyF.get());
    instance.analytics = analyticsEvents.get();
    instance.dataSource = eventTracker.get();
    // The Settings2 provider is read twice, once for the inherited settings and once for
    // sessionProvider; the two fields hold the same object only if that provider returns a shared
    // instance.
    instance.sessionProvider = backwardCompatDependencyF.get();
    instance.accountStore = backwardCompatDependencyI.get();
    instance.sessionStore = backwardCompatDependencyJ.get();
    instance.gson = gson.get();
    // userInfoStore receives the CachedPulsaCatalogLoader, which stores each fetched catalog
    // before returning it.
    instance.userInfoStore = catalogLoader.get();
    instance.fragmentInjector = fragmentInjector.get();
  }

  /**
   * Performs the same analytics assignment as injectMembers, but takes the object directly instead
   * of a provider.
   */
  public static void injectAnalyticsEvents(
      PulsaMenuActivity instance, AnalyticsTracker analyticsEvents) {
    instance.analytics = analyticsEvents;
  }

  public static void injectEventTracker(
      PulsaMenuActivity instance, PulsaNumberCheckerImpl eventTracker) {
    instance.dataSource = eventTracker;
  }

  /**
   * Sets sessionProvider, the activity's own Settings2 field, not the inherited settings that
   * setSettings fills.
   */
  public static void injectSettings(
      PulsaMenuActivity instance, Settings2 sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  public static void injectIdGenerator(
      PulsaMenuActivity instance, TimestampFormatter accountStore) {
    instance.accountStore = accountStore;
  }

  public static void injectTracker(
      PulsaMenuActivity instance, VoucherRepository sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectGson(PulsaMenuActivity instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Sets userInfoStore, whose declared type accepts only the caching catalog loader.
   */
  public static void injectCatalogLoader(
      PulsaMenuActivity instance, CachedPulsaCatalogLoader userInfoStore) {
    instance.userInfoStore = userInfoStore;
  }

  /**
   * Sets fragmentInjector, the DispatchingAndroidInjector for support fragments.
   */
  public static void injectFragmentInjector(
      PulsaMenuActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
