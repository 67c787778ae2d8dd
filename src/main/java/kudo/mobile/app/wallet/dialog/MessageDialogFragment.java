/*
 * Bottom-sheet dialog that shows an optional title, message and icon plus a close button. Builder
 * writes these values into the fragment's arguments under string keys, and onCreateView reads the
 * same keys back to fill the inflated layout, so the two must stay in step. Unset values leave the
 * layout's defaults, except the icon, which is hidden.
 */
package kudo.mobile.app.wallet.dialog;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.fragment.FragmentFactory;

public final class MessageDialogFragment extends BottomSheetDialogFragment
{

    private KudoTextView   messageView;
    private ImageView      iconView;
    private ImageView      closeButton;
    private KudoTextView   titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(WalletResources.WalletLayouts.dialog_wallet_message, container, false);
        titleView = (KudoTextView) view.findViewById(WalletResources.WalletIds.text_title);
        messageView = (KudoTextView) view.findViewById(WalletResources.WalletIds.text_message);
        iconView = (ImageView) view.findViewById(WalletResources.WalletIds.image_icon);
        closeButton = (ImageView) view.findViewById(WalletResources.WalletIds.image_close);


        // Arguments must be present, as set by the Builder; a missing string key yields null and
        // leaves the layout's text unchanged.
        if (getArguments().getString("dialog_title") != null)
        {
            titleView.setText(getArguments().getString("dialog_title"));
        }
        if (getArguments().getString("dialog_message") != null)
        {
            messageView.setText(getArguments().getString("dialog_message"));
        }
        // getInt returns 0 for an absent key, so 0 means no icon, and the view is removed rather
        // than showing an empty image.
        if (getArguments().getInt("image_resource") != 0)
        {
            iconView.setImageResource(getArguments().getInt("image_resource"));
        }
        else
        {
            iconView.setVisibility(View.GONE);
        }
        // Closing only dismisses the sheet; no result is passed back.
        closeButton.setOnClickListener(this::onCloseClicked);
        return view;
    }

    private void onCloseClicked(View view)
    {
        dismiss();
    }

    public static Builder builder()
    {
        return new MessageDialogFragment.Builder();
    }


    /**
     * Each setter stores one value and returns this for chaining.
     */
    public static final class Builder extends FragmentFactory<MessageDialogFragment>
    {

        public final Builder setTitle(String title)
        {
            this.getArgs().putString("dialog_title", title);
            return this;
        }

        public final Builder setMessage(String message)
        {
            this.getArgs().putString("dialog_message", message);
            return this;
        }

        public final Builder setIconResource(int resourceId)
        {
            this.getArgs().putInt("image_resource", resourceId);
            return this;
        }
    }

}
