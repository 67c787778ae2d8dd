/*
 * Base for the verification step fragments. On attach it takes the host activity as its five
 * listener interfaces, through which a step reports status, agent id, submissions, confirmation
 * and instruction results. It holds verification state and flags for the step. It opens the in-app
 * camera under request code 21, 23 or a caller-chosen code, and the instruction screen under 20.
 * Captured image bytes are written to one file on a background thread. finishWithSuccess moves to
 * the instruction success state and closes the host.
 */
package kudo.mobile.app.onboarding.profile.verification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.entity.verification.VerificationData;
import kudo.mobile.app.entity.verification.VerificationResponse;
import kudo.mobile.app.onboarding.profile.verification.instruction.InstructionActivity_;
import kudo.mobile.app.onboarding.profile.verification.instruction.InstructionPresenter;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.util.KeyboardUtils;
import kudo.mobile.sdk.phantom.camera.CameraActivity_;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionPresenter;
import org.androidannotations.api.BackgroundExecutor;

public abstract class VerificationFragment extends BaseKudoFragment {

  protected Parcelable verificationInfo;
  protected VerificationData verificationData;
  protected StoreType2 storeType;
  protected VerificationBaseActivity.VerificationCategory category;
  protected VerificationBaseActivity.VerificationSection section;
  protected VerificationBaseActivity.VerificationCategory type;
  protected VerificationBaseActivity.VerificationStep step;
  protected VerificationBaseActivity.VerificationSection nextSection;
  protected boolean startVerification = false;
  
  public AppPrefs prefs;

  protected int verificationStatus;

  public interface DataListener { void submit(Object... params); }

  public interface ConfirmationListener {
    void showConfirmation();
  }

  public interface InstructionListener {
    void onInstructionResult(InstructionPresenter.Step step, VerificationResponse response);
  }

  public interface StatusListener {
    void setStatus(int status);
  }

  public interface AgentIdListener {
    void setAgentId(long agentId);
  }

  /**
   * Carries codes 0 and 1, with no lookup from code back to constant.
   */
  public enum StoreType2 {
    HAVE_JOB(0), HAVE_STORE(1);

    private int code;

    StoreType2(int code) {
      this.code = code;
    }

    public final int getCode() {
      return code;
    }
  }

  protected final void setType(VerificationBaseActivity.VerificationCategory type) {
    this.type = type;
  }

  /**
   * Writes nextSection, not section, so the section this step was built with stays unchanged.
   */
  protected final void setSection(VerificationBaseActivity.VerificationSection section) {
    this.nextSection = section;
  }

  protected final void setStoreType(StoreType2 storeType) {
    this.storeType = storeType;
  }

  protected AgentIdListener agentListener;
  protected ConfirmationListener confirmationListener;
  protected InstructionListener instructionListener;
  protected DataListener dataListener;
  protected StatusListener statusListener;

  /**
   * The host must implement all five listener interfaces. Only AgentIdListener is checked up
   * front; the other four are cast directly.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);

    if (!(context instanceof AgentIdListener)) {
      throw new IllegalStateException("Context attached to "
          + VerificationFragment.class.getSimpleName()
          + " must implement "
          + ConfirmationListener.class.getSimpleName());
    }

    agentListener = (AgentIdListener) context;
    confirmationListener = (ConfirmationListener) context;
    dataListener = (DataListener) context;
    instructionListener = (InstructionListener) context;
    statusListener = (StatusListener) context;
  }

  /**
   * initViews runs here, before onCreateView, so no fragment view exists yet when it is called.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
  }

  /**
   * Images are cached in memory only, not on disk, and decoded as RGB_565: two bytes per pixel
   * instead of four for ARGB_8888.
   */
  protected final DisplayOptions displayOptions = new DisplayOptions.Builder()
      .setResetViewBeforeLoading()
      .setCacheOnDisk(false)
      .setCacheInMemory(true)
      .setScaleType(ImageScaleType.NONE_SAFE)
      .setBitmapConfig(Bitmap.Config.RGB_565)
      .build();

  /**
   * Request code 21 marks a selfie capture with the camera switch shown and the selfie guide icon.
   */
  protected final void openSelfieCamera() {
    CameraActivity_.intent(this)
        .showSwitch(true)
        .iconResId(R.drawable.selfie_guide)
        .startForResult(21);
  }

  /**
   * type is passed on as the camera's icon resource id, and request as the result code.
   */
  protected final void openCamera(int type, int request) {
    launchCamera(type, request);
  }

  /**
   * Uses icon 0 and request code 23 for the plain capture without a switch.
   */
  protected final void openDefaultCamera() {
    launchCamera(0, 23);
  }

  private void launchCamera(int type, int request) {
    CameraActivity_
        .intent(this)
        .showSwitch(false)
        .iconResId(type)
        .startForResult(request);
  }

  /**
   * Skipped when isFragmentReady is false. Otherwise it launches from the host activity with code
   * 20, the code the host routes to handleInstructionResult.
   */
  protected final void openInstruction(final InstructionPresenter.Step step) {
    if (!isFragmentReady()) return;

    InstructionActivity_
        .intent(getActivity())
        .setState(step.getCode())
        .flags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        .startForResult(20);
  }

  /**
   * Null data is ignored, and the file write runs on a background executor instead of the caller's
   * thread. Being static, it keeps no fragment reference.
   */
  protected static void saveImage(byte[] data) {
    if (data == null) return;
    BackgroundExecutor.execute(() -> showInformationPreview(data));
  }

  protected abstract void initViews();

  /**
   * Every call overwrites the same image_capture.jpg in the app files directory. Failures are
   * logged, not rethrown, and the stream is closed in finally even when the write fails.
   */
  private static void showInformationPreview(byte[] data) {
    FileOutputStream fos = null;
    try {
      String filePath = new File(KudoMobileApplication_.getInstance().getFilesDir(), "image_capture.jpg").getPath();
      fos = new FileOutputStream(filePath);
      fos.write(data);
      fos.flush();
    } catch (FileNotFoundException e) {
      Log.e(VerificationFragment.class.getSimpleName(), "Phantom Image FileNotFoundException " + e.getMessage(), e);
    } catch (IOException e) {
      Log.e(VerificationFragment.class.getSimpleName(), "Phantom Image IOException " + e.getMessage(), e);
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  /**
   * The host must be a VerificationActivity, or the cast fails. The instruction screen opens in
   * its success state with CLEAR_TOP, then the host finishes, so it is not shown again on back.
   */
  protected final void finishWithSuccess() {
    if (!isFragmentReady()) return;

    VerificationActivity activity = (VerificationActivity) getActivity();
    InstructionActivity_.intent(activity)
        .setState(StoreInstructionPresenter.Step.SUCCESS.getCode())
        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .start();
    activity.finish();
  }

  /**
   * Hides the soft keyboard for the given view.
   */
  protected final void setupView(View view) {
    KeyboardUtils.hideKeyboard(getActivity(), view);
  }
}
