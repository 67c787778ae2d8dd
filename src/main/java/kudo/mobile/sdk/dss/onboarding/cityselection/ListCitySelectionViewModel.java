/*
 * Holds the city list state for the list screen. Calling triggerLoad pushes a value into
 * loadingState, and switchMap turns each push into a fresh repository load exposed through
 * citiesResult. Recently chosen cities are read from preferences as JSON at construction.
 * mergeCities puts them ahead of fetched cities, and addToHistory updates them and saves them
 * back.
 */
package kudo.mobile.sdk.dss.onboarding.cityselection;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.sdk.dss.R;
import kudo.mobile.sdk.dss.entity.CityItem;
import kudo.mobile.sdk.dss.preferences.DssSharedPrefs;
import kudo.mobile.sdk.dss.repository.DssRepository;
import kudo.mobile.sdk.dss.util.ResourceProvider;

public class ListCitySelectionViewModel extends BaseViewModel {

  private final DssSharedPrefs storage;

  private final ResourceProvider stringProvider;

  private final DssRepository cityRepository;

  private final LiveData<Resource<List<CityItem>>> citiesResult;

  private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

  private List<CityItem> allCities = new ArrayList<>();
  private List<CityItem> historyCities;

  public ListCitySelectionViewModel(DssRepository cityRepository,
      DssSharedPrefs storage,
      ResourceProvider stringProvider) {
    this.cityRepository = cityRepository;
    this.storage = storage;
    this.stringProvider = stringProvider;
    // Each triggerLoad swaps the observed source for a new repository call; loadCities ignores the
    // Boolean value itself.
    citiesResult = Transformations.switchMap(loadingState, input -> {
      return loadCities(input);
    });

    String json = storage.getString("historyCityItemSelection");
    List<CityItem> cities = new Gson().fromJson(json, new TypeToken<ArrayList<CityItem>>() {
    }.getType());
    historyCities = cities;
    // When Gson yields null, for example when nothing is stored under the key, history falls back
    // to an empty list.
    if (historyCities == null) historyCities = new ArrayList<>();
  }

  private LiveData<Resource<List<CityItem>>> loadCities(Boolean input) {
    return cityRepository.getCities();
  }

  public final void triggerLoad() {
    loadingState.setValue(true);
  }

  final LiveData<Resource<List<CityItem>>> getCitiesResult() {
    return citiesResult;
  }

  public final void addToHistory(CityItem cityItem) {

    // An entry with the same name is removed first so the city moves to the front instead of
    // appearing twice. The break stops the loop right after the removal.
    for (CityItem city : historyCities) {
      if (city.getName().equals(cityItem.getName())) {
        historyCities.remove(city);
        break;
      }
    }

    // Keep at most three recently selected cities
    if (historyCities.size() >= 3) {
      // For example, history [A,B,C] plus D drops C and becomes [D,A,B]. Picking B again from
      // [A,B,C] removes B first, leaving two entries, so the result is [B,A,C].
      historyCities.remove(historyCities.size() - 1);
    }
    // The group name is overwritten so the adapter lists saved entries under a recent-cities
    // header.
    cityItem.setGroupName(stringProvider.getString(R.string.recent_cities));
    historyCities.add(0, cityItem);

    Gson gson = new Gson();
    String json = gson.toJson(historyCities);
    storage.put("historyCityItemSelection", json);
  }

  public final void mergeCities(List<CityItem> cities) {
    // Each history entry takes the service types of the fetched city with the same name, so saved
    // entries reflect current availability.
    for (CityItem city : historyCities) {
      for (CityItem netWorkCity : cities) {
        if (city.getName().equals(netWorkCity.getName())) {
          city.setGrabServiceTypesList(netWorkCity.getGrabServiceTypesList());
          break;
        }
      }
    }

    // Both lists are appended to allCities with history first, so recent cities appear above
    // fetched ones.
    allCities.addAll(historyCities);
    allCities.addAll(cities);
  }

  public final List<CityItem> getCities() {
    return allCities;
  }
}
