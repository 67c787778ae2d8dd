/*
 * Supplies the four credit tutorial pages to the shared tutorial presenter and records in
 * userDataManager that the tutorial has been completed.
 */
package kudo.mobile.app.credit.tutorial;

import java.util.ArrayList;

import kudo.mobile.app.R;
import kudo.mobile.app.base.TutorialPresenter;
import kudo.mobile.app.entity.TutorialItem;

public final class CreditTutorialPresenter extends TutorialPresenter {

    /**
     * Writes true into the credit-tutorial flag held by userDataManager. Nothing in this class
     * ever sets it back to false.
     */
    public void markTutorialSeen() {
        userDataManager.getCreditTutorialSuccess().put(true);
    }

    @Override
    protected void setupView() {
        // A fresh list is built on each call, so running setupView again replaces the pages
        // instead of appending to them. The pages keep insertion order, with tutorial_credit_1
        // first and tutorial_credit_4 last.
        tutorialItems = new ArrayList<>();
        tutorialItems.add(new TutorialItem(true, R.color.white, R.drawable.tutorial_credit_1, app.getString(R.string.header_tutorial_1), app.getString(R.string.subheader_tutorial_1)));
        tutorialItems.add(new TutorialItem(true, R.color.white, R.drawable.tutorial_credit_2, app.getString(R.string.header_tutorial_2), app.getString(R.string.subheader_tutorial_2)));
        tutorialItems.add(new TutorialItem(true, R.color.white, R.drawable.tutorial_credit_3, app.getString(R.string.header_tutorial_3), app.getString(R.string.subheader_tutorial_3)));
        tutorialItems.add(new TutorialItem(true, R.color.white, R.drawable.tutorial_credit_4, app.getString(R.string.header_tutorial_4), app.getString(R.string.subheader_tutorial_4)));
        // Called only after all four items are added, so loadItems sees the full list.
        loadItems();
    }
}
