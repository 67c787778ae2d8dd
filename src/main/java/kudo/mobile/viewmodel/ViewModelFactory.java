/*
 * ViewModelProvider factory that builds view models from a map of class to provider. An exact
 * class match is used first. Otherwise it takes the first entry, in the map's iteration order,
 * whose key is a subclass of the requested class; for example, asking for BaseViewModel returns
 * whichever registered subclass comes first.
 */
package kudo.mobile.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory implements ViewModelProvider.Factory {

  private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

  ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    this.creators = creators;
  }

  @Override
  public final <T extends ViewModel> T create(Class<T> modelClass) {
    Provider<? extends ViewModel> creator = creators.get(modelClass);
    if (creator == null) {
      // Search for a creator whose key's class is assignable to the given model class
      for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
        if (modelClass.isAssignableFrom(entry.getKey())) {
          creator = entry.getValue();
          break;
        }
      }
    }
    if (creator == null) {
      throw new IllegalArgumentException("unknown model class " + modelClass);
    }
    try {
      //noinspection unchecked
      return (T) creator.get();
    } catch (Exception e) {
      // Any exception from the provider is rethrown unchecked, with the original exception as its
      // cause.
      throw new RuntimeException(e);
    }
  }
}
