/*
 * Shows one completed submission passed from the list screen, loads its detail and milestones, and
 * loads ride progress for two milestone rows on demand. The submission arrives through
 * receiveArguments, and its id is handed to the view model before the first reload. Three LiveData
 * streams are observed: detail, first rides and second rides. Their results go into the binding,
 * the milestones adapter or the matching row's views. Menu items, milestone callbacks and the
 * detail handler let the user open the FAQ or submission help, text or dial the submission's phone
 * number, and retry failed loads. A Leanplum handler keeps the FAQ section id current while the
 * activity lives.
 */
package kudo.mobile.app.driveronboarding.form.completed.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import org.parceler.Parcels;

import java.util.List;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.driveronboarding.AppResources.Layout2;
import kudo.mobile.app.driveronboarding.AppResources.MenuIds;
import kudo.mobile.app.driveronboarding.AppResources.StringIds;
import kudo.mobile.app.driveronboarding.AppResources.ViewIds;
import kudo.mobile.app.driveronboarding.config.LeanplumVariables;
import kudo.mobile.app.driveronboarding.databinding.CompletedSubmissionBinding;
import kudo.mobile.app.driveronboarding.entity.completed.CompletedSubmissionItem;
import kudo.mobile.app.driveronboarding.entity.completed.detail.CompletedSubmissionDetailItem;
import kudo.mobile.app.driveronboarding.entity.completed.detail.RidesProgress;
import kudo.mobile.app.driveronboarding.ui.ProgressStatusBarView;
import kudo.mobile.app.driveronboarding.util.DateFormatUtil;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.ArgumentsReceiver;

public class CompletedSubmissionDetailActivity extends KudoBaseActivity<CompletedSubmissionBinding, CompletedSubmissionDetailViewModel> implements MilestoneActionListener, ArgumentsReceiver {

    /**
     * Injected by CompletedSubmissionDetailActivityMembersInjector. Its row positions for the two
     * ride milestones are looked up each time progress arrives.
     */
    MilestonesAdapter adapter;

    @Override
    public int getLayoutId() {
        return Layout2.COMPLETED_SUBMISSION_DETAIL;
    }

    /**
     * onCreate and the click handlers read this without null checks, so receiveArguments must have
     * set it before onCreate.
     */
    CompletedSubmissionItem submission;

