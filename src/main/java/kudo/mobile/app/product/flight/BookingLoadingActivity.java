/*
 * Keeps a waiting screen up while a flight booking is submitted, then reacts to the outcome
 * reported back through BookingLoadingContract.View. Tips are loaded in onCreate, and views and
 * the FlightOrderPresenter are set up in initViews. startProgress then submits the booking and
 * starts a four-minute countdown, a progress animation and the tip rotation. The CountDownTimer,
 * ObjectAnimator and tip Handler are kept in the tags of countdownView, progressBar and tipView,
 * which is how stopTimers, stopTips and onDestroy reach them. Each outcome shows a dialog; several
 * offer a retry that restores the loading views and calls startProgress again, while the others
 * finish the activity or open another screen.
 */
package kudo.mobile.app.product.flight;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.app.AppCompatDelegate;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.parceler.Parcels;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.concurrent.TimeUnit;

import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.UpdateChecker;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.ticket.flight.FlightProtips;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.mainmenu.feature.MainMenuNewActivity;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.transactions.ActiveTransactionDetailActivity_;
import kudo.mobile.app.transactions.active.ListActiveTransactionActivity_;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.DateUtil;
import kudo.mobile.app.util.IntentUtils;

@EActivity(R.layout.activity_booking_loading)
public class BookingLoadingActivity extends KudoActivity implements BookingLoadingContract.View {

    static {
        // Lets AppCompat inflate vector drawables referenced from resources on older platform
        // versions; it is set once, when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * 240,000 ms. The same value is the countdown length, the progress bar maximum and the
     * animator's end value and duration, so the bar fills as the countdown reaches zero.
     */
    protected static final int timeoutMillis = (int) TimeUnit.MINUTES.toMillis(4);

    /**
     * Tips rotated in tipView, filled and shuffled in onCreate; it must end up non-empty, because
     * showNextTip indexes into it without a size check.
     */
    private List<FlightProtips> protips = new ArrayList<>();

    /**
     * Extras filled from the launching Intent; origin and destination are shown in the header, and
     * together with roundTrip and flightDate they word the price-change message.
     */
    @SuppressWarnings("WeakerAccess")
    @Extra String origin;
    @SuppressWarnings("WeakerAccess")
    @Extra String destination;
    @SuppressWarnings("WeakerAccess")
    @Extra boolean roundTrip;
    @SuppressWarnings("WeakerAccess")
    @Extra String flightDate;
    @SuppressWarnings("WeakerAccess")
    @Extra String returnDate;

    /**
     * Handed unchanged to FlightOrderPresenter in initViews; price is also the old fare that the
     * updated order's total is compared against.
     */
    @Extra Parcelable searchParams;
    @Extra long departureTime;
    @Extra double price;
    @Extra int passengerCount;
    @Extra Parcelable passengerData;
    @Extra String contactInfo;

    @ViewById TextView originView;
    @ViewById TextView destinationView;
    @ViewById TextView countdownView;
    @ViewById ProgressBar progressBar;
    @ViewById TextView titleView;
    @ViewById TextView tipView;
    @ViewById View contentLayout;
    @ViewById View loadingLayout;

    /**
     * Loaded once in onCreate and reused for every tip transition; fadeOutAnimation carries the
     * listener that drives the rotation.
     */
    private Animation fadeInAnimation, fadeOutAnimation;
    private BookingLoadingContract.Presenter presenter;

    /**
     * Index of the next tip to show, taken modulo protips.size(); it is never reset, so a retry
     * continues the rotation where it stopped.
     */
    private int tipIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tips stored in the local database take priority; the bundled list is used only when that
        // table returns nothing.
        protips.addAll(KudoDatabaseHelper.getInstance(BookingLoadingActivity.this)
                .getRuntimeExceptionDao(FlightProtips.class)
                .queryForAll());
        if (protips.size() == 0) {
            // fall back to the bundled tips, each shown for 5 seconds
            List<FlightProtips> defaultTips = new ArrayList<>();
            for (String s : Arrays.asList(getResources().getStringArray(R.array.protips_arrays))) {
                defaultTips.add(new FlightProtips(s, "5"));
            }
            protips.addAll(defaultTips);
        }
        // Shuffled once per screen, so each visit starts from a different order; the rotation then
        // cycles through that order.
        Collections.shuffle(protips);

        tipIndex = 0;
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
    }

