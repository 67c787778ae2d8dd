/*
 * Runs a paged tutorial built on the guest login base, as the view half of a presenter pair. The
 * subclass supplies the presenter, tutorial id and connect label, and initPresenter must run
 * before any other method, since every path reads presenter. The presenter fills the pager through
 * showTutorials and steers the buttons, indicators and colours through the view callbacks. Page
 * selections flow back to it through one listener. The suppressPageEvent flag lets button-driven
 * page changes skip the swipe report. Once showFinishState sets endTutorialMode, later setLastPage
 * and showSwipeMessage calls also update the finish button.
 */
package kudo.mobile.app.base;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.TutorialItem;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.SwipeControlableViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class KudoTutorialActivity<P extends TutorialPresenter> extends KudoGuestActivity
    implements TutorialContract.TutorialView {

  protected P presenter;

  protected RelativeLayout rootLayout;

  protected SwipeControlableViewPager viewPager;

  /**
   * All three indicators are bound to the same pager; visibility decides which one the user sees.
   */
  protected CircleIndicator firstIndicator, secondIndicator, thirdIndicator;

  protected KudoTextView captionView;

  protected KudoButton footerButton, primaryButton, secondaryButton, finishButton;

  protected ProgressBar progressBar, secondaryProgress;

  protected FrameLayout bottomPanel;

  protected String nextText, statusText;

  /**
   * suppressPageEvent holds for exactly one page selection. endTutorialMode is set only by
   * showFinishState and is never cleared.
   */
  private boolean suppressPageEvent, endTutorialMode;

  private final ViewPager.SimpleOnPageChangeListener pageChangeListener =
      new ViewPager.SimpleOnPageChangeListener() {
    @Override
    public void onPageSelected(int position) {
      // Swipes are reported only when no button set the flag beforehand. Background and page sync
      // run on every selection, and the flag is then cleared for the next one.
      if (!suppressPageEvent) {
        presenter.onSwipe(getTutorialId());
      }
      presenter.applyBackground(position);
      presenter.moveToPage(position);
      suppressPageEvent = false;
    }
  };

  protected abstract String getTutorialId();

  protected abstract String getConnectText();

  protected abstract P createPresenter();

  /**
   * Order matters: setValue gives the presenter this view before setupView makes its first view
   * calls.
   */
  public void initPresenter() {
    presenter = createPresenter();
    presenter.setValue(this);
    presenter.setupView();
  }

  @Override
  public final void showTutorials(List<TutorialItem> items) {
    final TutorialPagerAdapter adapter =
        new TutorialPagerAdapter(this.getSupportFragmentManager(), items);
    viewPager.setAdapter(adapter);
    viewPager.addOnPageChangeListener(pageChangeListener);
    firstIndicator.setViewPager(viewPager);
    secondIndicator.setViewPager(viewPager);
    thirdIndicator.setViewPager(viewPager);
    // Selecting the initial page raises no selection event, so the first background is applied
    // here.
    presenter.applyBackground(0);
  }

  @Override
  public final void setBackgroundColour(int color) {
    // The colour argument is a colour resource id, resolved against this context.
    rootLayout.setBackgroundColor(ContextCompat.getColor(this, color));
  }

  public void onTutorialStop() {
    getTutorialId();
    presenter.onContinueClicked();
    // The flag is set before onNextClicked, so the page change that follows is not counted as a
    // swipe.
    suppressPageEvent = true;
    presenter.onNextClicked(viewPager.getCurrentItem());
  }

  public final void onNextPage() {
    presenter.onNextClicked(viewPager.getCurrentItem());
  }

  public final void onSkipPage() {
    suppressPageEvent = true;
    presenter.onPageSwiped(viewPager.getCurrentItem());
  }

  public final void onLastPage() {
    presenter.onNextClicked(viewPager.getCurrentItem());
  }

  @Override
  public final void setCurrentPage(int position) {
    viewPager.setCurrentItem(position, true);
  }

  /**
   * When visible is true, swiping is locked, both progress bars show and both buttons turn
   * INVISIBLE, keeping their space so the layout does not jump. False restores the buttons and
   * removes the bars.
   */
  public void setSkipVisible(boolean visible) {
    viewPager.setSwipeLocked(visible);
    progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    primaryButton.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    secondaryProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    secondaryButton.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
  }

  @Override
  public final void setNextEnabled(boolean enable) {
    // True shows the progress bar and hides the footer button; false does the reverse.
    progressBar.setVisibility(enable ? View.VISIBLE : View.GONE);
    footerButton.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
  }

  protected final void resetTutorial() {
    getTutorialId();
    presenter.onSkipClicked();
    presenter.finishTutorial();
  }

  @Override
  public void setLastPage(boolean lastPage) {
    if (lastPage) {
      showSwipeMessage(getResources().getString(R.string.connect));
      primaryButton.setText(getConnectText());
      bottomPanel.setVisibility(View.GONE);
      if (endTutorialMode) {
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setText(getResources().getString(R.string.earning_tutorial_button_finish));
      }
    } else {
      showSwipeMessage(getResources().getString(R.string.next_tutorial));
      bottomPanel.setVisibility(View.VISIBLE);
      primaryButton.setText(nextText);
      if (endTutorialMode) {
        finishButton.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Clears the presenter before the activity is torn down, so presenter work started here can be
    // released before the views go away.
    presenter.clear();
    super.onDestroy();
  }

  @Override
  public final void showSwipeMessage(String message) {
    footerButton.setText(message);
    if (endTutorialMode) {
      // The finish button gets the end-tutorial label only when the message equals the connect
      // string; any other message is copied to it unchanged.
      if (TextUtils.equals(getResources().getString(R.string.connect), message)) {
        finishButton.setText(getResources().getString(R.string.end_tutor));
      } else {
        finishButton.setText(message);
      }
    }
  }

  public final void showPoweredBy() {
    captionView.setVisibility(View.VISIBLE);
    SpannableStringBuilder builder = new SpannableStringBuilder();
    // The caption string must be at least ten characters long, or setSpan throws for a start index
    // past the end.
    SpannableString blue =
        new SpannableString(getResources().getString(R.string.caption_powered));
    // colours the caption from the eleventh character to the end
    blue.setSpan(
        new ForegroundColorSpan(getResources().getColor(R.color.ovo_color)), 10,
        getResources().getString(R.string.caption_powered).length(), 0);
    builder.append(blue);
    captionView.setText(builder, TextView.BufferType.SPANNABLE);
    secondIndicator.setVisibility(View.VISIBLE);
    // Swaps the first indicator for the second and leaves only the footer button as the action.
    firstIndicator.setVisibility(View.GONE);
    secondaryButton.setVisibility(View.GONE);
    primaryButton.setVisibility(View.GONE);
    footerButton.setVisibility(View.VISIBLE);
  }

  public final void showFinishState() {
    // This flag is never cleared, so every later setLastPage and showSwipeMessage call also drives
    // the finish button. The bottom panel is made INVISIBLE, keeping its space.
    endTutorialMode = true;
    firstIndicator.setVisibility(View.GONE);
    thirdIndicator.setVisibility(View.VISIBLE);
    secondaryButton.setVisibility(View.GONE);
    primaryButton.setVisibility(View.GONE);
    finishButton.setVisibility(View.VISIBLE);
    bottomPanel.setVisibility(View.INVISIBLE);
  }
}
