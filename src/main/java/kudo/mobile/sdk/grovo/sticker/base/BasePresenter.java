/*
 * Holds one view from attachView until detachView; outside that span view is null, which
 * isViewAttached reports.
 */
package kudo.mobile.sdk.grovo.sticker.base;

public abstract class BasePresenter<V extends MvpContract.MvpView> {

    protected V view;

    protected BasePresenter() {
    }

    public final void attachView(final V view) {
        this.view = view;
    }

    public final void detachView() {
        view = null;
    }

    protected final boolean isViewAttached() {
        return view != null;
    }

}
