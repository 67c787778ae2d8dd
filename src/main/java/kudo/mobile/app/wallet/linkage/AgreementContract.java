/*
 * Declares the view callbacks AgreementPresenter uses after saving or loading the stored agreement
 * settings.
 */
package kudo.mobile.app.wallet.linkage;

public interface AgreementContract {

  interface AgreementView {
    void showAgreementStatus(
        boolean needsDialog, String title, String image, String subTitle );

    void showAgreementDialog(boolean needsDialog, String title, String subtitle,
        String image, String version);
  }
}
