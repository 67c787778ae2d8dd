/*
 * Shows a dialog whose ViewPager steps through lists of sharing targets, with one list fragment
 * per page. onCreateDialog builds the top-level list once, and setupPager puts that list on page
 * 0. Each list fragment reports a choice over the default EventBus. A single option goes to the
 * dismiss listener and closes the dialog, while a list of options is pushed as a new page. The
 * back button, the page-change callback and the event handler all read or move currentPage, and
 * events only arrive between onResume and onPause.
 */
package kudo.mobile.app.sharing;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.share.widget.AppInviteDialog;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.event.SharingOptionsHolder;
import kudo.mobile.app.sharing.SharingContracts.DialogDismissListener;
import kudo.mobile.app.sharing.SharingContracts.SharingTarget;

public class SharingOptionsDialog extends BackKeyDialogFragment implements ViewPager.OnPageChangeListener {

    ViewPager viewPager;

    ImageView backButton;

    TextView titleView;

    /**
     * The subclass sets this from the fragment arguments before onCreateDialog runs. It picks the
     * page-0 title and decides whether the Facebook entry gets sub-options.
     */
    boolean referralPage;

    KudoMobileApplication application;

    private int dialogWidth;

    SharingPagerAdapter pagerAdapter;

    private ArrayList<SharingOptionsModel> options;

    /**
     * Type of the first option on the page pushed last. showPage uses it as an index into the
     * top-level options list, so it relies on the type matching that entry's position.
     */
    private int selectedType;

    private Context context;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // All string lookups in this method use the context returned by
        // KudoMobileApplication_.cancelNotifications().
        context = KudoMobileApplication_.cancelNotifications();
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // set transparent background
        Window window = dialog.getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            colorDrawable.setAlpha(0);
            window.setBackgroundDrawable(colorDrawable);
        }

        setStyle(STYLE_NO_FRAME, R.style.SharingDialog);

        // The list is built only while it is null, so later calls on the same instance keep it.
        // Each top-level entry uses its target's ordinal for both ids, and only the Facebook entry
        // can get sub-options.
        if (options == null) {
            options = new ArrayList<>();
            options.add(new SharingOptionsModel(new BaseSharingOptionModel(SharingTarget.FACEBOOK.ordinal(),
                    SharingTarget.FACEBOOK.ordinal(), R.drawable.ic_socmed_facebook,
                    context.getString(R.string.facebook)), buildOptions(1)));

            options.add(new SharingOptionsModel(new BaseSharingOptionModel(SharingTarget.WHATSAPP.ordinal(),
                    SharingTarget.WHATSAPP.ordinal(), R.drawable.ic_whatsapp_24px,
                    context.getString(R.string.whatsapp)), buildOptions(2)));

            options.add(new SharingOptionsModel(new BaseSharingOptionModel(SharingTarget.BBM.ordinal(),
                    SharingTarget.BBM.ordinal(), R.drawable.ic_bbm_24px,
                    context.getString(R.string.bbm)), buildOptions(3)));

            options.add(new SharingOptionsModel(new BaseSharingOptionModel(SharingTarget.OTHERS.ordinal(),
                    SharingTarget.OTHERS.ordinal(), R.drawable.ic_share_grey_600_24dp,
                    context.getString(R.string.other)), buildOptions(4)));
        }

        // The width is read here and applied to the window layout in onResume.
        dialogWidth = getResources().getDimensionPixelSize(R.dimen.kudo_sharing_dialog_width);

        return dialog;
    }


    /**
     * Set up the pager with initial options depending on referral page or not
     */
    final void setupPager() {
        // Back pops one level. On page 2 it removes the fragment at index 2 and shows page 1. On
        // page 0 it dismisses the dialog instead.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (currentPage > 0) {
                    pagerAdapter.removeFragment(currentPage);
                    viewPager.setCurrentItem(--currentPage);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });

        // The adapter and the first page are created only once. Every call still adds the page
        // listener and resets the title and currentPage to page 0.
        if (pagerAdapter == null) {
            pagerAdapter = new SharingPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            showOptions(0, options);
        }

        viewPager.addOnPageChangeListener(this);

        showPage(0);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Keeps the title, back button and currentPage in step when the user swipes between pages.
        showPage(position);
    }

    /**
     * Index of the page on screen. The next pushed list goes one past it, and the back button
     * removes the page at this index.
     */
    int currentPage;

    private void showPage(int position) {
        currentPage = position;
        if (position == 0) {
            titleView.setText(referralPage ? KudoMobileApplication_.cancelNotifications().getString(R.string.share_referral_code_title) :
                    KudoMobileApplication_.cancelNotifications().getString(R.string.share));
        } else {
            titleView.setText(options.get(selectedType).getPrimaryOption().getTitle());
        }

        backButton.setVisibility(position <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    private DialogDismissListener dismissListener;

    public final void setDismissListener(DialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * EventBus calls this for each SharingOptionsHolder posted by a list fragment. A single choice
     * needs dismissListener to have been set. A list is pushed at currentPage + 1, for example
     * page 1 while the top level is showing.
     */
    public void onEvent(SharingOptionsHolder sharingOptionsHolder) {
        if (sharingOptionsHolder.isSingle()) {
            dismissListener.onDialogDismiss(sharingOptionsHolder.getSharingOption());
            dismissAllowingStateLoss();
        } else {
            showOptions(++currentPage, sharingOptionsHolder.getOptions());
        }
    }

    private void showOptions(int position, ArrayList<SharingOptionsModel> sharingOptionsModels) {
        // The list must not be empty, because the type of its first entry becomes selectedType.
        selectedType = sharingOptionsModels.get(0).getPrimaryOption().getType();
        pagerAdapter.addFragment(SharingOptionsListFragment.builder()
                .arg("sharingOptionsModelKey", sharingOptionsModels)
                .build());
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onResume() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The check stops a second registration when onResume runs again, since greenrobot
        // EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only type 1 on a referral page, with AppInviteDialog.canShow() true, yields sub-options.
     * These are two Facebook entries, a plain share and an app invite, which differ only in their
     * second id. Every other case returns an empty list.
     */
    private List<BaseSharingOptionModel> buildOptions(int type) {
        List<BaseSharingOptionModel> model = new ArrayList<>();

        if (type == 1 && referralPage) {
            if (AppInviteDialog.canShow()) {
                model.add(new BaseSharingOptionModel(SharingTarget.FACEBOOK.ordinal(),
                        SharingTarget.FACEBOOK.ordinal(), R.drawable.ic_public_grey_600_24dp,
                        context.getString(R.string.facebook_default_sharing_action_name)));

                model.add(new BaseSharingOptionModel(SharingTarget.FACEBOOK.ordinal(),
                        SharingTarget.FACEBOOK_APP_INVITE.ordinal(), R.drawable.ic_contacts_grey_600_24dp,
                        context.getString(R.string.facebook_app_invite_action_name)));
            }
        }

        return model;
    }
}
