/*
 * Shows the result of a verification on one confirmation screen and turns the user's taps into
 * presenter calls. initPresenter connects a VerificationPresenter to local and remote repositories
 * and asks it to load the saved verificationData. The presenter answers through the
 * ConfirmationView callbacks here, which load the photos, set the status icons for each step and
 * show or hide the start and store sections. Taps on the three panels go back to the presenter
 * unless the disabled flag is set, and the submit and open-instruction callbacks pass their data
 * on to the inherited listeners.
 */
package kudo.mobile.app.onboarding.profile.verification.confirmation;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.RemoteUserDataSource;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.verification.VerificationAgentStep1;
import kudo.mobile.app.entity.verification.VerificationAgentStep2;
import kudo.mobile.app.entity.verification.VerificationAgentStep3;
import kudo.mobile.app.entity.verification.VerificationResponse;
import kudo.mobile.app.entity.verification.VerificationStoreStep1;
import kudo.mobile.app.entity.verification.VerificationStoreStep2;
import kudo.mobile.app.entity.verification.VerificationStoreStep3;
import kudo.mobile.app.entity.verification.VerificationStoreStep4;
import kudo.mobile.app.onboarding.profile.verification.LocalVerificationRepository;
import kudo.mobile.app.onboarding.profile.verification.RemoteVerificationRepository;
import kudo.mobile.app.onboarding.profile.verification.VerificationFragment;
import kudo.mobile.app.onboarding.profile.verification.instruction.InstructionPresenter;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

import org.parceler.Parcels;

