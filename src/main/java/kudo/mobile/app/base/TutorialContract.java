package kudo.mobile.app.base;

import java.util.List;

import kudo.mobile.app.entity.TutorialItem;

/**
 * Tutorial contract between View and Presenter
 */
public interface TutorialContract {

    /**
     * Implemented by the tutorial screen; page positions are zero-based indexes into the shown
     * list.
     */
    interface TutorialView {

        void setCurrentPage(int position);

        void showTutorials(List<TutorialItem> tutorialItems);

        void setSkipVisible(boolean isVisible);

        /**
         * Switches the footer between the last-page state (connect) and the next-page state.
         */
        void setLastPage(boolean lastPage);

        /**
         * Receives the value returned by getKudoTutorialBackgroundColour for the page.
         */
        void setBackgroundColour(int colourId);

        void finishTutorial();

        void showSwipeMessage(String message);

        void setNextEnabled(boolean enabled);
    }
}
