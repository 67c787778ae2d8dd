/*
 * A confirmation bottom sheet that is configured through Builder. Builder setters store the title,
 * message and button texts as string arguments, onCreate copies each key that is present into the
 * base class fields, and onViewChanged binds the four views, fills them and wires the buttons. A
 * button whose text is null is hidden. The buttons only call the base listener's onConfirm or
 * onCancel and never dismiss the sheet, so closing it is left to the listener.
 */
package kudo.mobile.app.base;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import kudo.mobile.app.R;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Confirmation bottom sheet that reads its texts from fragment arguments.
 */
public final class ConfirmationBottomSheetDialog extends BaseBottomSheetDialog implements HasViews, OnViewChangedListener {
    /**
     * The inflated layout, kept between onCreateView and onDestroyView; outside that window
     * internalFindViewById returns null.
     */
    private View contentView;
    /**
     * A per-instance notifier; onViewCreated fires it so onViewChanged binds this sheet's views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this sheet's notifier while it registers itself as a listener, then puts the
        // previous notifier back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A key is copied only when present, so a text that was never passed to the Builder
            // stays null, and a null button text hides that button.
            if (arguments.containsKey("positiveButtonText")) {
                positiveText = arguments.getString("positiveButtonText");
            }
            if (arguments.containsKey("negativeButtonText")) {
                negativeText = arguments.getString("negativeButtonText");
            }
            if (arguments.containsKey("title")) {
                title = arguments.getString("title");
            }
            if (arguments.containsKey("message")) {
                message = arguments.getString("message");
            }
        }
        // The text fields are filled before the base class's onCreate runs.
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
        // The confirmation layout is inflated only when the superclass returns no view.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.bottom_sheet_dialog_fragment_confirmation, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference means stale views cannot be returned after the view is destroyed.
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the view hierarchy exists.
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    public static ConfirmationBottomSheetDialog.Builder builder() {
        return new ConfirmationBottomSheetDialog.Builder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // None of the four views is null-checked, so the layout must contain all four ids or the
        // setText calls below fail.
        titleView = (TextView) hasViews.internalFindViewById(R.id.bottom_sheet_title);
        messageView = (TextView) hasViews.internalFindViewById(R.id.bottom_sheet_message);
        cancelButton = (Button) hasViews.internalFindViewById(R.id.bottom_sheet_cancel_btn);
        confirmButton = (Button) hasViews.internalFindViewById(R.id.bottom_sheet_confirm_btn);
        titleView.setText(title);
        // The message is parsed as HTML, so markup such as "a<br>b" is shown as two lines.
        messageView.setText(Html.fromHtml(message));
        // Only null hides a button; an empty string still shows a button with no text.
        if (negativeText == null) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(negativeText);
        }
        if (positiveText == null) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setText(positiveText);
        }
        // Click handlers are attached even to hidden buttons; the listener is looked up at click
        // time.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Builds a {@link ConfirmationBottomSheetDialog} with its fragment arguments.
     */
    public static final class Builder extends FragmentBuilder {
        @Override
        public final Object build() {
            return create();
        }

        /**
         * The sheet is returned typed as BaseBottomSheetDialog, on which callers can call
         * setListener.
         */
        public final BaseBottomSheetDialog create() {
            ConfirmationBottomSheetDialog fragment = new ConfirmationBottomSheetDialog();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * The key names must match the ones onCreate reads.
         */
        public final ConfirmationBottomSheetDialog.Builder positiveButtonText(String positiveButtonText) {
            args.putString("positiveButtonText", positiveButtonText);
            return this;
        }

        public final ConfirmationBottomSheetDialog.Builder negativeButtonText(String negativeButtonText) {
            args.putString("negativeButtonText", negativeButtonText);
            return this;
        }

        public final ConfirmationBottomSheetDialog.Builder title(String title) {
            args.putString("title", title);
            return this;
        }

        public final ConfirmationBottomSheetDialog.Builder message(String message) {
            args.putString("message", message);
            return this;
        }
    }
}
