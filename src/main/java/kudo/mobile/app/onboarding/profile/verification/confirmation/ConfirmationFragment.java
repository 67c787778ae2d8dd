/*
 * Concrete confirmation fragment: onCreate reads the arguments and the saved disabled flag, and
 * onCreateView inflates the confirmation layout. onViewCreated fires a notifier that calls
 * onViewChanged, which finds each view, builds the four status lists, wires the start and submit
 * buttons and only then calls initPresenter. A static builder creates instances carrying the
 * wrapped verification info, and API error dialogs are moved onto the main thread.
 */
package kudo.mobile.app.onboarding.profile.verification.confirmation;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.onboarding.profile.verification.VerificationBaseActivity;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// Injects arguments, saved state and views into ConfirmationBaseFragment.
public final class ConfirmationFragment extends ConfirmationBaseFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * Root of the inflated layout; it is null before onCreateView and after onDestroyView, and
     * then internalFindViewById returns null.
     */
    private View contentView;
    /**
     * Per-fragment notifier that holds this fragment as its listener; onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Swaps in this fragment's notifier so that the static register call below attaches to it;
        // the previous notifier is put back at the end of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        prefs = new AppPrefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        // Each argument is read only when its key is present, so a missing key leaves the
        // inherited field at its current value.
        if(arguments != null)
        {
            if(arguments.containsKey("parent"))
                step = (VerificationBaseActivity.VerificationStep) arguments.getSerializable("parent");
            if(arguments.containsKey("identity"))
                category = (VerificationBaseActivity.VerificationCategory) arguments.getSerializable("identity");
            if(arguments.containsKey("store"))
                section = (VerificationBaseActivity.VerificationSection) arguments.getSerializable("store");
            if(arguments.containsKey("wrappedVerificationInfo"))
                verificationInfo = arguments.getParcelable("wrappedVerificationInfo");
            if(arguments.containsKey("onStartVerification"))
                startVerification = arguments.getBoolean("onStartVerification");
            if(arguments.containsKey("onStatusVerification"))
                verificationStatus = arguments.getInt("onStatusVerification");
        }
        app = KudoMobileApplication_.getInstance();
        // Restores the disabled flag before super.onCreate; on first creation there is no saved
        // state and the flag keeps its false default.
        if(savedInstanceState != null)
            disabled = savedInstanceState.getBoolean("isDisabled");
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id)
    {
        if(contentView == null)
            return null;
        return contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Uses the superclass view if it returns one; otherwise it inflates the confirmation
        // layout without attaching it to the container.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if(contentView == null)
            contentView = inflater.inflate(R.layout.verification_form_confirmation, container, false);
        return contentView;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the reference makes lookups after the view is destroyed return null and not
        // stale views.
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment as the view source, after the superclass has
        // handled the new view.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static ConfirmationFragmentBuilder builder()
    {
        return new ConfirmationFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        // A missing id gives null; these single fields keep whatever was found, while the button
        // wiring and the lists below skip nulls.
        rootView = hasViews.internalFindViewById(R.id.confirmation_root);
        storeBackgroundImage = hasViews.internalFindViewById(R.id.store_background_iv);
        agentPhoto = hasViews.internalFindViewById(R.id.agent_photo_iv);
        identityPanel = hasViews.internalFindViewById(R.id.identity_rl);
        identificationPanel = hasViews.internalFindViewById(R.id.identification_rl);
        storePanel = hasViews.internalFindViewById(R.id.store_rl);
        storeConfirmationLayout = hasViews.internalFindViewById(R.id.store_confirmation_ll);
        startButton = hasViews.internalFindViewById(R.id.onboarding_start_btn);
        submitButton = hasViews.internalFindViewById(R.id.onboarding_submit_btn);
        storeConfirmationLine = hasViews.internalFindViewById(R.id.store_confirmation_line);

        ArrayList<View> validList = new ArrayList<>();
        View identityValid = hasViews.internalFindViewById(R.id.identity_valid_iv);
        View identificationValid = hasViews.internalFindViewById(R.id.identification_valid_iv);
        View storeValid = hasViews.internalFindViewById(R.id.store_valid_iv);

        ArrayList<View> invalidList = new ArrayList<>();
        View identityInvalid = hasViews.internalFindViewById(R.id.identity_invalid_iv);
        View identificationInvalid = hasViews.internalFindViewById(R.id.identification_invalid_iv);
        View storeInvalid = hasViews.internalFindViewById(R.id.store_invalid_iv);

        ArrayList<View> errorList = new ArrayList<>();
        View identityError = hasViews.internalFindViewById(R.id.identity_error_iv);
        View identificationError = hasViews.internalFindViewById(R.id.identification_error_iv);
        View storeError = hasViews.internalFindViewById(R.id.store_error_iv);

        ArrayList<KudoTextView> reasonList = new ArrayList<>();
        KudoTextView identityReason = hasViews.internalFindViewById(R.id.identity_reason_tv);
        KudoTextView identificationReason = hasViews.internalFindViewById(R.id.identification_reason_tv);
        KudoTextView storeReason = hasViews.internalFindViewById(R.id.store_reason_tv);

        // Only views that were found enter the lists, so each list holds up to three entries in
        // identity, identification, store order; when a row's view is missing, the later rows move
        // down one index in that list.
        if(identityValid != null)
            validList.add(identityValid);
        if(identificationValid != null)
            validList.add(identificationValid);
        if(storeValid != null)
            validList.add(storeValid);

        if(identityInvalid != null)
            invalidList.add(identityInvalid);
        if(identificationInvalid != null)
            invalidList.add(identificationInvalid);
        if(storeInvalid != null)
            invalidList.add(storeInvalid);

        if(identityError != null)
            errorList.add(identityError);
        if(identificationError != null)
            errorList.add(identificationError);
        if(storeError != null)
            errorList.add(storeError);

        if(identityReason != null)
            reasonList.add(identityReason);
        if(identificationReason != null)
            reasonList.add(identificationReason);
        if(storeReason != null)
            reasonList.add(storeReason);

        if(startButton != null)
        {
            startButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View clickedView)
                {
                    ConfirmationFragment.this.startIdentityVerification();
                }
            });
        }
        if(submitButton != null)
        {
            submitButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View clickedView)
                {
                    ConfirmationFragment.this.submitVerification();
                }
            });
        }

        // The lists are assigned before initPresenter so the presenter's callbacks find them
        // filled.
        validIcons = validList;
        invalidIcons = invalidList;
        errorIcons = errorList;
        reasonTexts = reasonList;
        initPresenter();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves the disabled flag under the key that onCreate reads back.
        outState.putBoolean("isDisabled", disabled);
    }

    @Override
    public final void showApiErrorDialog(final String message, final int duration)
    {
        // On the main thread the dialog is shown directly; from any other thread it is posted to
        // the UI thread with no delay and an empty task id.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showApiErrorDialog(message, duration);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable()
        {
            @Override
            public final void run()
            {
                ConfirmationFragment.super.showApiErrorDialog(message, duration);
            }
        }, 0L);
    }

    public static final class ConfirmationFragmentBuilder
        extends FragmentBuilder<ConfirmationFragmentBuilder, ConfirmationBaseFragment>
    {
        @Override
        public final ConfirmationBaseFragment build()
        {
            // Returns the concrete subclass typed as the base fragment, with the arguments
            // collected by the builder.
            ConfirmationFragment fragment = new ConfirmationFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public final ConfirmationFragmentBuilder wrappedVerificationInfo(Parcelable wrappedVerificationInfo)
        {
            // Stored under the key that onCreate reads into verificationInfo, which initViews then
            // unwraps.
            args.putParcelable("wrappedVerificationInfo", wrappedVerificationInfo);
            return this;
        }
    }
}
