/*
 * Dagger factory that creates a new UtilityLocalRepository on every get(), passing one value from
 * each of its three providers in constructor order: history dao, feature switch, capabilities. The
 * constructor is private, and create only stores the providers, so no dependency is resolved until
 * get() is called.
 */
package kudo.mobile.app.product.utility;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.product.utility.backwardcompatibility.FeatureSwitch;
import kudo.mobile.app.product.utility.backwardcompatibility.UtilityHistoryDao;
import kudo.mobile.app.product.utility.model.UtilityCapabilities;

public final class UtilityLocalRepository_Factory implements Factory<UtilityLocalRepository> {
  private final Provider<UtilityHistoryDao> historyDaoProvider;
  private final Provider<FeatureSwitch> featureSwitchProvider;
  private final Provider<UtilityCapabilities> capabilitiesProvider;

  private UtilityLocalRepository_Factory(
      Provider<UtilityHistoryDao> historyDaoProvider,
      Provider<FeatureSwitch> featureSwitchProvider,
      Provider<UtilityCapabilities> capabilitiesProvider) {
    this.historyDaoProvider = historyDaoProvider;
    this.featureSwitchProvider = featureSwitchProvider;
    this.capabilitiesProvider = capabilitiesProvider;
  }

  @Override public UtilityLocalRepository get() {
    // The three parameter types all differ, so passing them in the wrong order would fail to
    // compile rather than wire the wrong object.
    return new UtilityLocalRepository(
        historyDaoProvider.get(), featureSwitchProvider.get(), capabilitiesProvider.get());
  }

  public static UtilityLocalRepository_Factory create(
      Provider<UtilityHistoryDao> historyDaoProvider,
      Provider<FeatureSwitch> featureSwitchProvider,
      Provider<UtilityCapabilities> capabilitiesProvider) {
    return new UtilityLocalRepository_Factory(
        historyDaoProvider, featureSwitchProvider, capabilitiesProvider);
  }
}
