/*
 * Holds one view reference of type V: attachView sets it, detachView clears it, and isViewAttached
 * reports whether it is non-null.
 */
package kudo.mobile.sdk.phantom.base;

public abstract class BasePresenter<V> {

    public V view;

    protected BasePresenter() {
    }

    public final boolean isViewAttached() {
        return view != null;
    }

    public final void attachView(V view) {
        this.view = view;
    }

    public final void detachView() {
        this.view = null;
    }
}