    /**
     * Back is swallowed so the user cannot leave while the booking request runs; leaving goes
     * through the dialog buttons instead.
     */
    @Override
    public void onBackPressed() {
        // don't do anything
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener keeps a fade-out that ends after destruction from setting text
        // and scheduling another tip.
        if (fadeOutAnimation != null) {
            fadeOutAnimation.setAnimationListener(null);
        }
        // The null checks cover views that were never bound. stopTimers also needs both tags,
        // since it casts and cancels them unchecked, and the tags exist only once startProgress
        // has run.
        if (tipView != null) {
            stopTips();
        }
        if (countdownView != null && countdownView.getTag() != null
                && progressBar != null && progressBar.getTag() != null) {
            stopTimers();
        }
        super.onDestroy();
    }

    /**
     * Runs after the layout is bound and the extras are injected, so the presenter receives all
     * the booking data and the first submission starts at once.
     */
    @AfterViews
    void initViews() {
        originView.setText(origin);
        destinationView.setText(destination);
        // The bar's units are milliseconds, matching the animator values set in startProgress.
        progressBar.setMax(timeoutMillis);
        // The presenter gets this activity as its view, so its outcomes arrive through the open
        // and show methods below.
        presenter = new FlightOrderPresenter(BookingLoadingActivity.this,
                searchParams, departureTime, price, passengerCount, passengerData, flightDate,
                returnDate, contactInfo, new FlightBookingRequester(application.getClient(100),
                getMainHandler()));
        startProgress();
    }

    /**
     * Cancels the countdown and progress animation stored in the view tags; both tags must be set,
     * which holds only after startProgress, or the null cast value makes cancel() throw.
     */
    @Override
    public void stopTimers() {
        ((CountDownTimer) countdownView.getTag()).cancel();
        ((Animator) progressBar.getTag()).cancel();
    }

    /**
     * Only removes the temporary booking form file through BookFormCache; no screen is started
     * here.
     */
    @Override
    public void openPaymentScreen() {
        BookFormCache.deleteTmpFile(this);
    }

