/*
 * Keeps the spinner date picker's fields across fragment recreation. onSaveInstanceState writes
 * the title, subtitle, the three calendars and the picked year, month and day into the bundle, and
 * onCreate reads them back before the parent's onCreate runs. The listener is not part of the
 * saved state. This class also tracks the content view for internalFindViewById and fires its
 * notifier after onViewCreated.
 */
package kudo.mobile.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * {@link SpinnerDatePickerDialog} that saves and restores its state across recreation.
 */
public final class SavedSpinnerDatePickerDialog extends SpinnerDatePickerDialog implements HasViews {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // Restores only on recreation. The keys must match those written in onSaveInstanceState,
        // and getInt yields 0 for a missing key.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            selectedDate = (Calendar) savedInstanceState.getSerializable("selectedDate");
            minDate = (Calendar) savedInstanceState.getSerializable("minDate");
            maxDate = (Calendar) savedInstanceState.getSerializable("maxDate");
            subtitle = savedInstanceState.getString("subtitle");
            pickedYear = savedInstanceState.getInt("pickedYear");
            pickedMonth = savedInstanceState.getInt("pickedMonth");
            pickedDate = savedInstanceState.getInt("pickedDate");
        }
        // The fields are filled before the parent's onCreate and its later dialog creation use
        // them.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps whatever view the parent returns; no fallback layout is inflated here.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the parent's onViewCreated has run.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The superclass state is saved first, and these fields are added to the same bundle.
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putSerializable("selectedDate", selectedDate);
        outState.putSerializable("minDate", minDate);
        outState.putSerializable("maxDate", maxDate);
        outState.putString("subtitle", subtitle);
        outState.putInt("pickedYear", pickedYear);
        outState.putInt("pickedMonth", pickedMonth);
        outState.putInt("pickedDate", pickedDate);
    }
}
