package kudo.mobile.sdk.dss.repository;

import com.google.gson.Gson;

import kudo.mobile.sdk.dss.preferences.DssSharedPrefs;

/**
 * Description : An abstraction to cache the given data to shared preference.
 *
 * @see DssSharedPrefs
 * @see Gson
 *
 */
public final class OptionsCache {

  /**
   * These fields are package-private and non-final so the repository uses both directly to store
   * and parse options.
   */
  DssSharedPrefs api;
  Gson gson;

  public OptionsCache(DssSharedPrefs api, Gson gson) {
    this.api = api;
    this.gson = gson;
  }

}
