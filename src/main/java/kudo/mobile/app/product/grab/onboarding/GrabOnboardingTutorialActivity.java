/*
 * Tutorial screen shown before the registration menu. initPresenter builds an
 * OnboardingTutorialPresenter, backed by an availability provider over the account store, attaches
 * this view to it and asks it to check availability. When the tutorial finishes, the menu screen
 * opens, the shown time is recorded and this screen closes. When there is no tutorial, the menu
 * screen is started for result 8 and this screen closes.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.content.Intent;
import android.view.View;

import kudo.mobile.app.base.KudoTutorialActivity;
import kudo.mobile.app.base.TutorialPresenter;
import kudo.mobile.app.ui.KudoButton;

public class GrabOnboardingTutorialActivity extends KudoTutorialActivity
        implements TutorialContract.TutorialView {

    String title;

    protected KudoButton nextButton;

    @Override protected final TutorialPresenter createPresenter() {
        return buildPresenter();
    }

    @Override protected final String getConnectText() {
        // title is not assigned in this class, so the text is null unless something else sets it.
        return title;
    }

    @Override protected final String getTutorialId() {
        return "Grab Registrasi Tutorial";
    }

    @Override protected final void onGuestLoginResult(boolean isShowFab, String content, int numOfButton, String tag) {
        // no-op override
    }

    @Override public final void finishTutorial() {
        // The cast below relies on initPresenter having stored an OnboardingTutorialPresenter in
        // presenter.
        GrabMenuOnboardingActivity_.intent(this).start();
        ((OnboardingTutorialPresenter) presenter).saveTutorialShownTime();
        finish();
    }

    private OnboardingTutorialPresenter buildPresenter() {
        return new OnboardingTutorialPresenter(TutorialAvailabilityProvider.getInstance(
                TutorialAvailabilityChecker.getInstance(application.getAccountStore())));
    }

    @Override public final void onNoTutorial() {
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing menu screen in the task forward
        // instead of creating a new one.
        GrabMenuOnboardingActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).startForResult(8);
        finish();
    }

    final void hideButton() {
        secondaryButton.setVisibility(View.GONE);
    }

    @Override public final void setSkipVisible(boolean hideExit) {
        super.setSkipVisible(hideExit);
        // Whatever super does with the secondary button, it is forced visible afterwards.
        secondaryButton.setVisibility(View.VISIBLE);
    }

    @Override public final void onTutorialStop() {
        super.onTutorialStop();
        // The analytics event is logged after the base tutorial has stopped.
        application.getAnalyticsTracker().trackStateEvent("GRAB_DRIVER_VIEW_TUTORIAL", "GRAB_DRIVER_HOME");
    }

    /**
     * The presenter stored here is the one attached to this view. createPresenter builds a new,
     * unattached instance on each call.
     */
    @Override public final void initPresenter() {
        presenter = buildPresenter();
        ((OnboardingTutorialPresenter) presenter).setValue(this);
        ((OnboardingTutorialPresenter) presenter).checkTutorialAvailability();
        showPoweredBy();
    }

    public final void setButtonVisible(boolean isVisible) {
        nextButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public final void goToPreviousPage() {
        // Moves back one page with a smooth scroll. On the first page the index becomes -1, which
        // ViewPager clamps to 0.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
    }
}
