/*
 * Extends TutorialContract.TutorialView without adding any methods of its own.
 */
package kudo.mobile.app.wallet.earnings;

import kudo.mobile.app.base.TutorialContract;

public interface TutorialView extends TutorialContract.TutorialView {

}
