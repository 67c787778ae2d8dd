/*
 * Controls a progress indicator; submitOrder calls hide, show and reset in that order after a
 * checkout order succeeds.
 */
package kudo.mobile.app.product.pulsa.backwardcompatibility;

public interface ProgressController {

	void showProgress();

	void hideProgress();

	void resetProgress();
}