public class ConfirmationBaseFragment extends VerificationFragment
    implements ConfirmationContract.ConfirmationView
{

    //<editor-fold desc="View Field Set">
    View rootView;
    ImageView storeBackgroundImage;
    CircleImageView agentPhoto;
    View identityPanel;
    View identificationPanel;
    View storePanel;
    LinearLayout storeConfirmationLayout;
    KudoButton startButton;
    KudoButton submitButton;
    View storeConfirmationLine;

    /**
     * Status-row views, one per step; the four lists are filled in the same order (identity,
     * identification, store), so one index picks the same row in each of them.
     */
    List<View> validIcons;

    List<View> invalidIcons;

    List<View> errorIcons;

    List<KudoTextView> reasonTexts;
    //</editor-fold>

    private VerificationResponse verificationResponse;
    private VerificationPresenter presenter;
    /**
     * When true, a panel tap shows the caution dialog and does not call the presenter;
     * markDisabled sets it, and the subclass keeps it across recreation under the isDisabled state
     * key.
     */
    boolean disabled = false;

    /**
     * Restores verificationData from the parcel-wrapped verificationInfo argument; without that
     * argument the field keeps its current value, and initPresenter loads whatever it holds.
     */
    @Override
    protected final void initViews()
    {
        // prepare saved verification data
        if(verificationInfo != null)
            verificationData = Parcels.unwrap(verificationInfo);
    }

    /**
     * Shown when a panel is tapped while disabled; its one button only closes the dialog.
     */
    private void showCautionDialog(){
        showAlertDialog(getString(R.string.caution),
            getString(R.string.ajukan_confirmation_message_dialog),
            getString(R.string.understand),
            "error_restrict_dialog",
            ConfirmationBaseFragment::dismissDialog);
    }

    private static void dismissDialog(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    /**
     * Builds the presenter over a local repository that wraps the remote registration and user
     * sources, then starts loading straight away; the subclass calls this only after every view
     * field and status list is bound, because the presenter answers through the callbacks below
     * that use them.
     */
    public final void initPresenter()
    {
        presenter = new VerificationPresenter(this, LocalVerificationRepository.getInstance(
            RemoteVerificationRepository.getInstance(KudoMobileApplication_.getInstance().getRegistrationApi(),
                KudoMobileApplication_.getInstance().getUserApi()),
            RemoteUserDataSource.getInstance(KudoMobileApplication_.getInstance().getUserApi())));
        presenter.loadVerification(verificationData);
    }

    @Override
    public final void showVerificationResult(VerificationResponse verificationResponse, VerificationAgentStep1 agentStep1, VerificationAgentStep2 agentStep2, VerificationAgentStep3 agentStep3, VerificationStoreStep1 storeStep1, VerificationStoreStep2 storeStep2, VerificationStoreStep3 storeStep3, VerificationStoreStep4 storeStep4)
    {
        // The response is kept because showStoreConfirmation and the instruction callbacks read it
        // later, so they rely on this method having run first.
        this.verificationResponse = verificationResponse;
        agentListener.setAgentId(verificationResponse.getId());
        statusListener.setStatus(this.verificationResponse.getStatus());

        // A photo is loaded only when its URL is non-empty, so a missing photo leaves the image
        // view as the layout defines it.
        final String storeUrl = verificationResponse.getStorePhoto();
        if(!TextUtils.isEmpty(storeUrl))
        {
            ImageLoader.loadImage(storeUrl, storeBackgroundImage, displayOptions);
        }
        final String agentUrl = verificationResponse.getPhotoWithKtp();
        if(!TextUtils.isEmpty(agentUrl))
        {
            ImageLoader.loadImage(agentUrl, agentPhoto, displayOptions);
        }
        // Each call replaces the panel listeners, and the lambdas capture this call's step
        // objects, so a tap saves the data from the latest result.
        identityPanel.setOnClickListener(view ->
        {
            if(disabled)
            {
                showCautionDialog();
                return;
            }

            presenter.saveAgentSteps(agentStep1, agentStep2);
        });
        identificationPanel.setOnClickListener(view ->
        {
            if(disabled)
            {
                showCautionDialog();
                return;
            }

            presenter.saveAgentStep3(agentStep3);
        });
        storePanel.setOnClickListener(view ->
        {
            if(disabled)
            {
                showCautionDialog();
                return;
            }
            presenter.saveStoreSteps(storeStep1, storeStep2, storeStep3, storeStep4);
        });
    }

    @Override
    public final void markDisabled()
    {
        // While the fragment is not ready the call does nothing and the flag keeps its value.
        if(!isFragmentReady()) return;
        disabled = true;
    }

    @Override
    public final void updateSubmitButton()
    {
        // Start is shown by default and hidden as soon as any row's valid icon is visible. For
        // example, with only the identification row valid, the loop stops at index 1 and hides it;
        // with an empty list the button stays visible.
        startButton.setVisibility(View.VISIBLE);
        for(int i = 0; i < validIcons.size(); i++)
        {
            if(validIcons.get(i).getVisibility() == View.VISIBLE)
            {
                startButton.setVisibility(View.GONE);
                return;
            }
        }
    }

    @Override
    public final void openIdentityInstruction()
    {
        instructionListener.onInstructionResult(InstructionPresenter.Step.DATA_IDENTITY, verificationResponse);
    }

    @Override
    public final void submitIdentity(VerificationAgentStep1 agentStep1, VerificationAgentStep2 agentStep2)
    {
        dataListener.submit(agentStep1, agentStep2);
    }

    @Override
    public final void submitIdentification(VerificationAgentStep3 agentStep3)
    {
        dataListener.submit(agentStep3);
    }

    @Override
    public final void openFaceInstruction()
    {
        instructionListener.onInstructionResult(InstructionPresenter.Step.DATA_FACE, verificationResponse);
    }

    @Override
    public final void openStoreInstruction()
    {
        instructionListener.onInstructionResult(InstructionPresenter.Step.DATA_STORE, verificationResponse);
    }

    @Override
    public final void submitStore(VerificationStoreStep1 storeStep1, VerificationStoreStep2 storeStep2, VerificationStoreStep3 storeStep3, VerificationStoreStep4 storeStep4)
    {
        dataListener.submit(storeStep1, storeStep2, storeStep3, storeStep4);
    }

    @Override
    public final void showStepValid(int index)
    {
        // Each state leaves exactly one of the row's three icons visible; the reason text is
        // hidden because only the error state carries a message.
        validIcons.get(index).setVisibility(View.VISIBLE);
        invalidIcons.get(index).setVisibility(View.GONE);
        errorIcons.get(index).setVisibility(View.GONE);
        reasonTexts.get(index).setVisibility(View.GONE);
    }

    @Override
    public final void showStepInvalid(int index)
    {
        validIcons.get(index).setVisibility(View.GONE);
        invalidIcons.get(index).setVisibility(View.VISIBLE);
        errorIcons.get(index).setVisibility(View.GONE);
        reasonTexts.get(index).setVisibility(View.GONE);
    }

    @Override
    public final void showStepError(int index, String message)
    {
        // Error is the only state that shows the reason text, and it shows the message exactly as
        // passed.
        validIcons.get(index).setVisibility(View.GONE);
        invalidIcons.get(index).setVisibility(View.GONE);
        errorIcons.get(index).setVisibility(View.VISIBLE);
        reasonTexts.get(index).setVisibility(View.VISIBLE);
        reasonTexts.get(index).setText(message);
    }

    /**
     * Start-button handler; it opens the same identity instruction as openIdentityInstruction.
     */
    public final void startIdentityVerification()
    {
        instructionListener.onInstructionResult(InstructionPresenter.Step.DATA_IDENTITY, verificationResponse);
    }

    public final void submitVerification()
    {
        presenter.submitVerification();
    }

    @Override
    public final void retryVerification()
    {
        // Finishes the screen as a success when the fragment is ready; otherwise the call is
        // dropped.
        if(!isFragmentReady()) return;
        finishWithSuccess();
    }

    @Override
    public final void showStoreConfirmation()
    {
        // The start button is always hidden here; status 3 or 4 hides the store confirmation block
        // and any other status shows it.
        startButton.setVisibility(View.GONE);
        int status = verificationResponse.getStatus();
        if(status == 3 || status == 4)
        {
            storeConfirmationLayout.setVisibility(View.GONE);
        }else{
            storeConfirmationLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showErrorDialog(String message)
    {
        if(!isFragmentReady()) return;

        // A null or empty message falls back to the generic error text.
        if(TextUtils.isEmpty(message))
            message = getString(R.string.generic_error_message);

        showAlertDialog(getString(R.string.oops),
            message,
            getString(R.string.ok),
            "error_dialog",
            null);
    }

    @Override
    public final void showProgress()
    {
        // Like the other dialog and snackbar callbacks, this one returns without effect when the
        // fragment is not ready.
        if(!isFragmentReady()) return;
        super.showProgressDialog(getString(R.string.please_wait));
    }

    @Override
    public final void hideProgress()
    {
        if(!isFragmentReady()) return;
        super.dismissProgressDialog();
    }

    @Override
    public final void hideStoreSection()
    {
        // Hides the store panel and its divider; no method in this class makes them visible again.
        storePanel.setVisibility(View.GONE);
        storeConfirmationLine.setVisibility(View.GONE);
    }

    @Override
    public final void showStoreNoInternet()
    {
        if(!isFragmentReady()) return;
        showSnackbar(rootView, getString(R.string.store_no_internet_access));
    }

    @Override
    public final void showStoreTimeoutError()
    {
        if(!isFragmentReady()) return;
        showSnackbar(rootView, getString(R.string.store_connection_timeout_message));
    }
}
