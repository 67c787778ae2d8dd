/*
 * Declares the empty marker interface that presenters and activities use as the view type.
 */
package kudo.mobile.sdk.grovo.sticker.base;

public interface MvpContract {

    interface MvpView {
    }

}
