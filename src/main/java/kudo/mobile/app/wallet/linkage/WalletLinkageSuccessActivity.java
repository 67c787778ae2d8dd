/*
 * Closing screen whose back press and goToMainMenu both open MainMenuNewActivity on the wallet
 * tab, with no_splash_screen and first_linked set true.
 */
package kudo.mobile.app.wallet.linkage;

import android.content.Intent;

import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.entity.ServiceType;
import kudo.mobile.app.mainmenu.feature.MainMenuNewActivity;

public class WalletLinkageSuccessActivity extends KudoActivity {

  @Override public void onBackPressed() {
    goToMainMenu();
  }

  public final void goToMainMenu() {
    Intent i = new Intent(this, MainMenuNewActivity.class);
    // CLEAR_TOP with SINGLE_TOP clears the activities above an existing main menu.
    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    i.putExtra("no_splash_screen", true);
    i.putExtra("tab_index", ServiceType.WALLET);
    i.putExtra("first_linked", true);
    startActivity(i);
  }
}
