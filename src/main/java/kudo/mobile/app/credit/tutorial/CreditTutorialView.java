/*
 * Marker interface that adds no methods to the shared tutorial view contract.
 */
package kudo.mobile.app.credit.tutorial;

import kudo.mobile.app.base.TutorialContract;

public interface CreditTutorialView extends TutorialContract.TutorialView {
}
