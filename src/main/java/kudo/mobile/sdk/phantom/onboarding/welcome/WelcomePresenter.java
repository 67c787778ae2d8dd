/*
 * Presenter for the welcome screen that attaches its view when constructed and forwards each user
 * event to one view method. The buttons open the store-type or check-status screens, retry shows
 * the retry state, and stop hides loading.
 */
package kudo.mobile.sdk.phantom.onboarding.welcome;

import kudo.mobile.sdk.phantom.base.BasePresenter;

public final class WelcomePresenter extends BasePresenter<WelcomeContract.WelcomeView> {
    public WelcomePresenter(WelcomeContract.WelcomeView view) {
        attachView(view);
    }

    /**
     * Calls the view with no isViewAttached check, showing loading and then the welcome content at
     * once.
     */
    public void start(){
        view.showLoading();
        view.showWelcome();
    }

    /**
     * The primary button starts the store onboarding.
     */
    public void onPrimaryButtonClick(){
        if(isViewAttached()){
            view.openStoreTypeScreen();
        }
    }

    /**
     * The secondary button opens the status of stores already registered.
     */
    public void onSecondaryButtonClick(){
        if(isViewAttached()){
            view.openCheckStatus();
        }
    }

    public void retry(){
        if(isViewAttached()){
            view.showRetry();
        }
    }

    public void stop(){
        if(isViewAttached()){
            view.hideLoading();
        }
    }
}
