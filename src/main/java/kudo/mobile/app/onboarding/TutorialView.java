/*
 * Tutorial view contract for this package, adding no members to TutorialContract.TutorialView.
 */
package kudo.mobile.app.onboarding;

import kudo.mobile.app.base.TutorialContract;

public interface TutorialView extends TutorialContract.TutorialView {
}
