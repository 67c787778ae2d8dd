/*
 * Dagger members injector that fills a CheckoutActivity's dependencies from the providers handed
 * to its constructor. injectMembers takes one instance from each provider per call and writes them
 * in two stages: first the fields owned by the KudoActivity base, through
 * KudoActivityMembersInjector, then the checkout-specific fields, through this class's static
 * inject methods. The static methods only assign a field, so they can also be called directly to
 * set a single dependency.
 */
package kudo.mobile.app.checkout;

import android.support.v4.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.network.AnalyticsApi;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.base.ShippingRepository;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.product.online.shoppingcart.CartRepository;

public final class CheckoutActivityMembersInjector implements MembersInjector<CheckoutActivity> {

  /**
   * Each provider is stored as given and only queried inside injectMembers, so a fresh or shared
   * instance depends on how the provider was bound.
   */
  private Provider<Navigator> navigatorProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<FirebaseAnalytics> firebaseProvider;

  private Provider<OrderView> orderViewProvider;

  private Provider<ContextStringResolver> contextStringResolverProvider;

  private Provider<AnalyticsApi> analyticsApiProvider;

  private Provider<CartRepository> shoppingCartProvider;

  private Provider<Gson> gsonProvider;

  private Provider<ShippingRepository> shippingRepositoryProvider;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public CheckoutActivityMembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<FirebaseAnalytics> firebaseProvider,
      Provider<OrderView> orderViewProvider,
      Provider<ContextStringResolver> contextStringResolverProvider,
      Provider<AnalyticsApi> analyticsApiProvider,
      Provider<CartRepository> shoppingCartProvider,
      Provider<Gson> gsonProvider,
      Provider<ShippingRepository> shippingRepositoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.firebaseProvider = firebaseProvider;
    this.orderViewProvider = orderViewProvider;
    this.contextStringResolverProvider = contextStringResolverProvider;
    this.analyticsApiProvider = analyticsApiProvider;
    this.shoppingCartProvider = shoppingCartProvider;
    this.gsonProvider = gsonProvider;
    this.shippingRepositoryProvider = shippingRepositoryProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {
    // Base-class members go first. The two injectAnalytics calls target different fields: this one
    // sets the base tracker, and the later one sets the AnalyticsApi sender.
    KudoActivityMembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
    KudoActivityMembersInjector.injectNavigator(instance, navigatorProvider.get());
    KudoActivityMembersInjector.injectOrderHelper(instance, orderViewProvider.get());
    KudoActivityMembersInjector.injectDependency(instance, contextStringResolverProvider.get());
    KudoActivityMembersInjector.injectFirebase(instance, firebaseProvider.get());
    injectAnalytics(instance, analyticsApiProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectShoppingCart(instance, shoppingCartProvider.get());
    injectAppState(instance, shippingRepositoryProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Writes the AnalyticsApi into analyticsSender. It is distinct from the base-class tracker
   * injected above.
   */
  public static void injectAnalytics(CheckoutActivity instance, AnalyticsApi analyticsApi) {
    instance.analyticsSender = analyticsApi;
  }

  public static void injectFragmentInjector(CheckoutActivity instance, DispatchingAndroidInjector<Fragment> value) {
    instance.androidInjector = value;
  }

  public static void injectShoppingCart(CheckoutActivity instance, CartRepository cart) {
    instance.cart = cart;
  }

  /**
   * Assigns the ShippingRepository to the shippingRepository field under the appState parameter
   * name.
   */
  public static void injectAppState(CheckoutActivity instance, ShippingRepository appState) {
    instance.shippingRepository = appState;
  }

  public static void injectGson(CheckoutActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
