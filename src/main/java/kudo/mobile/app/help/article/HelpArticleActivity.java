/*
 * Screen that shows one help-center article and lets the user vote on it. onCreate binds the
 * views, reads the article id from the intent, builds an ArticlePresenter from the injected
 * repository and starts the load. The activity is the presenter's view. Its methods switch the
 * spinners, the feedback card and the upvote button, and after a vote that is not an upvote they
 * move to ticket creation. Clicks on the vote buttons go back to the presenter, so the UI state
 * changes only through these view callbacks.
 */
package kudo.mobile.app.help.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendesk.sdk.model.helpcenter.Article;

import dagger.android.AndroidInjection;
import kudo.mobile.app.help.HelpResources;
import kudo.mobile.app.help.backwardcompatibility.KudoActivity;
import kudo.mobile.app.help.ticket.HelpCreateTicketActivity;

public class HelpArticleActivity extends KudoActivity implements View.OnClickListener,
        ArticleContract.View {

    private ProgressBar loadingIndicator;

    private ProgressBar votingIndicator;

    private CardView feedbackCard;

    private TextView bodyView;

    private TextView titleView;

    private TextView upvoteButton;

    /**
     * Read from the "section_id" intent extra and used as the article id both for loading and for
     * voting.
     */
    private long sectionId;

    /**
     * Package-visible so the injector can assign it; it stays null until injection runs.
     */
    ArticleRepository articleRepository;

    private ArticleContract.Presenter presenter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(HelpResources.LayoutResources.activityHelpArticle);

        // Injection must run before the presenter is built below, or articleRepository would still
        // be null when it is passed in.
        AndroidInjection.inject(this);

        setupActionBar(getString(HelpResources.StringResources.helpArticleTitle), true);

        this.titleView = findViewById(HelpResources.IdResources.articleTitle);
        this.bodyView = findViewById(HelpResources.IdResources.articleBody);

        this.loadingIndicator = findViewById(HelpResources.IdResources.loadingProgress);

        this.votingIndicator = findViewById(HelpResources.IdResources.votingProgress);
        this.feedbackCard = findViewById(HelpResources.IdResources.feedbackCard);

        this.upvoteButton = findViewById(HelpResources.IdResources.upvoteButton);
        final TextView downvoteButton = findViewById(HelpResources.IdResources.downvoteButton);

        // Falls back to 0 when the extra is missing, and that 0 is then passed on as the article
        // id.
        this.sectionId = getIntent().getLongExtra("section_id", 0);

        this.upvoteButton.setOnClickListener(this);
        downvoteButton.setOnClickListener(this);

        this.presenter = new ArticlePresenter(this, articleRepository);
        presenter.loadArticle(sectionId);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home (up) arrow closes the screen, then the super implementation still handles the
        // item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void showArticle(final Article article) {
        titleView.setText(article.getTitle());
        // The article body is HTML. LinkMovementMethod on the next line makes links in it respond
        // to taps.
        bodyView.setText(Html.fromHtml(article.getBody()));
        bodyView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void showError() {
        // "error_Dialog" is passed as the final argument to showAlert, next to the title, message
        // and button text.
        showAlert(getString(HelpResources.StringResources.errorTitle),
                getString(HelpResources.StringResources.errorMessage),
                getString(HelpResources.StringResources.errorButton),
                "error_Dialog");
    }

    @Override
    public final void setLoading(final boolean loading) {
        loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setFeedbackVisible(final boolean visible) {
        feedbackCard.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void openCreateTicket() {
        final Intent intent = new Intent(this, HelpCreateTicketActivity.class);
        startActivity(intent);
        // finish removes this screen, so going back from ticket creation does not return to the
        // article.
        finish();
    }

    @Override
    public final void markUpvoted() {
        updateVotingViews(true);
        // Colours the visible upvote button with the selected colour once the presenter confirms
        // an upvote.
        upvoteButton.setTextColor(getResources().getColor(HelpResources.ColorResources.voteSelected));
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();

        if (id == HelpResources.IdResources.upvoteButton) {
            // Before the upvote request, the upvote button hides and the voting spinner shows;
            // markUpvoted later reverses both. A downvote does not change these views.
            this.updateVotingViews(false);
            this.presenter.voteArticle(this.sectionId, true);

        } else if (id == HelpResources.IdResources.downvoteButton) {
            this.presenter.voteArticle(this.sectionId, false);
        }
    }

    private void updateVotingViews(final boolean upvoted) {
        // true hides the spinner and shows the upvote button, false does the opposite, so exactly
        // one of the two is visible.
        this.votingIndicator.setVisibility(upvoted ? View.GONE : View.VISIBLE);
        this.upvoteButton.setVisibility(upvoted ? View.VISIBLE : View.GONE);
    }
}
