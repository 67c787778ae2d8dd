package kudo.mobile.app.product.grab.onboarding;

import android.content.Intent;
import android.view.View;

import kudo.mobile.app.base.KudoTutorialActivity;
import kudo.mobile.app.base.TutorialPresenter;
import kudo.mobile.app.ui.KudoButton;

/**
 * Tutorial shown before the Grab menu. Both completing and skipping open
 * GrabMenuOnboardingActivity_ and finish this screen.
 */
public class GrabOnboardingTutorialActivity extends KudoTutorialActivity
        implements TutorialContract.TutorialView {

    String title;

    protected KudoButton nextButton;

    @Override protected final TutorialPresenter getTutorialPresenter() {
        return createPresenter();
    }

    @Override protected final String getTutorialTitle() {
        return title;
    }

    @Override protected final String getScreenName() {
        return "Grab Registrasi Tutorial";
    }

    @Override protected final void configureFab(boolean isShowFab, String content, int numOfButton, String tag) {
        // no-op override
    }

    /**
     * Only completion saves the shown time. The cast relies on initTutorial having stored an
     * OnboardingTutorialPresenter in presenter.
     */
    @Override public final void onTutorialCompleted() {
        GrabMenuOnboardingActivity_.intent(this).start();
        ((OnboardingTutorialPresenter) presenter).saveTutorialShownTime();
        finish();
    }

    private OnboardingTutorialPresenter createPresenter() {
        return new OnboardingTutorialPresenter(TutorialAvailabilityProvider.getInstance(
                TutorialAvailabilityChecker.getInstance(application.getAccountStore())));
    }

    @Override public final void onTutorialSkipped() {
        // Reorder-to-front brings an existing menu instance forward instead of stacking another.
        // Request code 8 goes to startForResult.
        GrabMenuOnboardingActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).startForResult(8);
        finish();
    }

    final void hideButton() {
        skipButton.setVisibility(View.GONE);
    }

    /**
     * After the base update, the skip button is forced visible whatever hideExit was.
     */
    @Override public final void updateButtons(boolean hideExit) {
        super.updateButtons(hideExit);
        skipButton.setVisibility(View.VISIBLE);
    }

    @Override public final void onTutorialShown() {
        super.onTutorialShown();
        application.getAnalyticsTracker().trackEvent("GRAB_DRIVER_VIEW_TUTORIAL", "GRAB_DRIVER_HOME");
    }

    /**
     * The presenter stored here is the one attached to this view. getTutorialPresenter builds a
     * new, unattached instance on each call.
     */
    @Override public final void initTutorial() {
        presenter = createPresenter();
        ((OnboardingTutorialPresenter) presenter).attachView(this);
        ((OnboardingTutorialPresenter) presenter).checkTutorialAvailability();
        loadTutorial();
    }

    public final void setButtonVisible(boolean isVisible) {
        nextButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public final void goToPreviousPage() {
        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
    }
}
