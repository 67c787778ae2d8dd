/*
 * Shows the instruction pages of the verification flow and passes the user's actions to an
 * InstructionPresenter, which answers through the InstructionContract.InstructionView callbacks
 * below. initPresenter builds that presenter and asks it for the page held in step. The show*
 * callbacks then switch which of three areas is visible (intro, scrolling step content, success)
 * and fill the step views and the button text. Primary clicks call presenter.next(), while back
 * and the toolbar home item call presenter.refresh(). Several callbacks end the activity with a
 * result Intent whose extras name the verification step the caller should open next.
 */
package kudo.mobile.app.onboarding.profile.verification.instruction;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import dagger.android.AndroidInjection;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.onboarding.profile.verification.VerificationBaseActivity;
import kudo.mobile.app.onboarding.registration.tiered.TieredRegistrationRepo;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.WalletPreferences;

public class InstructionActivity extends KudoActivity implements InstructionContract.InstructionView {

    LinearLayout introLayout;

    ScrollView contentScroll;

    LinearLayout successLayout;

    ImageView headerImage;

    ImageView stepsImage;

    KudoTextView descText;

    KudoTextView successText;

    ImageView image1;

    KudoTextView image1Text;

    ImageView image2;

    KudoTextView image2Text;

    ImageView image3;

    KudoTextView image3Text;

    ImageView image4;

    KudoTextView image4Text;

    LinearLayout detailLayout;

    KudoButton primaryButton;

    KudoButton secondaryButton;

    /**
     * Page number handed to presenter.goToStep; in this file only initPresenter reads it, so it
     * must be set before that call.
     */
    int step;

    private InstructionPresenter presenter;

    /**
     * Rebuilt by showStepButton for DATA_IDENTITY, DATA_FACE and DATA_STORE, then copied into the
     * header, steps, description, image and button views.
     */
    private InstructionParams stepContent;

    WalletPreferences walletInfo;

    /**
     * presenter is assigned only here, so this must run before any other method that uses it,
     * onDestroy included. The presenter is then sent straight to the page in step.
     */
    public final void initPresenter() {
        presenter = new InstructionPresenter(this,
                TieredRegistrationRepo.getInstance(KudoMobileApplication_.cancelNotifications()
                        .getUserApi()));
        presenter.goToStep(step);
    }

    @Override
    public void showLoading() {
        // Only the intro area stays visible; the step content and the success area are both
        // hidden.
        introLayout.setVisibility(View.VISIBLE);
        contentScroll.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        primaryButton.setText(getString(R.string.store_preparation_screen_button_title));
    }

    @Override
    public void showStepView(InstructionPresenter.Step step){
        // A null step leaves the action bar title empty, the same as INTRODUCTION below.
        if (step == null){
            showActionBarTitle("",false,true);
            return;
        }
        String title = "";
        switch (step){
            case INTRODUCTION:
                break;
            case DATA_IDENTITY:
                title = getString(R.string.store_instruction_step_1_title);
                break;
            case DATA_FACE:
                title = getString(R.string.store_instruction_step_2_title);
                break;
            // Covers DATA_STORE and any other Step constant, which all share the business-data
            // title.
            default:
                title = getString(R.string.verification_bussiness_data);
                break;
        }
        showActionBarTitle(title,false,true);
    }

    @Override
    public void showStepButton(InstructionPresenter.Step step){
        contentScroll.setVisibility(View.VISIBLE);
        introLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        switch (step){
            // INTRODUCTION builds no new content, so the views below are filled from whatever
            // stepContent already holds from an earlier call.
            case INTRODUCTION:
                break;
            case DATA_IDENTITY:
                stepContent = new InstructionParams();
                stepContent.balanceType = R.drawable.ic_data_profile;
                stepContent.status = R.drawable.ic_steps;
                stepContent.descriptionText = getString(R.string.store_instruction_step_1_desc);
                stepContent.image1 = R.drawable.ic_phone_horizontal;
                stepContent.image1Text = getString(R.string.store_instruction_step_1_image_1);
                stepContent.image2 = R.drawable.ic_ktp_stain;
                stepContent.image2Text = getString(R.string.store_instruction_step_1_image_2);
                stepContent.image3 = R.drawable.ic_clear_copy;
                stepContent.image3Text = getString(R.string.store_instruction_step_1_image_3);
                stepContent.image4 = R.drawable.ic_ktp_clear;
                stepContent.image4Text = getString(R.string.store_instruction_step_1_image_4);
                stepContent.primaryButtonText = getString(R.string.store_instruction_step_1_btn_title_1);
                break;
            case DATA_FACE:
                stepContent = new InstructionParams();
                stepContent.balanceType = R.drawable.ic_selfie_ktp;
                stepContent.status = R.drawable.ic_steps_2;
                stepContent.descriptionText = getString(R.string.store_instruction_step_2_desc);
                stepContent.image1 = R.drawable.ic_face_correct;
                stepContent.image1Text = getString(R.string.store_instruction_step_2_image_1);
                stepContent.image2 = R.drawable.ic_face_hat;
                stepContent.image2Text = getString(R.string.store_instruction_step_2_image_2);
                stepContent.image3 = R.drawable.ic_face_eye_glasses;
                stepContent.image3Text = getString(R.string.store_instruction_step_2_image_3);
                stepContent.image4 = R.drawable.ic_face_dark;
                stepContent.image4Text = getString(R.string.store_instruction_step_2_image_4);
                stepContent.primaryButtonText = getString(R.string.store_instruction_step_1_btn_title_2);
                break;
            // Only the header, steps image, description and button text are set here; the four
            // image slots and their captions keep whatever a fresh InstructionParams holds.
            case DATA_STORE:
                stepContent = new InstructionParams();
                stepContent.balanceType = R.drawable.ic_illus_shop;
                stepContent.status = R.drawable.ic_steps_3;
                stepContent.descriptionText = getString(R.string.store_instruction_step_3_desc);
                stepContent.primaryButtonText = getString(R.string.store_instruction_step_1_btn_title_3);
                break;
        }

        // balanceType carries the header drawable and status carries the step-progress drawable
        // for the page.
        headerImage.setImageResource(stepContent.balanceType);
        stepsImage.setImageResource(stepContent.status);
        descText.setText(stepContent.descriptionText);

        image1.setImageResource(stepContent.image1);
        image1Text.setText(stepContent.image1Text);

        image2.setImageResource(stepContent.image2);
        image2Text.setText(stepContent.image2Text);

        image3.setImageResource(stepContent.image3);
        image3Text.setText(stepContent.image3Text);

        image4.setImageResource(stepContent.image4);
        image4Text.setText(stepContent.image4Text);
        detailLayout.setVisibility(View.VISIBLE);

        primaryButton.setText(stepContent.primaryButtonText);

    }

