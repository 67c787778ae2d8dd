/*
 * Base fragment that injects itself and resolves its view model in onCreate, inflates its
 * data-bound layout in onCreateView, and binds the view model to that layout in onViewCreated,
 * following the fragment lifecycle order. Subclasses implementing ArgumentsReceiver receive the
 * fragment's arguments first, before super.onCreate. The view model class comes by reflection from
 * the second type argument of the nearest parameterized superclass.
 */
package kudo.mobile.base;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.android.support.AndroidSupportInjection;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<T extends ViewDataBinding, V extends BaseViewModel>
    extends Fragment {

  /**
   * Written by FragmentMembersInjector.injectViewModelFactory and read once in onCreate.
   */
  ViewModelProvider.Factory viewModelFactory;

  private T binding;

  public final T getBinding() {
    return binding;
  }

  private V viewModel;

  public final V getViewModel() {
    return viewModel;
  }

  public abstract int getLayoutId();

  public abstract int getBindingVariable();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    AndroidSupportInjection.inject(this);
    if (this instanceof ArgumentsReceiver) {
      if (getArguments() != null) {
        ((ArgumentsReceiver) this).receiveArguments(getArguments());
      }
    }
    super.onCreate(savedInstanceState);
    // Walk up to the first parameterized superclass to find the view model type
    Class<?> type = getClass();
    while (true) {
      Type genericSuperclass = type.getGenericSuperclass();
      if (genericSuperclass instanceof ParameterizedType) {
        //noinspection unchecked
        Class<V> viewModelClass = (Class<V>) ((ParameterizedType) genericSuperclass)
            .getActualTypeArguments()[1];
        // ViewModelProviders.of(this, ...) scopes the view model to this fragment, so a re-created
        // fragment receives the same instance across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(viewModelClass);
        return;
      }
      type = type.getSuperclass();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // -1 means there is no binding variable for the view model
    if (getBindingVariable() != -1) {
      // This runs after onCreateView, so both binding and viewModel are set by now, and
      // executePendingBindings applies them before the view is shown.
      binding.setVariable(getBindingVariable(), viewModel);
      binding.executePendingBindings();
    }
  }
}
