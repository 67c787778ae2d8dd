/*
 * Drives the store type screen: start() prepares the toolbar and list, shows progress, asks the
 * OnboardingService for store types and then routes the reply to the view.
 */
package kudo.mobile.sdk.phantom.onboarding.type;

import java.util.List;

import kudo.mobile.sdk.phantom.base.BasePresenter;
import kudo.mobile.sdk.phantom.entity.StoreType;
import kudo.mobile.sdk.phantom.onboarding.OnboardingService;

public final class StoreTypePresenter extends BasePresenter<StoreTypeContract.StoreTypeView> {

	private OnboardingService interactor;

	public StoreTypePresenter(StoreTypeContract.StoreTypeView view, OnboardingService interactor) {
		attachView(view);
		this.interactor = interactor;
	}

	/**
	 * Setup Activity
	 */
	public final void start() {

		// init ui
		view.setupToolbar();
		view.setupRecyclerView();

		// load store types
		view.showProgress();
		// Both callbacks return early once the view is detached, so a reply that arrives after the
		// activity is destroyed touches no views; otherwise progress is hidden before the list or
		// an error is shown.
		interactor.fetchStoreTypes(new OnboardingService.StoreTypeCallback() {
			@Override
			public final void onSuccess(List<StoreType> storeTypes) {
				if (!isViewAttached()) {
					return;
				}

				view.hideProgress();
				view.showStoreTypes(storeTypes);
			}

			@Override
			public final void onError(int type, String errorMessage) {
				if (!isViewAttached()) {
					return;
				}

				view.hideProgress();
				// 1: connection error, 7: timeout
				switch (type) {
					case 1:
						view.showConnectionError();
						break;
					case 7:
						view.showTimeoutError();
						break;
					// Any other type shows the server message, which the activity replaces with
					// default text when it is empty.
					default:
						view.showError(errorMessage);
						break;
				}
			}
		});
	}
}