    @Override
    public void showSuccess(){
        introLayout.setVisibility(View.GONE);
        contentScroll.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        primaryButton.setText(getString(R.string.mulai_berjualan));
        // The balance is fetched once now, and the callback assigned next fetches it again each
        // time Leanplum reports changed variables.
        presenter.fetchBalance();
        // Leanplum receives this callback only in onResume, and onPause removes it and nulls the
        // field, so it stays registered for just one resumed period.
        leanplumCallback = new VariablesChangedCallback() {
            @Override
            public void variablesChanged() {
                presenter.fetchBalance();
            }
        };
    }

    @Override
    public void showStep(int step){
        // Step 1 hides the secondary button and uses the plain success text; any other value shows
        // the button and the alternate text.
        if (step == 1) {
            secondaryButton.setVisibility(View.GONE);
            successText.setText( getString(R.string.verification_instruction_success_desc));

        } else {
            secondaryButton.setVisibility(View.VISIBLE);
            successText.setText( getString(R.string.verification_instruction_success_desc_ovo));
        }
    }

    public final void onPrimaryButtonClick(){
        presenter.next();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the screen directly;
        // presenter.refresh decides what happens next.
        presenter.refresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item also goes to presenter.refresh, but super still handles it afterwards and
        // its return value is passed on.
        if (item.getItemId() == android.R.id.home) {
            presenter.refresh();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideLoading() {
        ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance("",
                getResources().getString(R.string.verification_dialog_back_button_confirmation_title),
                getResources().getString(R.string.back), getResources().getString(R.string.yakin));
        confirmDialog.setClickListener((dialog, which) -> {
            switch (which) {
                // The negative button closes the activity without setting a result; the positive
                // button only dismisses the dialog, so the user stays on this screen.
                case DialogInterface.BUTTON_NEGATIVE:
                    finish();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        });
        confirmDialog.show(getSupportFragmentManager(), "confirmation");
    }

    @Override
    public void showIntroduction() {
        // Returns RESULT_OK with the IDENTITY step code as parent and the PERSONAL category code
        // under identity.
        Intent result = new Intent();
        result.putExtra("parent", VerificationBaseActivity.VerificationStep.IDENTITY.getCode());
        result.putExtra("identity", VerificationBaseActivity.VerificationCategory.PERSONAL.getCode());
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void showIdentityStep() {
        // Only the parent extra is set here, holding the IDENTIFICATION step code.
        Intent result = new Intent();
        result.putExtra("parent",
                VerificationBaseActivity.VerificationStep.IDENTIFICATION.getCode());
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void showFaceStep() {
        // Sends the caller to the STORE step, with its INFORMATION section named under the store
        // extra.
        Intent result = new Intent();
        result.putExtra("parent",
                VerificationBaseActivity.VerificationStep.STORE.getCode());
        result.putExtra("store",
                VerificationBaseActivity.VerificationSection.INFORMATION.getCode());
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void showStoreStep() {
        // Closes without setResult, so the caller receives whatever result was set last, or
        // RESULT_CANCELED if none was.
        finish();
    }

    @Override
    public void showNotRegistered() {
        this.refreshView();
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    @Override
    public void showRetry() {
        // Retry, title and pending all go through the base showMessage; only the text shown
        // differs.
        this.showMessage(getString(R.string.reconnect_timeout_message));
    }

    @Override
    public void showTitle(String title){
        this.showMessage(title);
    }

    @Override
    public void showPending() {
        this.showMessage(getString(R.string.connection_timeout_message));
    }

    @Override
    public void onDestroy() {
        presenter.clear();
        super.onDestroy();
    }

    VariablesChangedCallback leanplumCallback;

    @Override
    protected void onResume() {
        super.onResume();
        // Registers whatever leanplumCallback holds at resume time, which is null before
        // showSuccess has run or after a pause has cleared it.
        Leanplum.addVariablesChangedHandler(leanplumCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (leanplumCallback != null) {
            Leanplum.removeVariablesChangedHandler(leanplumCallback);
            leanplumCallback = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, as dagger.android expects for activities, so
        // injected members exist before the base class restores its state.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }
}
