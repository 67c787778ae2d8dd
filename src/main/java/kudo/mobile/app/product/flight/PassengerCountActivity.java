/*
 * Lets the user set adult, child and infant counts for a flight search. Each button handler passes
 * the current counts and limits from integer resources to the presenter, which decides on each
 * change. The presenter then updates the fields and labels through the increment, decrement, show
 * and error callbacks. updateButtonIcons dims the plus icons when a limit is reached.
 */
package kudo.mobile.app.product.flight;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;

public class PassengerCountActivity extends KudoActivity implements PassengerCountContract.PassengerCountView {

    private FlightPassengerCountPresenter presenter;

    static {
        // Runs once when the class loads and changes AppCompat's vector handling for the whole
        // process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    int adultCount;

    int childCount;

    int infantCount;

    TextView adultCountText;
    TextView childCountText;
    TextView infantCountText;

    ImageView adultPlusIcon;
    View adultMinusButton;
    ImageView childPlusIcon;
    View childMinusButton;
    ImageView infantPlusIcon;
    View infantMinusButton;
    View adultRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run before any count handler, because every handler and onDestroy use the presenter; it
     * is seeded with the current field values.
     */
    final void initPresenter() {
        presenter = new FlightPassengerCountPresenter(this);
        presenter.resetPassengers(adultCount, childCount, infantCount);
    }

    @Override
    public final void setupActionBar() {
        // The action bar may be absent depending on theme, hence the null check before enabling
        // Up.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setTitle(R.string.flight_passenger_count_title);
    }

    /**
     * The handler changes nothing itself; the presenter decides whether to call decrementAdult or
     * report an error.
     */
    final void decreaseAdultCount() {
        presenter.removeAdult(adultCount, infantCount);
    }

    @Override
    public final void showAdultCount(int adultCount) {
        adultCountText.setText(String.valueOf(adultCount));
        // Minus is disabled at exactly one adult and enabled for any other count.
        adultMinusButton.setEnabled(adultCount != 1);
    }

    final void increaseAdultCount() {
        // Both limits come from resources, so changing the maximum needs no code change.
        int maxAdultCount = getResources().getInteger(R.integer.flight_max_adult_passenger_count);
        int maxTotalAdultChild = getResources().getInteger(R.integer.flight_max_total_adult_child);

        presenter.addAdult(adultCount, childCount, maxAdultCount, maxTotalAdultChild);
    }

    final void decreaseChildCount() {
        presenter.removeChild(childCount);
    }

    @Override
    public final void showChildCount(int childCount) {
        childCountText.setText(String.valueOf(childCount));
        childMinusButton.setEnabled(childCount != 0);
    }

    final void increaseChildCount() {
        int maxChildCount = getResources().getInteger(R.integer.flight_max_child_passenger_count);
        int maxTotalAdultChild = getResources().getInteger(R.integer.flight_max_total_adult_child);

        presenter.addChild(adultCount, childCount, maxChildCount, maxTotalAdultChild);
    }

    final void decreaseInfantCount() {
        presenter.removeInfant(infantCount);
    }

    @Override
    public final void showInfantCount(int infantCount) {
        infantCountText.setText(String.valueOf(infantCount));
        infantMinusButton.setEnabled(infantCount != 0);
    }

    final void increaseInfantCount() {
        int maxInfantCount = getResources().getInteger(R.integer.flight_max_baby_passenger_count);
        // The adult count goes along with the infant limit, so the presenter can weigh infants
        // against adults.
        presenter.addInfant(infantCount, adultCount, maxInfantCount);
    }

    final void cancelSelection() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void decrementAdult() {
        // The pre-decrement changes the field before it is shown; for example, 3 becomes 2 and the
        // label reads "2". The minus button state changes only through showAdultCount.
        adultCountText.setText(String.valueOf(--adultCount));
    }

    @Override
    public final void incrementAdult() {
        adultCountText.setText(String.valueOf(++adultCount));
    }

    @Override
    public final void decrementChild() {
        childCountText.setText(String.valueOf(--childCount));
    }

    @Override
    public final void incrementChild() {
        childCountText.setText(String.valueOf(++childCount));
    }

    @Override
    public final void decrementInfant() {
        infantCountText.setText(String.valueOf(--infantCount));
    }

    @Override
    public final void incrementInfant() {
        infantCountText.setText(String.valueOf(++infantCount));
    }

    @Override
    public final void showError(String message) {
        showOkSnackbar(adultRow, message);
    }

    @Override
    public final void updateButtonIcons() {
        Resources resources = getResources();
        // When adults plus children reach the shared limit, both plus icons take the _38_
        // drawable. With a limit of 7, for example, 4 adults and 3 children dim both icons, and 4
        // plus 2 does not.
        if (adultCount + childCount == resources.getInteger(R.integer.flight_max_total_adult_child)) {
            adultPlusIcon.setImageResource(R.drawable.ic_add_circle_outline_black_38_24dp);
            childPlusIcon.setImageResource(R.drawable.ic_add_circle_outline_black_38_24dp);
        } else {
            adultPlusIcon.setImageResource(R.drawable.ic_add_circle_outline_black_54_24dp);
            childPlusIcon.setImageResource(R.drawable.ic_add_circle_outline_black_54_24dp);
        }

        if (infantCount == resources.getInteger(R.integer.flight_max_baby_passenger_count)) {
            infantPlusIcon.setImageResource(R.drawable.ic_add_circle_outline_black_38_24dp);
        } else {
            // Below the infant limit, the infant plus icon is also dimmed once infants equal
            // adults; with 2 adults and 2 infants it takes the _38_ drawable.
            if (infantCount == adultCount) {
                infantPlusIcon.setImageResource(R.drawable.ic_add_circle_outline_black_38_24dp);
            } else {
                infantPlusIcon.setImageResource(R.drawable.ic_add_circle_outline_black_54_24dp);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is cleared before the base teardown runs.
        presenter.clear();
        super.onDestroy();
    }
}
