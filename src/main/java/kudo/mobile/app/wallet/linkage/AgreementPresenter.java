/*
 * Bridges a SettingsStore and the agreement view. confirmAgreement stores the agreement fields and
 * shows the status once the save reports back. loadAgreement reads the stored fields and passes
 * them to showAgreementDialog.
 */
package kudo.mobile.app.wallet.linkage;

import kudo.mobile.app.base.SettingsCallbacks;
import kudo.mobile.app.base.SettingsStore;
import kudo.mobile.app.base.ValueHolder;

public final class AgreementPresenter extends ValueHolder<AgreementContract.AgreementView> {

  private SettingsStore dialogHelper;

  public AgreementPresenter( AgreementContract.AgreementView view, SettingsStore dialogHelper ) {
    setValue( view );
    this.dialogHelper = dialogHelper;
  }

  public final void confirmAgreement(
      final boolean needsDialog, final String title, final String subtitle, final String image,
      final String version ) {

    // onSaved is the only callback given, so no status is shown unless the store reports a
    // completed save.
    dialogHelper.saveSettings( needsDialog, title, subtitle,
        image, version, new SettingsCallbacks.SaveCallback() {
          @Override
          public final void onSaved() {
            value.showAgreementStatus( needsDialog, title, version, image );
          }
        } );
  }

  public final void loadAgreement() {
    dialogHelper.loadSettings( new SettingsCallbacks.SettingsLoadedCallback() {
      @Override
      public final void onSettingsLoaded( boolean needsDialog, String title, String subtitle,
          String image, String version ) {
        // The arguments pass through in the order the store delivers them.
        value.showAgreementDialog( needsDialog, title, subtitle, image, version );

      }
    } );
  }
}