    /**
     * Builds a back stack, not a single screen: main menu, then the active transaction list only
     * when AccountUtils.isTypeOne() holds, then the updated order's detail last, so it ends on
     * top.
     */
    @Override
    public void openTransactionDetail(Order updatedOrder) {
        Intent mainMenu = new Intent(this, MainMenuNewActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing main menu instance forward and drops the
        // activities above it, instead of stacking a second copy.
        mainMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        ArrayList<Intent> intents = new ArrayList<>();
        intents.add(mainMenu);
        if (AccountUtils.isTypeOne()) {
            intents.add(ListActiveTransactionActivity_.builder(this).get());
        }
        // Parcels.wrap turns the Order into a Parcelable so it can travel as an Intent extra.
        intents.add(ActiveTransactionDetailActivity_
                .intent(this)
                .wrappedOrder(Parcels.wrap(updatedOrder))
                .get());

        IntentUtils.startActivities(this, intents, 0);
    }

    @Override
    public void showLoginPrompt() {
        // Hands the work to an UpdateChecker built from the app config; nothing else happens here.
        UpdateChecker updateChecker = new UpdateChecker(this, application.getConfig());
        updateChecker.check();
    }

    /**
     * Words the message from the old fare in price and the new total of updatedOrder, then lets
     * the user pay at the new price or close.
     */
    @Override
    public void showPriceChangeDialog(final Order updatedOrder) {
        final double newPrice = updatedOrder.getTotalPaid();
        final DialogInterface.OnClickListener dialogClickListener =
                (dialog, which) -> {
                    // Negative returns to the main menu. Positive builds the same back stack as
                    // openTransactionDetail unless isvHide() is set, in which case the product is
                    // reported unavailable and the activity finishes on OK.
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            application.openMainMenu(BookingLoadingActivity.this);
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            if (!updatedOrder.isvHide()) {
                                ArrayList<Intent> intents = new ArrayList<>();

                                Intent mainMenu = new Intent(getBaseContext(),
                                        MainMenuNewActivity.class);
                                mainMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intents.add(mainMenu);

                                if (AccountUtils.isTypeOne()) {
                                    intents.add(ListActiveTransactionActivity_
                                            .builder(BookingLoadingActivity.this)
                                            .get());
                                }

                                // Inside the lambda, this is still the activity, because lambdas
                                // do not rebind this.
                                intents.add(ActiveTransactionDetailActivity_
                                        .intent(this)
                                        .wrappedOrder(Parcels.wrap(updatedOrder))
                                        .get());

                                IntentUtils.startActivities(this, intents, 0);
                            } else {
                                showCancelableDialog(
                                        getString(R.string.info),
                                        getString(R.string.confirmation_failed_desc_not_available),
                                        getString(R.string.ok),
                                        "dialog_product_not_available",
                                        (dialogInterface, i) -> {
                                            BookingLoadingActivity.this.finish();
                                        });
                            }
                            break;
                    }
                };

        // roundTrip only picks the trip label shown in the message.
        String flightType = getString(roundTrip ? R.string.two_way : R.string.one_way);
        String airfarePrice = NumberFormatUtils.formatCurrency(price);
        String changedNewPrice = NumberFormatUtils.formatCurrency(newPrice);
        Date newPaymentTimeLimit = null;
        try {
            final Date paymentTimeLimit = updatedOrder.getPaymentTimeLimit();
            if (paymentTimeLimit != null) {
                // The limit is formatted with dateTimePattern and passed back to
                // DateUtil.parseDateInZone with a fixed UTC+7 offset (7 h = 25,200,000 ms); if
                // parsing fails the error is only logged and the deadline sentence is left out.
                newPaymentTimeLimit = DateUtil.parseDateInZone(DateUtil.formatDate(paymentTimeLimit,
                        DateUtil.dateTimePattern), DateUtil.dateTimePattern,
                        new SimpleTimeZone(
                                (int) TimeUnit.HOURS.toMillis(7), "WIB"));
            }
        } catch (ParseException e) {
            CrashReporter.logError(e);
        }

        final String paymentDeadlineText;

        // With no limit, the deadline text is empty and the message ends in a trailing space.
        if (newPaymentTimeLimit != null) {
            final String paymentDeadline = DateUtil
                    .formatDate(newPaymentTimeLimit, DateUtil.historyHeaderDatePattern);

            paymentDeadlineText = getString(R.string.flight_price_change_expiry, paymentDeadline);
        } else {
            paymentDeadlineText = "";
        }

        final String title;
        final String message;

        // Only a strictly lower total uses the down wording, which also states the saving; an
        // equal or higher total gets the up wording. For example, price 1,500,000 and newPrice
        // 1,350,000 show a difference of 150,000.
        if (newPrice < price) {
            title = getString(R.string.flight_price_change_down_title);

            final String messageHead = getString(R.string.flight_price_change_down_msg,
                    flightType, origin, destination, flightDate, airfarePrice,
                    NumberFormatUtils.formatCurrency(price - newPrice), changedNewPrice);
            message = messageHead + " " + paymentDeadlineText;
        } else {
            title = getString(R.string.flight_price_change_up_title);

            final String messageHead = getString(R.string.flight_price_change_up_msg, flightType,
                    origin, destination, flightDate, airfarePrice, changedNewPrice);
            message = messageHead + " " + paymentDeadlineText;
        }

        // Html.fromHtml lets the string resources carry markup; the positive button is pay and the
        // negative is close.
        ConfirmDialogFragment dialog = ConfirmDialogFragment
                .newInstance(title, Html.fromHtml(message), getString(R.string.pay_ticket),
                        getString(R.string.close));
        dialog.setClickListener(dialogClickListener);
        dialog.show(getSupportFragmentManager(), "confirm_dialog");
    }

    @Override
    public void showProductUnavailableError() {
        // Positive restores the loading views and calls startProgress, which submits again and
        // starts a fresh countdown, animation and tip chain; negative goes to the main menu.
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                getString(R.string.info),
                getString(R.string.confirmation_failed_desc_not_available),
                getString(R.string.retry),
                getString(R.string.back_to_main_menu));

