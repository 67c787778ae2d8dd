/*
 * Hosts a two-page wallet menu with deposit and earning tabs, keeps tabs and pager in sync, and
 * runs a two-step tutorial prompt. Swipes and tab taps reach selectTab through
 * WalletMenuPageChangeListener, while TabSelectEvent switches tabs from code with tracking
 * suppressed. visibleSignal is set to true when the fragment becomes visible, resumes while
 * visible, or receives WalletRefreshEvent, and the earning page observes it to reload. While
 * preferences say the tutorial should show, a prompt on the deposit tab leads to one on the
 * earning tab.
 */
package kudo.mobile.app.wallet.menu;

import android.arch.lifecycle.LiveData;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseFragment;
import kudo.mobile.app.ui.CircleRippleEffect;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.WalletResources.DialogResources;
import kudo.mobile.app.wallet.WalletResources.StringResources;
import kudo.mobile.app.wallet.WalletResources.WalletColors;
import kudo.mobile.app.wallet.WalletResources.WalletLayouts;
import kudo.mobile.app.wallet.databinding.WalletTabBinding;
import kudo.mobile.base.ArgumentsReceiver;
import kudo.mobile.events.EventBus;
import kudo.mobile.fragment.FragmentFactory;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class WalletMenuFragment
        extends KudoBaseFragment<WalletTabBinding, WalletMenuViewModel>
        implements ArgumentsReceiver {

    /**
     * Both fields are set by WalletMenuFragmentMembersInjector through package access.
     */
    AnalyticsTracker analyticsTracker;
    WalletPreferences walletHelper;

    /**
     * Read from arguments only; stays false when the key is absent.
     */
    private boolean firstLinked;

    /**
     * Only ever set to true; observers treat each emission as a reload request.
     */
    private android.arch.lifecycle.MutableLiveData<Boolean> visibleSignal = new android.arch.lifecycle.MutableLiveData<>();
    /**
     * True only while onTabSelectEvent runs selectTab, so programmatic switches skip tracking.
     */
    private boolean tabSelectedByCode;

    @Override
    public final int getBindingVariable() {
        return WalletConstants.viewModel;
    }

    @Override
    public final int getLayoutId() {
        return WalletLayouts.fragmentWalletMenu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed before the pager exists; selectTab returns early if a tab event arrives while
        // the tab layout has no tabs.
        EventBus.observe(new WalletRefreshEvent(), this, this::onWalletRefreshed);
        EventBus.observe(new TabSelectEvent(), this, this::onTabSelectEvent);
    }

    private void onWalletRefreshed(final WalletRefreshEvent event) {
        visibleSignal.setValue(true);
    }

    private void onTabSelectEvent(final TabSelectEvent event) {
        int tabIndex = event.getTabIndex();

        // Suppresses the tab tracking event while switching programmatically.
        tabSelectedByCode = true;
        selectTab(tabIndex);
        // Reset at once so later user-driven selections are tracked again.
        tabSelectedByCode = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final WalletMenuPagerAdapter adapter =
                new WalletMenuPagerAdapter(getChildFragmentManager(), getActivity());

        // A limit of 2 covers both pages, so both stay created while off screen.
        getBinding().viewPager.setOffscreenPageLimit(2);
        getBinding().viewPager.setAdapter(adapter);
        getBinding().viewPager.addOnPageChangeListener(new WalletMenuPageChangeListener(this));

        getBinding().tabLayout.addOnTabSelectedListener(new WalletMenuTabListener(this));
        // Builds the tabs from the adapter's page titles and makes tab taps change the pager page,
        // which then reaches selectTab through the page listener.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);

        analyticsTracker.advanceTo("WALLET_HOME_DEPOSIT");
    }

    @Override
    public final void receiveArguments(Bundle arguments) {
        if (arguments.containsKey("firstLinked")) {
            firstLinked = arguments.getBoolean("firstLinked");
        }
    }

    private void showLinkDialog() {
        MaterialTapTargetPrompt.Builder dialog = new MaterialTapTargetPrompt.Builder(getActivity()).setPrimaryText(getString(StringResources.depositTutorialTitle))
                .setSecondaryText(getString(StringResources.depositTutorialDescription))
                .setPrimaryTextSize(DialogResources.tutorialPromptPrimarySize)
                .setAnimationInterpolator(new FastOutSlowInInterpolator())
                .setFocalRadius(DialogResources.tutorialPromptFocalSize)
                .setPromptBackground(new CircleRippleEffect())
                .setBackgroundColour(ContextCompat.getColor(getActivity(), WalletColors.tutorialPromptBackground));
        // Walks the tab layout's views: its first child, then that child's first child (the first
        // tab's view), then index 1 inside it, which the cast requires to be a TextView.
        dialog.setTarget((TextView) ((LinearLayout) ((LinearLayout) getBinding().tabLayout.getChildAt(0))
                .getChildAt(0)).getChildAt(1));
        dialog.show();
        dialog.setPromptStateChangeListener(this::onLinkDialogButtonClicked);
    }

    private void onLinkDialogButtonClicked(MaterialTapTargetPrompt dialog, int which) {

        // Acts only for prompt states 6 and 4, and only while the fragment is ready, since it
        // builds views from the activity and the binding.
        if ((which == 6 || which == 4) && isFragmentReady()) {
            MaterialTapTargetPrompt.Builder subDialog =
                    new MaterialTapTargetPrompt.Builder(getActivity()).setPrimaryText(getString(StringResources.earningTutorialTitle))
                            .setSecondaryText(getString(StringResources.earningTutorialDescription))
                            .setPrimaryTextSize(DialogResources.tutorialPromptPrimarySize)
                            .setSecondaryTextSize(DialogResources.tutorialPromptSecondarySize)
                            .setAnimationInterpolator(new FastOutSlowInInterpolator())
                            .setFocalRadius(DialogResources.tutorialPromptFocalSize)
                            .setPromptBackground(new CircleRippleEffect())
                            .setBackgroundColour(ContextCompat.getColor(getActivity(), WalletColors.tutorialPromptBackground));
            // Same path as the deposit target but through the second tab view, giving the earning
            // tab's text.
            TextView textView = (TextView) ((LinearLayout) ((LinearLayout) getBinding().tabLayout.getChildAt(
                    0)).getChildAt(1)).getChildAt(1);
            // Highlighted while the second prompt is up; reset to the default colour once that
            // prompt reaches state 6 or 4.
            textView.setTextColor(ContextCompat.getColor(getContext(), WalletColors.earningTabHighlight));
            subDialog.setTarget(textView);
            subDialog.show();

            // Marks the tutorial dismissed once the first prompt has ended in state 6 or 4.
            walletHelper.dismissTutorial();
            subDialog.setPromptStateChangeListener((dialog1, which1) -> {
                if ((which1 == 6 || which1 == 4) && isFragmentReady()) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), WalletColors.earningTabDefault));
                }
            });
        }
    }

    final LiveData<Boolean> getVisibleSignal() {
        return visibleSignal;
    }

    /**
     * Called from the page listener on every page change and from onTabSelectEvent. Does nothing
     * before tabs exist or for an index with no tab. Index 1 is tracked as a move to earning
     * unless the switch came from code. The pager (without animation), the tab indicator and the
     * tab selection all move to the same index.
     */
    public final void selectTab(int index) {
        if (getBinding().tabLayout.getTabCount() == 0) {
            return;
        }

        TabLayout.Tab tab = getBinding().tabLayout.getTabAt(index);
        if (tab != null) {
            if (index == 1 && analyticsTracker != null && !tabSelectedByCode) {
                analyticsTracker.trackStateEvent("GO_TO_WALLET_HOME_EARNING", "WALLET_HOME_DEPOSIT");
            }

            getBinding().viewPager.setCurrentItem(index, false);
            getBinding().tabLayout.setScrollPosition(index, 0f, true);

            tab.select();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Showing this page signals the earning page to reload, then shows the tutorial if it is
        // still pending.
        if (isVisibleToUser) {
            visibleSignal.setValue(true);

            // The null check on walletHelper lets this run even when the field has not been set
            // yet.
            if (walletHelper != null && walletHelper.isShowTutorial() && isFragmentReady()) {
                showLinkDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The sticky WalletRefreshEvent is checked only when the tutorial is shown; the visibility
        // check below signals again in every visible case.
        if (getUserVisibleHint() && walletHelper.isShowTutorial() && isFragmentReady()) {
            showLinkDialog();

            WalletRefreshEvent event = de.greenrobot.event.EventBus.getDefault().getStickyEvent(WalletRefreshEvent.class);
            if (event != null) {
                visibleSignal.setValue(true);
            }
        }

        if (getUserVisibleHint()) {
            visibleSignal.setValue(true);
        }
    }

    public static WalletMenuFragment.Builder builder() {
        return new WalletMenuFragment.Builder();
    }

    public static final class Builder extends FragmentFactory<WalletMenuFragment> {
        public final WalletMenuFragment.Builder firstLinked(boolean firstLinked) {
            getArgs().putBoolean("firstLinked", firstLinked);
            return this;
        }
    }

}
