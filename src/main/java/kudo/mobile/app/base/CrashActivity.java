/*
 * Screen shown after the app crashes, reading crash data from its launching intent through the
 * CustomActivityOnCrash library. afterViews must run once errorButton and restartButton are bound.
 * It makes the restart button either relaunch a configured activity or close the app. It also lets
 * the error button open a dialog with the full error details, which can be copied to the
 * clipboard.
 */
package kudo.mobile.app.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import kudo.mobile.app.BuildConfig;
import kudo.mobile.app.R;

public class CrashActivity extends KudoActivity {

  Button errorButton;

  Button restartButton;

  // wires up the crash screen buttons once the views are bound
  void afterViews() {
    // Release build types never show the details button, even when the intent allows error
    // details.
    if (BuildConfig.BUILD_TYPE.contains("release")) {
      errorButton.setVisibility(View.GONE);
    }
    final Class<? extends Activity> restartActivityClass =
        CustomActivityOnCrash.getRestartActivityClassFromIntent(getIntent());
    // With a restart target, the button restarts the app into that activity; without one, it only
    // closes the app and keeps its layout text.
    if (restartActivityClass != null) {
      restartButton.setText(R.string.restart_app);
      restartButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(CrashActivity.this, restartActivityClass);
          CustomActivityOnCrash.restartApplicationWithIntent(CrashActivity.this, intent);
        }
      });
    } else if (restartButton != null) {
      restartButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          CustomActivityOnCrash.closeApplication(CrashActivity.this);
        }
      });
    }
    if (CustomActivityOnCrash.isShowErrorDetailsFromIntent(getIntent())) {
      errorButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          AlertDialog alertDialog = new AlertDialog.Builder(CrashActivity.this)
              .setTitle(R.string.error_details)
              .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(CrashActivity.this, getIntent()))
              .setPositiveButton(R.string.close, null)
              .setNeutralButton(R.string.error_copy, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  String bugReport = CustomActivityOnCrash.getAllErrorDetailsFromIntent(CrashActivity.this, getIntent());
                  ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                  ClipData clip = ClipData.newPlainText("Error information", bugReport);
                  clipboard.setPrimaryClip(clip);
                  Toast.makeText(CrashActivity.this, "copied", Toast.LENGTH_SHORT).show();
                }
              })
              .show();
          // The message view is looked up after show(), since the dialog's views only exist once
          // it is displayed; its text size is then set in pixels from error_text_size.
          TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
          if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.error_text_size));
          }
        }
      });
    }
  }

  /**
   * Empty and final, so this screen and any subclass skip the base implementation.
   */
  @Override protected final void logCurrentActivity() {
  }
}