    @Override
    public void receiveArguments(Bundle args) {
        // The key matches the one the list screen uses when starting this activity.
        submission = Parcels.unwrap(args.getParcelable("extra_submission_item"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.COMPLETED_SUBMISSION_DETAIL, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // Both branches fall through to super, whose return value is used for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == ViewIds.MENU_FAQ_ITEM){
            // Uses faqSectionId as it stands now: the default until Leanplum reports changed
            // variables.
            HelpNavigator.openFaqSection(this, faqSectionId);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getBindingVariable() {
        return -1;
    }

    @Override
    public void onHelpClicked() {
        HelpNavigator.openSubmissionHelp(this, submission.getSubmissionId());
    }

    @Override
    public void onSkipClicked() {

        // The number goes into both the sms: URI and the "address" extra; the text and body extras
        // are set empty.
        final String number = submission.mPhoneNumber;
        Uri uri = Uri.parse("sms:" + number);
        Intent intent = new Intent();
        intent.setData(uri);
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra("sms_body", "");
        intent.putExtra("address", number);

        // From KitKat on, ACTION_SENDTO is used. When a default SMS app is set, the intent is
        // pinned to that package; getDefaultSmsPackage returns null when there is none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_SENDTO);
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(this);
            if (defaultSmsPackageName != null) {
                intent.setPackage(defaultSmsPackageName);
            }
        } else {
            // Before KitKat, ACTION_VIEW with the SMS/MMS type is used instead.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setType("vnd.android-dir/mms-sms");
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onContinueClicked() {

        final String number = submission.mPhoneNumber;

        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // Uri.encode escapes characters such as spaces or # in the number so they survive inside
        // the tel: URI.
        dialIntent.setData(Uri.parse("tel:" + Uri.encode(number)));
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager packageManager = getPackageManager();
        // Checks that some activity handles ACTION_DIAL, because startActivity would otherwise
        // throw ActivityNotFoundException. If none does, the no-dialer message is shown instead.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(dialIntent, 0);
        boolean isIntentSafe = !activities.isEmpty();
        if (isIntentSafe) {
            startActivity(dialIntent);
        } else {
            showMessage(getString(StringIds.NO_DIALER_MESSAGE));
        }
    }

    // Default FAQ section, replaced by the Leanplum variable once variables change
    long faqSectionId = 360000219734L;

    /**
     * Held so onDestroy can remove exactly this handler from Leanplum.
     */
    private VariablesChangedCallback variablesCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        variablesCallback = new VariablesChangedCallback() {
            @Override
            public void variablesChanged() {
                // Runs whenever Leanplum variables change; FAQ taps after that use the new section
                // id.
                faqSectionId = LeanplumVariables.sZendeskGrabFaqSectionId;
            }
        };

        Leanplum.addVariablesChangedHandler(variablesCallback);

        setSupportActionBar(getBinding().toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The binding gets this activity as its handler and the received submission, so the layout
        // can show the submission before the detail loads.
        getBinding().setDetailHandler(this);
        getBinding().setSubmissionItem(submission);
        adapter.setListener(this);

        // Must come before reload, because the view model reads the id when the trigger fires.
        getViewModel().setSubmissionId(submission.getSubmissionId());

        getViewModel().getDetail().observe(this, this::onDetailResult);
        getViewModel().getFirstRides().observe(this, this::onFirstRidesProgress);
        getViewModel().getSecondRides().observe(this, this::onSecondRidesProgress);

        // Fires the detail load. The ride streams stay idle until a milestone step is selected.
        getViewModel().reload();

        getBinding().milestoneList.setAdapter(adapter);
        // Applies the pending binding values now instead of on the next frame.
        getBinding().executePendingBindings();
    }

    @Override
    protected void onDestroy() {
        // Removing the handler stops Leanplum from holding on to this activity after it is
        // destroyed.
        Leanplum.removeVariablesChangedHandler(variablesCallback);
        super.onDestroy();
    }

    private void onDetailResult(Resource<CompletedSubmissionDetailItem> detailItem) {
        // The raw Resource goes to the binding for every status, so the layout can also react to
        // loading and error states.
        getBinding().setServiceResult(detailItem);
        switch (detailItem.status) {

            case LOADING:
                showLoading(getString(StringIds.LOADING));
                break;

            case SUCCESS:
                hideLoading();
                getBinding().setDetailItem(detailItem.data);
                // On SUCCESS, data is used without a null check, and its milestones replace the
                // adapter's items.
                adapter.setItems(detailItem.data.getMilestones());
                break;

            case ERROR:
                hideLoading();
                // The snackbar's retry action reloads the whole detail.
                showSnackbarWithAction(getBinding().getRoot(), getString(StringIds.ERROR_TITLE), getString(StringIds.RETRY), this::onRetryClicked);
                break;
        }
    }

    private void onRetryClicked(View view) {
        getViewModel().reload();
    }

    private void onFirstRidesProgress(Resource<RidesProgress> progress) {

        // -1 means no row of that type is in the list, so the progress is ignored.
        final int positionOfType2 = adapter.getPositionOfType2();
        if (positionOfType2 == -1) return;

        bindRidesProgress(progress, positionOfType2, true);
    }

    private void onSecondRidesProgress(Resource<RidesProgress> progress) {

        final int positionOfType3 = adapter.getPositionOfType3();
        if (positionOfType3 == -1) return;

        bindRidesProgress(progress, positionOfType3, false);
    }

    @Override
    public void onFirstStepSelected() {
        // Requests phase 2 rides, then scrolls the content down shortly after.
        getViewModel().requestFirstRides();
        scheduleScroll();
    }

    @Override
    public void onSecondStepSelected() {
        getViewModel().requestSecondRides();
        scheduleScroll();
    }

    private void scheduleScroll() {
        // The Handler posts to the calling thread's looper; the scroll to the bottom runs 500 ms
        // later.
        new Handler().postDelayed(this::scrollToMilestone, 500L);
    }

    private void scrollToMilestone() {
        getBinding().contentScroll.fullScroll(View.FOCUS_DOWN);
    }

    private void onRidesErrorRetry(View view, boolean isFirst, View v) {
        // The retry view is hidden first. The new request then emits LOADING, which shows the
        // loading view.
        view.setVisibility(View.GONE);
        if (isFirst) getViewModel().requestFirstRides();
        else getViewModel().requestSecondRides();
    }

    /**
     * Progress is drawn straight into the row's views, found through the RecyclerView. If no view
     * holder exists at that position, for example because the row is not laid out, the result is
     * dropped and not redrawn later.
     */
    private void bindRidesProgress(Resource<RidesProgress> progress, int position, boolean isFirst) {

        ProgressStatusBarView mRidesProgressBar = null;
        View view = null;

        if (position != -1) {
            RecyclerView.ViewHolder holder = getBinding().milestoneList.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                view = holder.itemView;
                mRidesProgressBar = view.findViewById(ViewIds.PROGRESS_BAR);
            }
        }

        if (view == null) return;

        switch (progress.status) {
            case LOADING:
                // LOADING hides the ride content and bar and shows only the loading view.
                view.findViewById(ViewIds.RIDES_CONTENT).setVisibility(View.GONE);
                mRidesProgressBar.setVisibility(View.GONE);
                view.findViewById(ViewIds.RIDES_LOADING).setVisibility(View.VISIBLE);
                break;

            case ERROR:
                view.findViewById(ViewIds.RIDES_LOADING).setVisibility(View.GONE);
                // ERROR shows the retry view with a click listener that re-requests the same
                // phase; each error replaces that listener.
                View finalMRidesProgressBar = view.findViewById(ViewIds.RIDES_RETRY);
                finalMRidesProgressBar.setVisibility(View.VISIBLE);
                finalMRidesProgressBar.setOnClickListener(v -> onRidesErrorRetry(finalMRidesProgressBar, isFirst, v));
                break;

            case SUCCESS:
                final RidesProgress data = progress.data;
                view.findViewById(ViewIds.RIDES_CONTENT).setVisibility(View.VISIBLE);
                mRidesProgressBar.setVisibility(View.VISIBLE);
                view.findViewById(ViewIds.RIDES_LOADING).setVisibility(View.GONE);
                // With no data, the loading view is already hidden and the content shown, but the
                // bar keeps its previous progress.
                if (data == null) return;
                mRidesProgressBar.setProgress(data.getCurrentRide(), data.getMaxRide());

                // The remark line needs both a remark and lastUpdated. The date is converted from
                // the server pattern to the display pattern and joined as "remark date.". For
                // example, remark "Updated" becomes "Updated", a space, the display date and a
                // full stop. Otherwise the remark view is hidden.
                if (data.getRemark() != null && data.getLastUpdated() != null) {
                    TextView mRidesRemark = view.findViewById(ViewIds.RIDES_REMARK);
                    mRidesRemark.setVisibility(View.VISIBLE);
                    mRidesRemark.setText(String.format("%s %s.",
                            data.getRemark(),
                            DateFormatUtil.reformatDate(data.getLastUpdated(), DateFormatUtil.SERVER_DATE_PATTERN, DateFormatUtil.DISPLAY_DATE_PATTERN)));
                } else {
                    view.findViewById(ViewIds.RIDES_REMARK).setVisibility(View.GONE);
                }
        }
    }
}
