/*
 * Marker interface that adds nothing to TutorialContract.TutorialView; the wallet tutorial
 * activity implements it.
 */
package kudo.mobile.app.wallet.tutorial;

import kudo.mobile.app.base.TutorialContract;

public interface WalletTutorialContract extends TutorialContract.TutorialView {
}
