/*
 * Creates a fragment of the class named as a subclass's type argument and gives it the Bundle that
 * subclasses fill through getArgs.
 */
package kudo.mobile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.lang.reflect.ParameterizedType;

public class FragmentFactory<F extends Fragment> extends FragmentBase<F> {

  private Bundle args = new Bundle();

  protected final Bundle getArgs() {
    return args;
  }

  public final F newFragment() {
    // The type argument of a subclass such as X extends FragmentFactory<MyFragment> resolves to
    // MyFragment. On a plain FragmentFactory it is a type variable, and this cast throws.
    Class<F> type =
        (Class<F>)
            ((ParameterizedType) this.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];

    if (!Fragment.class.isAssignableFrom(type)) {
      throw new RuntimeException("Cannot create an instance of " + type);
    }

    F fragment;
    try {
      // Needs an accessible no-argument constructor. Otherwise the reflection exception is wrapped
      // in a RuntimeException.
      fragment = type.newInstance();
      fragment.setArguments(args);
    } catch (IllegalAccessException e) {
      throw new RuntimeException("Cannot create an instance of " + type, e);
    } catch (InstantiationException e) {
      throw new RuntimeException("Cannot create an instance of " + type, e);
    }

    return fragment;
  }
}
