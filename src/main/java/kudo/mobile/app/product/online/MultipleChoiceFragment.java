/*
 * Binds the multiple-choice screen's views to the base fragment's fields once the view exists,
 * wires the cancel button to clearSelection and the pick button to submitSelection, then starts
 * the search. onCreate registers this fragment on its own notifier, onViewCreated fires that
 * notifier, and onViewChanged does the binding. As a result, setupSearch runs only after listView
 * and searchEditText are set.
 */
package kudo.mobile.app.product.online;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoEditText;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultipleChoiceFragment<T> extends BaseMultipleChoiceFragment<T>
	implements HasViews, OnViewChangedListener {

	@Override
	public final void showApiErrorDialog(final String message, final int typeDialog) {
		// On the main thread the dialog is shown at once. From any other thread it is posted to
		// the UI thread with no delay, using the qualified super call because a plain super inside
		// the Runnable would refer to the Runnable's superclass.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showApiErrorDialog(message, typeDialog);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					MultipleChoiceFragment.super.showApiErrorDialog(message, typeDialog);
				}
			}
				, 0L
			);
		}
	}

	private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
	private View rootView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in only around super.onCreate, so the registration lands on
		// lifecycleHelper. The previous notifier is restored afterwards.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		app = KudoMobileApplication_.getInstance();
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public final <T extends View> T internalFindViewById(int id) {
		// Returns null before onCreateView has run and after onDestroyView.
		if (rootView == null) {
			return null;
		} else {
			return (T) rootView.findViewById(id);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Falls back to inflating the list layout when the parent supplies no view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_multiple_choice_list, container, false);
		}
		return rootView;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Clearing the root makes later lookups return null instead of reaching into a destroyed
		// view.
		rootView = null;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lifecycleHelper.notifyViewChanged((HasViews) this);
	}

	@Override
	public final void onViewChanged(HasViews injector) {
		listView = (ListView) injector.internalFindViewById(R.id.multiple_choice_lv_list);
		searchEditText = (KudoEditText) injector.internalFindViewById(R.id.multiple_choice_et_search);
		View cancelButton = injector.internalFindViewById(R.id.multiple_choice_btn_cancel);
		View pickButton = injector.internalFindViewById(R.id.multiple_choice_btn_pick);
		// Buttons absent from the layout are skipped, so the fragment still binds with a partial
		// layout.
		if (cancelButton != null) {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					clearSelection();
				}
			}
				;
			cancelButton.setOnClickListener(listener);
		}
		if (pickButton != null) {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					submitSelection();
				}
			}
				;
			pickButton.setOnClickListener(listener);
		}
		setupSearch();
	}

}
