/*
 * Holds the presenter's view: attach sets it, detach nulls it, and hideShippingOptions returns
 * true only while a view is attached.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

public abstract class BasePresenter<V> {

    public V view;

    protected BasePresenter() {
    }

    public final boolean hideShippingOptions() {
        return view != null;
    }

    public final void attach(V view) {
        this.view = view;
    }

    public final void detach() {
        view = null;
    }
}
