/*
 * Three screen-state callbacks that KudoActivity calls after order results and dialogs.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

public interface LoadingController {

	void dismissLoading();

	void showEmptyState();

	void showContent();
}
