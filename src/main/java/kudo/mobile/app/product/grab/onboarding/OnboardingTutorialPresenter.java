/*
 * Drives the onboarding tutorial pages. checkTutorialAvailability asks the provider whether any
 * tutorials are stored. If so, setupView builds pages from the stored titles and contents, paired
 * with four bundled images; otherwise the view is told there is no tutorial. Page moves also
 * toggle the activity's button, and saveTutorialShownTime records the current time in user data.
 */
package kudo.mobile.app.product.grab.onboarding;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.TutorialPresenter;
import kudo.mobile.app.entity.TutorialItem;
import kudo.mobile.app.entity.grab.GrabItemTutorial;
import kudo.mobile.app.util.DateUtil;

public final class OnboardingTutorialPresenter extends TutorialPresenter {

    private final TutorialAvailabilityProvider provider;

    OnboardingTutorialPresenter(final TutorialAvailabilityProvider provider) {
        this.provider = provider;
    }

    /**
     * Builds one page per stored tutorial, up to the number of images, pairing the i-th tutorial with the i-th image.
     */
    @Override
    protected void setupView() {
        tutorialItems = new ArrayList<>();
        final int[] imageIds = new int[]{
                R.drawable.img_tutorial_grab_onboarding_01,
                R.drawable.img_tutorial_grab_onboarding_02,
                R.drawable.img_tutorial_grab_onboarding_03,
                R.drawable.img_tutorial_grab_onboarding_04
        };
        final List<GrabItemTutorial> tutorials = app.getDatabaseHelper().getGrabItemTutorials();
        // The page count is the smaller of the two sizes. Six stored tutorials give four pages,
        // two give two, and extra entries are dropped.
        for (int i = 0; i < Math.min(tutorials.size(), imageIds.length); ++i) {
            final GrabItemTutorial tutorial = tutorials.get(i);
            tutorialItems.add(new TutorialItem(
                    R.color.white,
                    imageIds[i],
                    tutorial.getTitle(),
                    tutorial.getContent(),
                    1));
        }

        loadItems();
    }

    public void saveTutorialShownTime() {
        userDataManager.getLastShowGrabOnboardingTutorial().put(DateUtil.currentTimeMillis());
    }

    /**
     * The result arrives whenever the provider calls back. Through TutorialAvailabilityChecker
     * that happens before this method returns.
     */
    public void checkTutorialAvailability() {
        provider.checkTutorialAvailability(new TutorialAvailability.TutorialAvailabilityCallback() {
            @Override
            public void onTutorialItemAvailable(final boolean available) {
                onTutorialAvailabilityChecked(available);
            }
        });
    }

    private void onTutorialAvailabilityChecked(final boolean available) {
        if (available) {
            setupView();
        }
        else {
            ((TutorialContract.TutorialView) value).onNoTutorial();
        }
    }

    /**
     * The button is visible on every page except the first, at position 0. The view must be a
     * GrabOnboardingTutorialActivity for this cast to succeed.
     */
    @Override
    public void moveToPage(final int position) {
        super.moveToPage(position);

        ((GrabOnboardingTutorialActivity) value).setButtonVisible(position > 0);
    }
}
