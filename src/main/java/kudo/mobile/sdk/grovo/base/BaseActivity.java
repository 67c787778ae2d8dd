/*
 * Base activity that injects its dependencies, hands any intent extras to subclasses that
 * implement ExtrasReceiver, then gets its view model through the injected factory and inflates its
 * data-binding layout. The view model class is read at runtime from the second type argument the
 * concrete subclass passes. Subclasses therefore only supply a layout id and a binding variable
 * id. It also hands the injected fragment injector to its fragments.
 */
package kudo.mobile.sdk.grovo.base;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import javax.inject.Inject;
import kudo.mobile.sdk.grovo.base.view.BaseViewModel;

public abstract class BaseActivity<T extends ViewDataBinding, V extends BaseViewModel>
    extends AppCompatActivity
    implements HasSupportFragmentInjector {
  /**
   * Filled by the injection at the start of onCreate, and used later in the same method to create
   * the view model.
   */
  @Inject
  ViewModelProvider.Factory viewModelFactory;
  @Inject
  DispatchingAndroidInjector<Fragment> fragmentInjector;

  private T binding;
  private V viewModel;

  public final T getBinding() {
    return binding;
  }

  public final T getDataBinding() {
    return binding;
  }

  public final V getViewModel() {
    return viewModel;
  }

  public abstract int getLayoutId();

  public abstract int getBindingVariable();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so both fields are set before any fragments restored
    // there ask for the injector.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);

    // Extras reach the subclass before the view model and layout exist, so the callback must not
    // touch either of them.
    if (this instanceof ExtrasReceiver && getIntent().getExtras() != null) {
      ((ExtrasReceiver) this).onExtrasReceived(getIntent().getExtras());
    }

    // walk up the hierarchy to find the view model class from the second type argument
    Class<? extends BaseActivity> subclass = getClass();
    while (true) {
      Type superclass = subclass.getGenericSuperclass();
      // Example: for SomeActivity extends KudoBaseGrovoActivity<SomeBinding, SomeViewModel>, the
      // first generic superclass is parameterized and index 1 yields SomeViewModel. A plain
      // subclass of SomeActivity takes one extra turn of the loop.
      if (superclass instanceof ParameterizedType) {
        Class<V> viewModelClass =
            (Class<V>) ((ParameterizedType) superclass).getActualTypeArguments()[1];
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(viewModelClass);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // A value of -1 means there is no binding variable: the layout is still set, but the view
        // model is not bound to it.
        if (getBindingVariable() != -1) {
          getBinding().setVariable(getBindingVariable(), getViewModel());
          getBinding().executePendingBindings();
        }
        return;
      }
      subclass = (Class<? extends BaseActivity>) subclass.getSuperclass();
    }
  }

  @Override
  public final AndroidInjector<Fragment> supportFragmentInjector() {
    return fragmentInjector;
  }
}