        dialog.setClickListener((d, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    application.openMainMenu(BookingLoadingActivity.this);
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    titleView.setText(R.string.please_wait);
                    contentLayout.setVisibility(View.VISIBLE);
                    tipView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    startProgress();
                    break;
            }
        });

        dialog.show(getSupportFragmentManager(), "error_dialog");
    }

    @Override
    public void showDoubleOrderError() {
        // Any click leads to openMainMenuAndTransactions.
        showConfirmDialog(
                getString(R.string.oops),
                getString(R.string.double_order_error_message),
                getString(R.string.ok),
                "error_dialog",
                (dialog, which) -> openMainMenuAndTransactions());
    }

    @Override
    public void showInvalidEmailError() {
        // Any click finishes with RESULT_CANCELED, so the caller sees that no booking was made.
        showConfirmDialog(
                getString(R.string.invalid_email),
                getString(R.string.invalid_email_message),
                getString(R.string.back),
                "error_dialog",
                (dialog, which) -> {
                    setResult(RESULT_CANCELED);
                    finish();
                });
    }

    @Override
    public void showInvalidNameError() {
        showConfirmDialog(
                getString(R.string.invalid_name),
                getString(R.string.invalid_name_message),
                getString(R.string.back),
                "error_dialog",
                (dialog, which) -> {
                    setResult(RESULT_CANCELED);
                    finish();
                });
    }

    @Override
    public void showTicketSoldOutError() {
        // Positive goes back to the flight schedule to pick another ticket; negative finishes with
        // RESULT_CANCELED.
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                getString(R.string.ticket_sold_out_title),
                getString(R.string.ticket_sold_out_message),
                getString(R.string.search_ticket),
                getString(R.string.back));
        dialog.setClickListener((dialogInterface, i) -> {
                    switch (i) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            setResult(RESULT_CANCELED);
                            finish();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            // CLEAR_TOP with SINGLE_TOP returns to an existing schedule screen in
                            // the task, closing the screens above it, instead of opening a new
                            // one.
                            FlightScheduleActivity2_
                                    .intentBuilder(BookingLoadingActivity.this)
                                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .start();
                            break;
                    }
                });
        dialog.show(getSupportFragmentManager(), "error_dialog");
    }

    @Override
    public void showRetryBookingError() {
        // Only the positive click is acted on in this listener; it returns to the schedule list so
        // a different airline can be chosen.
        showConfirmDialog(
                getString(R.string.ticket_book_retry_error_title),
                getString(R.string.ticket_book_retry_error_message),
                getString(R.string.change_airline),
                "error_dialog",
                (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        FlightScheduleActivity2_
                                .intentBuilder(BookingLoadingActivity.this)
                                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .start();
                    }
                });
    }

    @Override
    public void showMessageError(final String message) {
        // The message text is shown as given by the caller; any click leads to
        // openMainMenuAndTransactions.
        showConfirmDialog(
                getString(R.string.oops),
                message,
                getString(R.string.ok),
                "error_dialog",
                (dialog, which) -> openMainMenuAndTransactions());
    }

    @Override
    public void showNoInternetError() {
        // Shares showErrorDialog with the timeout case; only the title differs.
        showErrorDialog(getString(R.string.flight_no_internet_dialog_title));
    }

    @Override
    public void showTimeoutError() {
        showErrorDialog(getString(R.string.flight_timeout_dialog_title));
    }

    /**
     * Stops the tips and timers before asking. Any button other than positive, not just negative,
     * finishes with RESULT_CANCELED, and positive restarts everything through startProgress.
     */
    private void showErrorDialog(String title) {
        stopTips();
        stopTimers();
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(title,
                getString(R.string.flight_network_error_dialog_message),
                getString(R.string.retry), getString(R.string.back));

        dialog.setClickListener((d, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    titleView.setText(R.string.please_wait);
                    contentLayout.setVisibility(View.VISIBLE);
                    tipView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    startProgress();
                    break;
                default:
                    setResult(RESULT_CANCELED);
                    finish();
                    break;
            }
        });

        dialog.show(getSupportFragmentManager(), "error_dialog");
    }

    @Override
    public void showUnexpectedResponseError(int errorCode, String errorText) {
        // The numeric code and raw text are filled into the unexpected_response_format string so
        // they appear in the message.
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                getString(R.string.oops),
                getString(R.string.unexpected_response_format, errorCode, errorText),
                getString(R.string.retry),
                getString(R.string.back));

        dialog.setClickListener((d, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    setResult(RESULT_CANCELED);
                    finish();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    titleView.setText(R.string.please_wait);
                    contentLayout.setVisibility(View.VISIBLE);
                    tipView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    startProgress();
                    break;
            }
        });

        dialog.show(getSupportFragmentManager(), "error_dialog");
    }

    @Override
    public void showOtherBookingError() {
        // Freezes the rotation and countdown behind the dialog; retry restarts both through
        // startProgress.
        stopTips();
        stopTimers();
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                getString(R.string.ticket_booking_other_error_title),
                getString(R.string.ticket_booking_other_error_message),
                getString(R.string.retry),
                getString(R.string.cancel));

        dialog.setClickListener((d, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    setResult(RESULT_CANCELED);
                    finish();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    titleView.setText(R.string.please_wait);
                    contentLayout.setVisibility(View.VISIBLE);
                    tipView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    startProgress();
                    break;
            }
        });

        dialog.show(getSupportFragmentManager(), "error_dialog");
    }

    /**
     * Each call submits through the presenter and creates a new timer, animator and tip chain,
     * storing them in the view tags where stopTimers and stopTips find them.
     */
    private void startProgress() {
        presenter.submit();

        // Ticks once per second across the whole timeout.
        final CountDownTimer timer = new CountDownTimer(timeoutMillis,
                TimeUnit.SECONDS.toMillis(1)) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into whole minutes and leftover seconds; 125,000 ms
                // left gives 2 and 5.
                countdownView.setText(getString(R.string.estimated_time_display_format,
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                ));
            }

            // Reaching zero does nothing here, so the countdown by itself does not end the wait.
            @Override
            public void onFinish() {
            }
        };
        countdownView.setTag(timer);
        timer.start();

        // Six values spaced evenly in time, so without the interpolator the bar reaches 120,000
        // (half) at 48 s, then 168,000, 192,000 and 216,000 at 96, 144 and 192 s, and the end at
        // 240 s; LinearOutSlowInInterpolator front-loads this further, so the bar moves fast early
        // and crawls near the end.
        final ObjectAnimator progressAnimator = ObjectAnimator
                .ofInt(progressBar, "progress", 0, (int) (timeoutMillis * 0.5),
                        (int) (timeoutMillis * 0.7), (int) (timeoutMillis * 0.8),
                        (int) (timeoutMillis * 0.9), timeoutMillis);
        progressAnimator.setDuration(timeoutMillis);
        progressAnimator.setInterpolator(new android.support.v4.view.animation.LinearOutSlowInInterpolator());
        progressAnimator.start();
        progressBar.setTag(progressAnimator);

        // On the first call a tip appears at once; on a retry tipIndex is already past 0, so the
        // rotation resumes instead.
        showNextTip();
    }

    /**
     * Shows the first tip at once on the first call, then waits for the upcoming tip's own
     * duration, given in whole seconds, before swapping it in; the fade-out listener then calls
     * this method again. A non-numeric duration makes Long.parseLong throw.
     */
    private void showNextTip() {
        if (tipIndex == 0) {
            tipView.setText(protips.get(tipIndex).getContent());
            tipIndex++;
        }
        // With three tips, the first call shows tip 0, sets tipIndex to 1 and waits for tip 1's
        // duration; the swap shows tip 1, tipIndex becomes 2 and the next wait uses tip 2's
        // duration, and 3 % 3 wraps back to 0. With a single tip, 1 % 1 is 0, so that tip keeps
        // fading out and back in.
        FlightProtips currentTip = protips.get(tipIndex % protips.size());
        long duration = TextUtils.isEmpty(currentTip.getDuration()) ? 0
                : TimeUnit.SECONDS.toMillis(Long.parseLong(currentTip.getDuration()));

        // An empty duration still advances tipIndex, but nothing is posted, so the rotation stops
        // until startProgress runs again.
        if (duration == 0) {
            tipIndex++;
            return;
        }

        final Runnable tipRunnable = () -> {
            // Fill-after keeps the view faded out at the end of the animation until the new text
            // fades in.
            fadeOutAnimation.setFillAfter(true);
            tipView.startAnimation(fadeOutAnimation);
            // The listener is replaced on every cycle; it swaps the text and recurses, and
            // onDestroy detaches it.
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animation.setFillAfter(true);
                    tipView.setText(protips
                            .get(tipIndex % protips.size())
                            .getContent());
                    tipView.startAnimation(fadeInAnimation);
                    tipIndex++;
                    showNextTip();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        };
        // A new Handler on the current thread's looper is made each cycle and replaces the one in
        // the tag, so stopTips can cancel the pending swap.
        final Handler handler = new Handler();
        handler.postDelayed(tipRunnable, duration);
        tipView.setTag(handler);
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending post on the stored handler, and
     * clearAnimation stops a fade in progress on tipView.
     */
    @Override
    public void stopTips() {
        Handler handler = (Handler) tipView.getTag();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        tipView.clearAnimation();
    }

}
