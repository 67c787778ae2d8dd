/*
 * Shows the agent's referral code and bonus and lets the agent copy the code, open the terms or
 * share a referral link. The activity is the View2 side of a presenter pair: click handlers call
 * ReferralPresenter, which calls back into showReferralCode, showBonus, copyReferralCode,
 * openTerms and shareReferral here. initViews creates the presenter, so it must run before
 * onResume calls loadReferralCode. Sharing continues past the image download only when both
 * storage permissions are granted.
 */
package kudo.mobile.app.referralagent;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import kudo.mobile.app.BuildConfig;
import kudo.mobile.app.R;
import kudo.mobile.app.base.LocalUserDataSource;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.sharing.SharePresenter;
import kudo.mobile.app.sharing.SharingActivity;
import kudo.mobile.app.sharing.SharingContracts;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.DeepLinkParser;
import kudo.mobile.app.common.util.PermissionHelper;

public class ReferralAgentActivity extends SharingActivity implements ReferralContract.View2 {

  /**
   * Fields without modifiers are filled by the generated subclass's view binding and stay null
   * until the layout is set.
   */
  KudoTextView referralCodeView;

  KudoTextView bonusView;

  KudoTextView termsView;

  CoordinatorLayout coordinatorLayout;

  /**
   * Created in initViews. onResume and every click handler go through it, so it must exist before
   * the first resume.
   */
  ReferralContract.Presenter presenter;

  /**
   * True when the activity was opened from a Kudo deep link; it decides what the Up button does.
   */
  private boolean fromDeepLink;

  private PermissionHelper permissionHelper;

  @Override
  protected final void initComponents() {
    sharePresenter =
        new SharePresenter(this, this, storage, "MY_REFERRAL", application.getUrlShortenerService());
  }

  @Override
  public final void showReferralCode(final String referralCode) {
    referralCodeView.setText(referralCode);
  }

  @Override
  public final void showBonus(final String bonus) {
    bonusView.setText(getString(R.string.dapatkan_bonus, bonus));
  }

  @Override
  public final void openTerms(final String url) {
    WebViewActivity_.intent(ReferralAgentActivity.this)
        .pageTitle(getString(R.string.profile_agent_menu_referral_menu))
        .pageUrl(url)
        .start();
  }

  @Override
  public final void copyReferralCode(final String referralCode) {
    ClipData clip = ClipData.newPlainText("Copy Referral Code", referralCode);
    ClipboardManager clipboard =
        (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    // The clipboard service can come back null, and then an error snackbar is shown instead of the
    // copied message.
    if (clipboard != null) {
      clipboard.setPrimaryClip(clip);
      showOkSnackbar(coordinatorLayout, getString(R.string.copy_referral_code));
    } else {
      showOkSnackbar(coordinatorLayout, getString(R.string.copy_referral_code_error));
    }
  }

  @Override
  public void shareReferral(final SharingContracts.SharingTarget target, final String image,
      final String title, final String url) {
    // The image download starts before the permission request. Once both storage permissions are
    // reported granted, the callback in initViews continues with shortenShareUrl.
    sharePresenter.downloadShareImage(target, SharingContracts.ShareOrigins.ShareOrigin.REFERRAL,
        getString(R.string.share_content_title_fb_agent), title, image, url);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      PermissionHelper.requestPermissions(this, 101,
          new String[] {
              Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
          });
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up from a deep link opens the app through openFlagged with cleared-top flags and finishes
    // this screen; otherwise it acts like Back. Returning true consumes every menu item, not just
    // home.
    if (item.getItemId() == android.R.id.home) {
      if (fromDeepLink) {
        application.openFlagged(this, false,
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        finish();
      } else {
        onBackPressed();
      }
    }
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The referral code is reloaded on every resume unless handleBlockedState reports a blocked
    // state.
    if (!handleBlockedState()) {
      presenter.loadReferralCode();
    }
  }

  /**
   * Called by the generated subclass once views are bound, so termsView is already set when it is
   * underlined below.
   */
  protected final void initViews() {

    permissionHelper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
      @Override
      protected final void onStorageResult(final boolean isWritePermitted,
          final boolean isReadPermitted) {
        // The share continues only when both permissions are granted; otherwise a settings dialog
        // for request code 101 explains why storage is needed.
        if (isWritePermitted && isReadPermitted) {
          sharePresenter.shortenShareUrl();
        } else {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // If hasPermission reports both permissions held, the dialog shows the bare rationale
            // with an OK button; otherwise the instruction line is appended and the button reads
            // Settings.
            permissionHelper.showSettingsDialog(ReferralAgentActivity.this,
                101,
                PermissionHelper.hasPermission(ReferralAgentActivity.this, new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                })
                    ? getString(R.string.bill_payment_storage_access_rationale)
                    : getString(R.string.bill_payment_storage_access_rationale)
                    + "\n"
                    + getString(R.string.storage_permission_rationale_instruction),
                PermissionHelper.hasPermission(ReferralAgentActivity.this, new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                })
                    ? getString(R.string.ok)
                    : getString(R.string.settings), new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                });
          }
        }
      }
    });

    // The production-server flag is read once here and decides which share-image asset host the
    // presenter uses.
    presenter = new ReferralPresenter(this,
        LocalUserDataSource.getInstance(application.getAppSettings()),
        storage.getUsingProductionServer().get());
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle("Referral Agen");
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    termsView.setPaintFlags(termsView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    Uri uri = getIntent().getData();
    fromDeepLink = uri != null && DeepLinkParser.isKudoDeepLink(uri);

    application.getAnalyticsTracker().advanceTo("MY_REFERRAL");
  }

  final void copyCode() {
    presenter.copyReferralCode();
  }

  /**
   * The share entry points differ only in their target; each passes the same title string and host
   * URL, and the presenter appends the referral code.
   */
  final void shareViaFacebook() {
    presenter.shareReferral(SharingContracts.SharingTarget.FACEBOOK,
        getString(R.string.share_referral_code), getShareUrl());
  }

  final void shareViaWhatsapp() {
    presenter.shareReferral(SharingContracts.SharingTarget.WHATSAPP,
        getString(R.string.share_referral_code), getShareUrl());
  }

  final void shareViaBbm() {
    presenter.shareReferral(SharingContracts.SharingTarget.BBM,
        getString(R.string.share_referral_code), getShareUrl());
  }

  final void shareViaOthers() {
    presenter.shareReferral(SharingContracts.SharingTarget.OTHERS,
        getString(R.string.share_referral_code), getShareUrl());
  }

  @Override
  protected final String getShareUrl() {
    // Beta builds use the staging host and other build types the development host, but any build
    // type containing "release" overrides both with production. Examples: "beta" gives staging,
    // "release" gives production, "debug" gives development.
    String shareUrl = BuildConfig.BUILD_TYPE.equals("beta")
                      ? getString(R.string.staging_host_url)
                      : getString(R.string.development_host_url);
    if (BuildConfig.BUILD_TYPE.contains("release")) {
      shareUrl = getString(R.string.production_host_url);
    }
    return shareUrl;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected final String getAnalyticsTarget() {
    return "MY_REFERRAL";
  }
}
