/*
 * Message dialog fragment built from arguments. The builder stores icon, title, message and button
 * text in a Bundle. onCreate copies them into the inherited fields. Once the view exists,
 * onViewChanged finds the four views, fills them and wires the button to the optional listener.
 * This notifier is swapped in only while onCreate runs, so the listener registration attaches to
 * this fragment.
 */
package kudo.mobile.app.wallet.earnings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.R;

public final class MessageDialogFragment extends MessageDialogBase implements HasViews, OnViewChangedListener {
    private View rootView;

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is saved and restored at the end of onCreate, so the registration
        // on the next line goes to this fragment's notifier and not a shared one.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Arguments are read before super.onCreate. Any missing key leaves its field at the
        // default, 0 for the icon and null for the strings.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("resourceId")) {
                iconResId = args.getInt("resourceId");
            }
            if (args.containsKey("title")) {
                title = args.getString("title");
            }
            if (args.containsKey("message")) {
                message = args.getString("message");
            }
            if (args.containsKey("buttonText")) {
                buttonText = args.getString("buttonText");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no root view is held.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // A view from the superclass is used if it returns one; otherwise the message layout is
        // inflated without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstance);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_message_with_icon, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reference is cleared so lookups after the view is destroyed return null instead of a
        // detached view.
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is the step that runs onViewChanged, so the views are bound only after onCreateView
        // has returned a root.
        viewInjector.notifyViewChanged((HasViews) this);
    }

    public static MessageDialogFragmentBuilder_ builder() {
        return new MessageDialogFragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        iconView = (ImageView) finder.internalFindViewById(R.id.icon_iv);
        titleView = (TextView) finder.internalFindViewById(R.id.title_tv);
        messageView = (TextView) finder.internalFindViewById(R.id.message_tv);
        actionButton = (Button) finder.internalFindViewById(R.id.button_btn);

        // Values come from the fields set in onCreate. If the builder never set one, that field is
        // still 0 or null when it is applied here.
        iconView.setImageResource(iconResId);
        titleView.setText(title);
        messageView.setText(message);
        actionButton.setText(buttonText);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttonListener != null) {
                    buttonListener.onButtonClick();
                }
            }
        });
    }

    /**
     * Collects arguments in the inherited args Bundle. build creates the fragment and attaches
     * that Bundle as its arguments, returned as the base type.
     */
    public static final class MessageDialogFragmentBuilder_ extends org.androidannotations.api.builder.FragmentBuilder<MessageDialogFragmentBuilder_, MessageDialogBase> {

        @Override
        public MessageDialogBase build() {
            MessageDialogFragment fragment_ = new MessageDialogFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MessageDialogFragmentBuilder_ withDefaultIcon() {
            // This is the only builder method that sets the icon; without it the icon field stays
            // 0.
            args.putInt("resourceId", R.drawable.ic_illus_pengajuan_proses);
            return this;
        }

        public MessageDialogFragmentBuilder_ withTitle(String title) {
            args.putString("title", title);
            return this;
        }

        public MessageDialogFragmentBuilder_ withMessage(String message) {
            args.putString("message", message);
            return this;
        }

        public MessageDialogFragmentBuilder_ withButtonText(String buttonText) {
            args.putString("buttonText", buttonText);
            return this;
        }
    }
}
