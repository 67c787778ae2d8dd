/*
 * Screen showing the agent's sales performance and loyalty benefits. onCreate first checks whether
 * the launching deep link should be redirected elsewhere. Otherwise it wires the view-model
 * events, sets up the level pager with its badge tabs and starts observing the performance load.
 * Each result updates the loading and error flags, and a success binds a Performance and moves the
 * pager and badge to the agent's level.
 */
package kudo.mobile.app.salesperformance.feature;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.help.article.HelpArticleActivity;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.salesperformance.BR;
import kudo.mobile.app.salesperformance.ResourceIds;
import kudo.mobile.app.salesperformance.databinding.BasePerformanceTrackingBinding;
import kudo.mobile.app.salesperformance.deeplink.DeepLinkHandler;
import kudo.mobile.app.salesperformance.entity.Performance;
import kudo.mobile.app.salesperformance.entity.PerformanceData;

/**
 * Main Activity for Performance Tracking Feature
 * <p>
 */
public class PerformanceTrackingActivity extends KudoBaseActivity<BasePerformanceTrackingBinding, PerformanceTrackingViewModel> {

    /**
     * Filled by the members injector, and onCreate reads it.
     */
    AnalyticsTracker analytics;

    /**
     * Shadows the base class navigator: onCreate uses this one only to test the link, and
     * super.navigator for the redirect.
     */
    DeepLinkHandler navigator;

    @Override
    public final int getLayoutId() {
        return ResourceIds.LayoutIds.PERFORMANCE_TRACKING;
    }

    @Override
    public final int getBindingVariable() {
        return BR.viewModelId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri uri = intent.getData();

        // When the deep link is handled and available, the base navigator opens a page through
        // openPageNumber in a fresh task, and this activity finishes without setting up its views.
        if (navigator.canHandle(uri) && navigator.isAvailable()) {
            super.navigator.openPageNumber(this, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
            return;
        }

        setupActionBar(getString(ResourceIds.StringIds.TITLE), false, true);

        observePerformance();

        // Observed with this activity as lifecycle owner, so callbacks stop once it is destroyed.
        getViewModel().getCloseEvent().observe(this, this::onCloseRequested);
        getViewModel().getHelpEvent().observe(this, this::onHelpClicked);
        getViewModel().getRetryEvent().observe(this, this::onRetry);

        LoyaltyPagerAdapter adapter = new LoyaltyPagerAdapter(this);
        getBinding().viewPager.setAdapter(adapter);
        // The adapter must be set first, because setupWithViewPager creates one tab per page and
        // BenefitTabLayout then attaches its badge views to them.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);

        analytics.advanceTo("AGENT_PERFORMANCE_HOME");
    }

    private void onCloseRequested(Void v) {
        finish();
    }

    private void onHelpClicked(Void v) {
        Intent intent = new Intent(this, HelpArticleActivity.class);
        intent.putExtra("section_id", 360012185153L);
        startActivity(intent);
        analytics.trackStateEvent("GO_TO_AGENT_PERFORMANCE_INFORMATION", "AGENT_PERFORMANCE_HOME");
    }

    private void onRetry(Void v) {
        // Each call fetches again and adds a new observer to the new LiveData.
        observePerformance();
    }


    private void observePerformance() {
        getViewModel().getPerformance().observe(this, this::onPerformanceResult);
    }

    private void onPerformanceResult(Resource<PerformanceData> resource) {
        // Both flags are cleared first, so only the flag matching the current status stays set.
        getViewModel().setLoading(false);
        getViewModel().setError(false);

        assert resource != null;

        switch (resource.status) {
            case LOADING:
                getViewModel().setLoading(true);
                break;
            case ERROR:
                getViewModel().setError(true);
                break;
            case SUCCESS:
                assert resource.data != null;
                Performance performance = new Performance(resource.data);
                getBinding().setPerformance(performance);

                // The ordinal matches pager and tab positions: level "gold" gives GOLD, ordinal 2,
                // the third page. The tab lookup below assumes that tab already has the custom
                // view set by setupWithViewPager.
                getBinding().viewPager.setCurrentItem(performance.getLoyaltyStatus().ordinal());

                //Remove the tint from the current level badge
                ImageView currentTab = getBinding().tabLayout.getTabAt(performance.getLoyaltyStatus().ordinal()).getCustomView().findViewById(ResourceIds.ViewIds.ICON);
                currentTab.clearColorFilter();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the call still falls through to the base handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
