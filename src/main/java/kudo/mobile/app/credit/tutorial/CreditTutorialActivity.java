/*
 * Plugs the credit tutorial into the shared tutorial activity. It creates the presenter, names the
 * tutorial, returns nextLabel as the connect text, and on finish stores the seen flag before
 * closing the screen.
 */
package kudo.mobile.app.credit.tutorial;

import kudo.mobile.app.base.KudoTutorialActivity;
import kudo.mobile.app.base.TutorialPresenter;

public class CreditTutorialActivity extends KudoTutorialActivity implements CreditTutorialView {

    /**
     * Typed as CreditTutorialPresenter so that markTutorialSeen can be called on it. It is
     * assigned only in createPresenter and stays null until that method runs.
     */
    private CreditTutorialPresenter presenter;

    /**
     * The field is assigned before showFinishState, so anything reached from there sees a
     * non-null presenter.
     */
    @Override
    protected TutorialPresenter createPresenter() {
        presenter = new CreditTutorialPresenter();
        showFinishState();
        return presenter;
    }

    @Override
    public void finishTutorial() {
        // The flag is written before finish(), so it is stored even though the activity closes
        // right after.
        presenter.markTutorialSeen();
        finish();
    }

    /**
     * The subclass's onCreate fills this from a string resource before super.onCreate runs, so it
     * is null before that point.
     */
    String nextLabel;

    @Override
    protected String getConnectText() {
        return nextLabel;
    }

    @Override
    protected void onGuestLoginResult(boolean isPositiveResult, String dialogTag, int intValue, String stringValue) {
        // Do nothing
    }

    @Override
    protected String getTutorialId() {
        return "Airtime Credit Tutorial";
    }
}
