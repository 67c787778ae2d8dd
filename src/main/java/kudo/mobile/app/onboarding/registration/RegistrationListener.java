/*
 * An empty interface adding nothing to `TutorialContract.TutorialView`.
 */
package kudo.mobile.app.onboarding.registration;

import kudo.mobile.app.base.TutorialContract;

public interface RegistrationListener extends TutorialContract.TutorialView {

}
