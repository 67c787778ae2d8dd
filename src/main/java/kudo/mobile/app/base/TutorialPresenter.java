/*
 * Base presenter for a tutorial screen. It drives a TutorialView held through ValueHolder: moving
 * between pages, applying each page's background colour, toggling skip and finishing. It also
 * sends analytics events for continue, skip and swipe. A subclass supplies setupView and must fill
 * tutorialItems and call loadItems, which sets itemCount, before paging, because the last-page
 * checks read itemCount.
 */
package kudo.mobile.app.base;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.entity.KudoCustomDimension;
import kudo.mobile.app.entity.TutorialItem;
import kudo.mobile.app.prefs.AppPrefs;

/**
 * Tutorial Presenter
 */
public abstract class TutorialPresenter extends ValueHolder<TutorialContract.TutorialView> {

    protected int itemCount;
    protected KudoMobileApplication app;
    protected List<TutorialItem> tutorialItems;
    protected AppPrefs userDataManager;

    public TutorialPresenter() {
        this.app = KudoMobileApplication_.getInstance();
        this.userDataManager = KudoMobileApplication_.getInstance().getSettingsStore();
    }

    public final void setValue(TutorialContract.TutorialView view) {
        super.setValue(view);
    }

    protected abstract void setupView();

    public void onContinueClicked() {
        app.getAnalyticsTracker().trackStateEvent("TUTORIAL_CONTINUE", "TUTORIAL");
    }

    public final void onSkipClicked() {
        app.getAnalyticsTracker().trackStateEvent("TUTORIAL_SKIP", "TUTORIAL");
    }

    /**
     * Sends a tutorial swipe event labelled by the caller, tagged with the agent id read from the
     * settings store.
     */
    public void onSwipe(String label) {
        // Custom dimension 5 carries the agent id.
        app.getAnalyticsTracker().sendEvent("tutorial", "swipe", label,
                new KudoCustomDimension(5, userDataManager.getAgentId().get()));
    }

    public final void applyBackground(int fromPosition) {
        // The colour id comes from the item at that position, so the position must lie within
        // tutorialItems.
        int colourId = tutorialItems.get(fromPosition).getKudoTutorialBackgroundColour();
        value.setBackgroundColour(colourId);
    }

    public final void finishTutorial() {
        value.finishTutorial();
    }

    public void moveToPage(int movePosition) {
        int nextPage = movePosition;
        // Positions past the end are clamped to the last page; for example, with 4 items a request
        // for page 6 goes to page 3.
        if (isLastPage(movePosition)) {
            nextPage = itemCount - 1;
        }
        value.setCurrentPage(nextPage);
        applyBackground(nextPage);
        // Passes true only when the new page is the last one.
        value.setSkipVisible(isLastPage(nextPage));
    }

    protected final void loadItems() {
        itemCount = tutorialItems.size();
        value.showTutorials(tutorialItems);
    }

    private boolean isLastPage(int position) {
        // With 4 items, positions 3 and above count as last.
        return position >= (itemCount - 1);
    }

    public final void onNextClicked(int position) {

        // Example with 4 items: position 2 shows the next message and moves to page 3, while
        // position 3 shows the connect message and finishes.
        if (isLastPage(position)) {
            value.showSwipeMessage(KudoMobileApplication_.getInstance().getResources().
                    getString(R.string.connect));
            finishTutorial();
        } else {
            value.showSwipeMessage(KudoMobileApplication_.getInstance().getResources().
                    getString(R.string.next_tutorial));
            moveToPage(position + 1);
        }
    }

    public final void onPageSwiped(int position) {
        // Same paging as onNextClicked but without a swipe message.
        if (isLastPage(position)) {
            finishTutorial();
        } else {
            moveToPage(position + 1);
        }
    }


}
