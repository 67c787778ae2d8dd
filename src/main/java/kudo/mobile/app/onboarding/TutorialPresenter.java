/*
 * Drives the first-install tutorial: setupView builds four pages from onboarding images and string
 * resources and loads them, and moveToPage shows the activity's back button on every page but the
 * first. onFinishTutorial stores the current time in the preference from getLastShowFirstTutorial.
 * Continue and swipe events do nothing here.
 */
package kudo.mobile.app.onboarding;

import java.util.ArrayList;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.TutorialItem;
import kudo.mobile.app.util.DateUtil;

public final class TutorialPresenter
        extends kudo.mobile.app.base.TutorialPresenter {

    @Override
    public void onContinueClicked() {
        // NO IMPLEMENTATION
    }

    public void onFinishTutorial() {
        // The time comes from DateUtil.currentTimeMillis().
        userDataManager.getLastShowFirstTutorial().put(DateUtil.currentTimeMillis());
    }

    @Override
    public void onSwipe(String direction) {
        // NO IMPLEMENTATION
    }

    @Override
    public void moveToPage(int page) {
        // The view held in value must be a FirstInstallTutorialActivity; page 0 hides the back
        // button and any later page shows it.
        super.moveToPage(page);
        ((FirstInstallTutorialActivity) value).setBackButtonVisible(page > 0);
    }

    @Override
    protected void setupView() {
        // A new list replaces any previous one, so calling setupView again does not duplicate
        // pages; loadItems runs only after all four are added.
        tutorialItems = new ArrayList<>();
        tutorialItems.add(new TutorialItem(R.color.white,
                R.drawable.img_app_onboarding_1,
                app.getString(R.string.kudo_tutorial_01_header_text),
                app.getString(R.string.kudo_tutorial_01_sub_header_text),
                1));
        tutorialItems.add(new TutorialItem(R.color.white,
                R.drawable.img_app_onboarding_2,
                app.getString(R.string.kudo_tutorial_02_header_text),
                app.getString(R.string.kudo_tutorial_02_sub_header_text),
                1));
        tutorialItems.add(new TutorialItem(R.color.white,
                R.drawable.img_app_onboarding_3,
                app.getString(R.string.kudo_tutorial_03_header_text),
                app.getString(R.string.kudo_tutorial_03_sub_header_text),
                1));
        tutorialItems.add(new TutorialItem(R.color.white,
                R.drawable.img_app_onboarding_4,
                app.getString(R.string.kudo_tutorial_04_header_text),
                app.getString(R.string.kudo_tutorial_04_sub_header_text),
                1));
        loadItems();
    }
}
