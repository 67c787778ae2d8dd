/*
 * Prepares IdUploadConfirmationActivity before and after its own onCreate. It fills prefs,
 * application and the image and text fields from intent extras and saved state, then binds the
 * preview, description and both buttons once a layout is set. Views reach the base class through
 * viewsHelper: each setContentView call notifies it, which runs onViewChanged, which binds fields,
 * attaches click listeners and ends with initViews. The dialog and error methods move their work
 * to the main thread, and onActivityResult routes two request codes to base handlers.
 */
package kudo.mobile.app.onboarding.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.RatioImageView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IdUploadConfirmationActivity_ extends IdUploadConfirmationActivity
    implements HasViews, OnViewChangedListener {
  /**
   * Collects this activity as its listener during onCreate; every setContentView overload calls
   * notifyViewChanged on it, and that call is what leads to onViewChanged.
   */
  private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle bundle) {
    // The swap must come before registerOnViewChangedListener, because registration goes to
    // whichever notifier is current; the returned previous notifier is put back after
    // super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewsHelper);
    // Both prefs objects are built before super.onCreate so that base-class setup can already read
    // them.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    // Intent extras are read before the saved bundle, so after recreation the saved imagePath and
    // uriPath override the values the intent carried.
    cancelAndFinish();
    // A null bundle means a fresh start. Only imagePath and uriPath are saved, so title,
    // description and uploadType always come from the intent.
    if (bundle != null) {
      imagePath = bundle.getString("filePath");
      imageUri = (Uri) bundle.getParcelable("uriPath");
    }
    // Runs only after prefs, application and every extra or saved value are in place, so the base
    // onCreate sees the final field values.
    super.onCreate(bundle);
    // Putting the previous notifier back keeps listeners registered later from being attached to
    // this activity's helper.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set after super.onCreate, so view binding and initViews happen only once base setup is done.
    setContentView(R.layout.activity_kudo_registration_upload_id_confirmation);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // Returns null for an id the current layout lacks, which is why onViewChanged checks each
    // button before use.
    return findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID) {
    // The layout is inflated first, so the views exist when the notifier asks for them.
    super.setContentView(layoutResID);
    viewsHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewsHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    viewsHelper.notifyViewChanged(this);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Fills the view fields that initViews and the base class use; the recapture button is only
    // looked up to attach its listener.
    photoView = (RatioImageView) hasViews.internalFindViewById(R.id.img_preview);
    descriptionView = (KudoTextView) hasViews.internalFindViewById(R.id.iv_registration_id_img_desc);
    submitButton = (KudoButton) hasViews.internalFindViewById(R.id.btn_camera_captured_continue);
    View view_btn_camera_recapture = (View) hasViews.internalFindViewById(R.id.btn_camera_recapture);
    // A layout without the continue button simply gets no listener instead of failing.
    if (submitButton != null) {
      submitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          confirmUpload();
        }
      });
    }

    if (view_btn_camera_recapture != null) {
      view_btn_camera_recapture.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          uploadAgain();
        }
      });
    }
    // Called last so that initViews sees every bound field.
    initViews();
  }

  /**
   * Copies intent extras into fields, each only when its key is present, so an absent key leaves
   * the field's earlier value. For example, an intent with only "filePath" changes imagePath and
   * nothing else. A null extras bundle changes nothing.
   */
  private void cancelAndFinish() {
    Bundle args = this.getIntent().getExtras();
    if (args != null) {
      if (args.containsKey("filePath")) {
        imagePath = args.getString("filePath");
      }
      if (args.containsKey("uriPath")) {
        imageUri = (Uri) args.getParcelable("uriPath");
      }
      if (args.containsKey("titleFilePath")) {
        title = args.getString("titleFilePath");
      }
      if (args.containsKey("descFilePath")) {
        description = args.getString("descFilePath");
      }
      if (args.containsKey("paramUpload")) {
        uploadType = args.getInt("paramUpload");
      }
    }
  }

  @Override
  public final void setIntent(Intent intent) {
    super.setIntent(intent);
    // Re-reads extras whenever the intent is replaced; the keys the new intent carries overwrite
    // the fields.
    cancelAndFinish();
  }

  @Override
  public final void onSaveInstanceState(Bundle outData) {
    super.onSaveInstanceState(outData);
    // The keys must match those read in onCreate and in cancelAndFinish, or a restored activity
    // loses its image.
    outData.putString("filePath", imagePath);
    outData.putParcelable("uriPath", imageUri);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 10 goes to handleDialogResult and 20 to refreshCartOnCode. Any other code, for example
    // 30, only reaches the super call above.
    switch (requestCode) {
      case 10:
        handleDialogResult(resultCode);
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
    }
  }

  @Override
  public final void showFragmentDialog(final boolean isDialogActive, final CharSequence dialogTag,
      final CharSequence errorMessage, final CharSequence dialogNote, final String positiveButton,
      final DialogInterface.OnClickListener negativeButton, final boolean neutralButton) {
    // On the main thread the base dialog runs at once; from any other thread it is posted through
    // UiThreadExecutor with an empty id and no delay, so it runs later on the main thread.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showFragmentDialog(isDialogActive, dialogTag, errorMessage, dialogNote, positiveButton,
          negativeButton, neutralButton);
    } else {
      UiThreadExecutor.runTask("",
          new Runnable() {
            @Override
            public void run() {
              // Qualified super call, so the Runnable runs the base implementation instead of
              // re-entering this override.
              IdUploadConfirmationActivity_.super.showFragmentDialog(isDialogActive, dialogTag,
                  errorMessage, dialogNote, positiveButton, negativeButton, neutralButton);
            }
          }, 0);
    }
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean isDialogActive,
      final CharSequence dialogTag, final CharSequence errorMessage,
      final CharSequence dialogNote, final String positiveButton,
      final DialogInterface.OnClickListener negativeButton, final boolean neutralButton,
      final boolean set) {
    // Same main-thread dispatch as showFragmentDialog, with the extra set flag passed through.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showFragmentDialogWithFlags(isDialogActive, dialogTag, errorMessage, dialogNote,
          positiveButton, negativeButton, neutralButton, set);
    } else {
      UiThreadExecutor.runTask("",
          new Runnable() {
            @Override
            public void run() {
              IdUploadConfirmationActivity_.super.showFragmentDialogWithFlags(isDialogActive,
                  dialogTag, errorMessage, dialogNote, positiveButton, negativeButton, neutralButton,
                  set);
            }
          }, 0);
    }
  }

  @Override
  public final void showListDialog(final String title, final List<String> items,
      final CharSequence errorMessage, final DialogInterface.OnClickListener negativeButton,
      final String note) {
    // Same main-thread dispatch; the items list is passed as is.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showListDialog(title, items, errorMessage, negativeButton, note);
    } else {
      UiThreadExecutor.runTask("",
          new Runnable() {
            @Override
            public void run() {
              IdUploadConfirmationActivity_.super.showListDialog(title, items, errorMessage,
                  negativeButton, note);
            }
          }, 0);
    }
  }

  @Override
  public final void showChoiceDialog(final CharSequence errorMessage,
      final CharSequence dialogTag, final CharSequence dialogNote, final CharSequence positiveButton,
      final String negativeButton,
      final DialogInterface.OnClickListener neutralButton,
      final DialogInterface.OnClickListener note) {
    // Same main-thread dispatch as the other dialog methods.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showChoiceDialog(errorMessage, dialogTag, dialogNote, positiveButton, negativeButton,
          neutralButton, note);
    } else {
      UiThreadExecutor.runTask("",
          new Runnable() {
            @Override
            public void run() {
              IdUploadConfirmationActivity_.super.showChoiceDialog(errorMessage, dialogTag,
                  dialogNote, positiveButton, negativeButton, neutralButton, note);
            }
          }, 0);
    }
  }

  @Override
  public final void showError(final String message, final int code) {
    // Same main-thread dispatch; message and code reach the base showError unchanged.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showError(message, code);
    } else {
      UiThreadExecutor.runTask("",
          new Runnable() {
            @Override
            public void run() {
              IdUploadConfirmationActivity_.super.showError(message, code);
            }
          }, 0);
    }
  }
}
