/*
 * Base activity that injects itself on creation and passes intent extras to subclasses that
 * implement ArgumentsReceiver. It then obtains its view model through the injected factory and
 * inflates a data-bound layout as the content view. The view model class is read by reflection
 * from the second type argument of the nearest parameterized superclass, and the view model is set
 * on the binding under the subclass's binding variable. Subclasses supply the layout and variable
 * ids, and the binding and view model are read through the final getters once onCreate has run.
 */
package kudo.mobile.base;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<T extends ViewDataBinding, V extends BaseViewModel>
    extends AppCompatActivity implements HasSupportFragmentInjector {

  /**
   * Written by BaseActivityMembersInjector.injectViewModelFactory, and it must be set before
   * performDataBinding asks ViewModelProviders for the view model.
   */
  ViewModelProvider.Factory viewModelFactory;
  DispatchingAndroidInjector<Fragment> fragmentInjector;

  private T binding;
  private V viewModel;

  @Override public final AndroidInjector<Fragment> supportFragmentInjector() {
    return fragmentInjector;
  }

  public abstract int getLayoutId();

  public abstract int getBindingVariable();

  public final T getBinding() {
    return binding;
  }

  public final V getViewModel() {
    return viewModel;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so the factory and fragment injector exist before
    // restored fragments request injection and before the view model is requested below.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    if (this instanceof ArgumentsReceiver) {
      if (getIntent().getExtras() != null) {
        ((ArgumentsReceiver) this).receiveArguments(getIntent().getExtras());
      }
    }
    performDataBinding();
  }

  @SuppressWarnings("unchecked")
  private void performDataBinding() {
    // Walk up to the first parameterized superclass to find the view model type
    Class<?> type = getClass();
    while (true) {
      Type genericSuperclass = type.getGenericSuperclass();
      if (genericSuperclass instanceof ParameterizedType) {
        // Index 1 is the V in BaseActivity<T, V>, so a subclass must keep its view model as the
        // second type argument of its nearest parameterized superclass.
        Class<V> viewModelClass = (Class<V>) ((ParameterizedType) genericSuperclass)
            .getActualTypeArguments()[1];
        this.viewModel = ViewModelProviders.of(this, viewModelFactory).get(viewModelClass);
        this.binding = DataBindingUtil.setContentView(this, getLayoutId());
        // -1 means there is no binding variable for the view model
        if (getBindingVariable() != -1) {
          binding.setVariable(getBindingVariable(), viewModel);
          // Applies the bindings now rather than on the next frame, so the views show view model
          // state as soon as onCreate returns.
          binding.executePendingBindings();
        }
        return;
      }
      type = type.getSuperclass();
    }
  }
}
