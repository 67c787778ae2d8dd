/*
 * Creates view models from a map of class to provider. An exact key match is used first. Otherwise
 * the first key whose class is the requested class or a subclass of it is used, and a class with
 * no match throws IllegalArgumentException.
 */
package kudo.mobile.sdk.grovo.repository;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.base.view.BaseViewModel;

public final class ViewModelFactory implements ViewModelProvider.Factory {

  private final Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>> creators;

  ViewModelFactory(Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>> creators) {
    this.creators = creators;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final <T extends ViewModel> T create(Class<T> modelClass) {
    Provider<BaseViewModel> provider = creators.get(modelClass);
    if (provider == null) {
      for (Map.Entry<Class<? extends BaseViewModel>, Provider<BaseViewModel>> entry : creators
          .entrySet()) {
        // Example: asking for BaseViewModel when only a subclass key is registered picks that
        // subclass's provider; when several keys match, the map's iteration order decides which
        // one.
        if (modelClass.isAssignableFrom(entry.getKey())) {
          provider = entry.getValue();
          break;
        }
      }
    }
    if (provider == null) {
      throw new IllegalArgumentException("unknown model class " + modelClass);
    }
    try {
      T viewModel = (T) provider.get();
      return viewModel;
    } catch (Exception e) {
      // Any failure from the provider is rethrown as an unchecked exception that wraps the
      // original cause.
      throw new RuntimeException(e);
    }
  }
}
