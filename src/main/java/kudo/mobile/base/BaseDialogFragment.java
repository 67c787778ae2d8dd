/*
 * Base dialog fragment that injects itself, hands its arguments to subclasses implementing
 * ArgumentsReceiver, and resolves its view model in onCreate. It then inflates its data-bound
 * layout in onCreateView. The view model class comes by reflection from the second type argument
 * of the nearest parameterized superclass. Unlike BaseFragment, it sets no binding variable, and
 * only the binding has a getter.
 */
package kudo.mobile.base;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.android.support.AndroidSupportInjection;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseDialogFragment<T extends ViewDataBinding, V extends BaseViewModel>
    extends AppCompatDialogFragment {

  /**
   * Written by FragmentMembersInjector's BaseDialogFragment overload, and it must be set before
   * onCreate reaches the ViewModelProviders call.
   */
  ViewModelProvider.Factory viewModelFactory;

  private T binding;

  public final T getBinding() {
    return binding;
  }

  private V viewModel;

  public abstract int getLayoutId();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    AndroidSupportInjection.inject(this);
    // Arguments are delivered before super.onCreate and before the view model is resolved, so
    // receiveArguments cannot rely on the view model.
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
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(viewModelClass);
        return;
      }
      type = type.getSuperclass();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToParent is false because the fragment manager adds the returned root view to the
    // container itself.
    binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }
}
