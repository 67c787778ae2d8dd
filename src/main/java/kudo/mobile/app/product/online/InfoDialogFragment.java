/*
 * Shows a dialog with a title and an HTML message, both read from fragment arguments that the
 * Builder writes under the keys "title" and "info". Once the view exists, onViewCreated triggers
 * onViewChanged, which finds the title, message and exit views, fills them and makes links in the
 * message clickable. internalFindViewById searches only the current content view, so it returns
 * null before the view is created or after it is destroyed.
 */
package kudo.mobile.app.product.online;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kudo.mobile.app.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import kudo.mobile.app.util.HtmlImageGetter;
import kudo.mobile.app.util.LinkMovementHandler;
import kudo.mobile.app.util.ListTagHandler;

public final class InfoDialogFragment extends BaseInfoDialogFragment
        implements HasViews, OnViewChangedListener {

    private View contentView;

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // swap in this fragment's notifier while it is being created, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("title")) {
                title = arguments.getString("title");
            }
            if (arguments.containsKey("info")) {
                info = arguments.getString("info");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(final int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The default layout is inflated only when the base class returns no view. false leaves
        // attaching the view to the dialog.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dialog_fragment_info, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the view makes later lookups return null instead of reaching a destroyed view.
        contentView = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    public static InfoDialogFragment.Builder builder() {
        return new InfoDialogFragment.Builder();
    }

    @Override
    public final void onViewChanged(final HasViews hasViews) {
        titleText = (TextView) hasViews.internalFindViewById(R.id.info_title);
        infoText = (TextView) hasViews.internalFindViewById(R.id.detail_info);
        View exitButton = hasViews.internalFindViewById(R.id.exit_info);
        if (exitButton != null) {
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    InfoDialogFragment.this.dismiss();
                }
            });
        }
        // The message HTML is rendered with an image getter bound to infoText and a list tag
        // handler, so images and list tags in the text go through those helpers.
        titleText.setText(title);
        infoText.setText(Html.fromHtml(info, new HtmlImageGetter(getActivity(), infoText), new ListTagHandler()));
        infoText.setMovementMethod(new LinkMovementHandler(getActivity()));
    }

    public static final class Builder extends FragmentBuilder<InfoDialogFragment.Builder, BaseInfoDialogFragment> {

        public final BaseInfoDialogFragment build() {
            InfoDialogFragment fragment = new InfoDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * The argument keys must match the ones read in onCreate.
         */
        public final InfoDialogFragment.Builder title(final String title) {
            args.putString("title", title);
            return this;
        }

        public final InfoDialogFragment.Builder message(final String info) {
            args.putString("info", info);
            return this;
        }
    }
}
