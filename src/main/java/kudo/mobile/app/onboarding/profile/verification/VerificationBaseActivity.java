/*
 * Shared base for the verification activity. It holds the raw int codes and parcel from the launch
 * intent, their enum forms and the verification data. On create it requests camera and storage
 * read permissions under request code 100. A refusal that can still be asked again leads to a
 * follow-up dialog through the permission helper. Between onStart and onStop it is registered on
 * the default event bus, so subclass onEvent methods receive posts.
 */
package kudo.mobile.app.onboarding.profile.verification;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.verification.VerificationData;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.common.util.PermissionHelper;

public abstract class VerificationBaseActivity extends KudoActivity {
  PermissionHelper permissionHelper;
  AppPrefs settings;
  /**
   * Raw codes as read from the extras; initPresenter turns them into step, addressScope and
   * section.
   */
  int parent;
  int identity;
  int store;
  Parcelable verificationInfo;

  protected VerificationData verificationData;
  protected VerificationStep step;
  protected VerificationCategory addressScope;
  protected VerificationSection section;

  public enum VerificationStep {
    IDENTITY(0), IDENTIFICATION(1), STORE(2), CONFIRMATION(3);

    private int code;

    VerificationStep(int code) {
      this.code = code;
    }

    /**
     * Scans the constants in order; an unmatched code returns null. For example, fromCode(2) gives
     * STORE and fromCode(4) gives null.
     */
    public static VerificationStep fromCode(int code) {
      for (VerificationStep VerificationStep : VerificationStep.values()) {
        if (VerificationStep.code == code) {
          return VerificationStep;
        }
      }
      return null;
    }

    public final int getCode() {
      return code;
    }
  }

  public enum VerificationCategory {
    PERSONAL(0), ADDRESS(1);

    private int code;

    VerificationCategory(int code) {
      this.code = code;
    }

    /**
     * Uses the same lookup; only 0 and 1 match, and anything else returns null.
     */
    public static VerificationCategory fromCode(int code) {
      for (VerificationCategory category : VerificationCategory.values()) {
        if (category.code == code) {
          return category;
        }
      }
      return null;
    }

    public final int getCode() {
      return code;
    }
  }

  /**
   * This ADDRESS is a separate constant from VerificationCategory.ADDRESS despite the shared name.
   */
  public enum VerificationSection {
    INFORMATION(0), PHOTO(1), ADDRESS(2), EVIDENCE(3);

    private int code;

    VerificationSection(int code) {
      this.code = code;
    }

    public static VerificationSection fromCode(int code) {
      for (VerificationSection section : VerificationSection.values()) {
        if (section.code == code) {
          return section;
        }
      }
      return null;
    }

    public final int getCode() {
      return code;
    }
  }

  protected final void setStep(VerificationStep step) {
    this.step = step;
  }

  protected final void setAddressScope(VerificationCategory addressScope) {
    this.addressScope = addressScope;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The helper is built before the request below, so its callback exists when the result
    // arrives.
    permissionHelper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
      @Override public final void onCameraStorageResult(boolean isGranted, boolean neverAskAgain) {
        // Runs only for a refusal that can still be asked again; a "never ask again" refusal gets
        // no dialog.
        if (!isGranted && !neverAskAgain) {
          // The permissions are checked again to pick the text. If they are held by now, the
          // dialog shows the rationale alone with an ok label; otherwise it adds an instruction
          // line and a settings label.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Without a rationale to show, the user is pointed to the app settings instead
            permissionHelper.showSettingsDialog(VerificationBaseActivity.this, 100,
                PermissionHelper.hasPermission(VerificationBaseActivity.this,
                    new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"})
                ?
                getString(R.string.grab_upload_permission_rationale)
                :
                getString(R.string.grab_upload_permission_rationale)
                    + "\n"
                    + getString(R.string.grab_upload_rationale_instruction),
                PermissionHelper.hasPermission(VerificationBaseActivity.this,
                    new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"})
                    ? getString(R.string.ok) : getString(R.string.settings),
                new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"});
          }
        }
      }
    });

    // On JELLY_BEAN and later the request runs at every create, including recreation; code 100
    // matches the one the dialog above uses.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      PermissionHelper.requestPermissions(VerificationBaseActivity.this, 100,
          new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"});
    }
  }

  /**
   * Passes results to the helper, which invokes the callback built in onCreate.
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override protected void onStart() {
    super.onStart();
    // The check avoids registering twice, which the event bus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override protected void onStop() {
    super.onStop();
    // After unregistering, events posted while the activity is stopped, such as location updates,
    // are not delivered here.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
