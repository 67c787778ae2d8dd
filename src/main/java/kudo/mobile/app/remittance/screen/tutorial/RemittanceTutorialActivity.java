/*
 * Shows a three-page swipeable tutorial and, when the user moves past its last page, opens the
 * consent screen and closes itself. The activity builds the page data and the pager, while
 * RemittanceTutorialViewModel holds the current page and the first and last page flags. The public
 * requestNextPage and requestPreviousPage raise events here; the activity reads the pager's
 * position and sends it back, and the view model's currentPage then drives the pager. Swipes take
 * the same route through the page change listener, so both paths keep the view model in step.
 */
package kudo.mobile.app.remittance.screen.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.remittance.BR;
import kudo.mobile.app.remittance.R;
import kudo.mobile.app.remittance.databinding.RemittanceTutorialBinding;
import kudo.mobile.app.remittance.navigation.RemittanceNavigator;
import kudo.mobile.app.remittance.screen.consent.RemittanceConsentActivity;
import kudo.mobile.app.remittance.screen.tutorial.tutorialitem.RemittanceTutorialItemEntity;
import kudo.mobile.app.remittance.screen.tutorial.tutorialitem.TutorialPagerAdapter;

public class RemittanceTutorialActivity extends KudoBaseActivity<RemittanceTutorialBinding, RemittanceTutorialViewModel> {

    /**
     * Reports swipes to the view model so the first and last page flags follow the visible page.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(final int position) {
            getViewModel().updatePageState(position);
        }
    };

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.remittance_tutorial_activity;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<RemittanceTutorialItemEntity> tutorialData = new ArrayList<>();
        tutorialData.add(new RemittanceTutorialItemEntity(
                R.drawable.remittance_image_1,
                getString(R.string.remittance_tutorial_title_1),
                getString(R.string.remittance_tutorial_description_1)));
        tutorialData.add(new RemittanceTutorialItemEntity(
                R.drawable.remittance_image_2,
                getString(R.string.remittance_tutorial_title_2),
                getString(R.string.remittance_tutorial_description_2)));
        tutorialData.add(new RemittanceTutorialItemEntity(
                R.drawable.remittance_image_3,
                getString(R.string.remittance_tutorial_title_3),
                getString(R.string.remittance_tutorial_description_3)));

        // The page count given to the view model comes from this list's size, so the last-page
        // check follows the number of entries added here.
        TutorialPagerAdapter pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager(), tutorialData);
        ViewPager pager = getBinding().pager;
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pageChangeListener);
        getBinding().indicator.setViewPager(pager);
        getViewModel().initializeFirstPage();
        getViewModel().setPageCount(tutorialData.size());

        // Lets data binding in the layout observe the view model's LiveData, such as the first and
        // last page flags.
        getBinding().setLifecycleOwner(this);

        getViewModel().getNextPageEvent().observe(this, v -> goToNextPage(pager, v));
        getViewModel().getPreviousPageEvent().observe(this, v -> goToPreviousPage(pager, v));
        getViewModel().getCurrentPage().observe(this, integer -> setCurrentItem(pager, integer));
        getViewModel().getFinishEvent().observe(this, this::onTutorialFinished);

        getViewModel().trackScreenView();
    }

    private void goToNextPage(final ViewPager pager, final Void page) {
        // Uses the pager's own position, not the view model's, as the page to advance from.
        getViewModel().advanceFromPage(pager.getCurrentItem());
    }

    private void goToPreviousPage(final ViewPager pager, final Void page) {
        // Steps back one page from the pager's position; the resulting currentPage update then
        // moves the pager.
        getViewModel().updatePageState(pager.getCurrentItem() - 1);
    }

    private static void setCurrentItem(final ViewPager pager, final Integer page) {
        // Animates the scroll for each page change.
        pager.setCurrentItem(page, true);
    }

    /**
     * Reached only after the view model has reset the tutorial flag on the last page.
     */
    private void onTutorialFinished(final Void v) {
        RemittanceConsentActivity.createIntent(this).start();
        finish();
    }

    public static RemittanceNavigator createIntent(final Context context) {
        return new RemittanceNavigator(context, RemittanceTutorialActivity.class);
    }
}
