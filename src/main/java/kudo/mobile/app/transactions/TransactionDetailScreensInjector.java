/*
 * Copies the given dependencies into the screens' package-visible fields, with one static call per
 * screen and no other logic. injectActive sets eleven fields of ActiveTransactionDetailActivity,
 * and injectProcessed sets two fields of ProcessedTransactionDetailActivity. Until the matching
 * call runs, those fields keep whatever they held before.
 */
package kudo.mobile.app.transactions;

import android.support.v4.app.Fragment;

import com.google.gson.Gson;

import dagger.android.DispatchingAndroidInjector;
import kudo.mobile.antiabuse.AttestationCheck;
import kudo.mobile.app.common.preference.AppPreferences;
import kudo.mobile.app.common.preference.ConfigChecker;
import kudo.mobile.app.common.preference.ContextCallback;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.orderandroid.data.Labeled;
import kudo.mobile.app.orderandroid.data.OrderActionGate;
import kudo.mobile.app.wallet.OvoPinRepository;

/**
 * Sets the order detail screens' own injected fields, which their base's members injector leaves
 * out: the active order's services, and the processed order's router and Gson.
 */
public final class TransactionDetailScreensInjector {

  /**
   * Not instantiable; only the static methods are meant to be used.
   */
  private TransactionDetailScreensInjector() {
  }

  /**
   * Each argument is assigned to exactly one field. Any field of the activity that is not named
   * here is left untouched.
   */
  public static void injectActive(ActiveTransactionDetailActivity activity,
      DispatchingAndroidInjector<Fragment> fragmentInjector, OvoPinRepository ovoPinRepository,
      OrderTransactionService repository, Navigator navigator, OrderActionGate integrityChecker,
      ConfigChecker locationServiceChecker, AppPreferences localPreferences,
      ContextCallback locationRequester, Gson gson, AttestationCheck antiAbuseClient,
      Labeled antiAbuseConfig) {
    activity.fragmentInjector = fragmentInjector;
    activity.ovoPinRepository = ovoPinRepository;
    activity.repository = repository;
    activity.navigator = navigator;
    // The argument named integrityChecker is stored in the field deviceIntegrityChecker.
    activity.deviceIntegrityChecker = integrityChecker;
    activity.locationServiceChecker = locationServiceChecker;
    activity.localPreferences = localPreferences;
    activity.locationRequester = locationRequester;
    activity.gson = gson;
    activity.antiAbuseClient = antiAbuseClient;
    activity.antiAbuseConfig = antiAbuseConfig;
  }

  public static void injectProcessed(ProcessedTransactionDetailActivity activity,
      TransactionRouter tracker, Gson gson) {
    // The TransactionRouter argument is stored in the field named tracker.
    activity.tracker = tracker;
    activity.gson = gson;
  }
}
