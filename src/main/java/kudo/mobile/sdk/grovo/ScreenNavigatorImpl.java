/*
 * Implements each navigation call by building an explicit Intent for one activity class, putting
 * the arguments in as extras under fixed string keys, and starting it from the given Context. The
 * calls share no state, so they can be made in any order. Only openCameraScreen starts its
 * activity for a result, and only openWelcomeScreen and openListStatus add launch flags.
 */
package kudo.mobile.sdk.grovo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kudo.mobile.sdk.grovo.features.form.FormScreenActivity;
import kudo.mobile.sdk.grovo.features.form.camera.CameraScreenActivity;
import kudo.mobile.sdk.grovo.features.mainpage.MainPageActivity;
import kudo.mobile.sdk.grovo.features.phone.PhoneScreenActivity;
import kudo.mobile.sdk.grovo.features.status.ListStatusScreenActivity;
import kudo.mobile.sdk.grovo.features.welcome.WelcomeScreenActivity;
import kudo.mobile.sdk.grovo.sticker.feature.merchantdetail.MerchantDetailActivity;
import kudo.mobile.sdk.grovo.webkit.webview.WebviewActivity;

public final class ScreenNavigatorImpl implements ScreenNavigator {

  @Override
  public void openPhoneScreen(Context context, String email) {
    Intent intent = new Intent(context, PhoneScreenActivity.class);
    // Uses the same key as openFormWithContact; a receiver reading any other key gets null.
    intent.putExtra("kuffido.app.EMAIL_EXTRA", email);
    context.startActivity(intent);
  }

  @Override
  public void openFormWithContact(Context context, String phone, String email) {
    Intent formIntent = new Intent(context, FormScreenActivity.class);
    formIntent.putExtra("phone_number", phone);
    formIntent.putExtra("kuffido.app.EMAIL_EXTRA", email);
    context.startActivity(formIntent);
  }

  @Override
  public void openFormForMerchant(Context context, int merchantId, String foName) {
    Intent intent = new Intent(context, FormScreenActivity.class);
    // The id is put as an int, so it must be read back with getIntExtra; a null foName is stored
    // as is.
    intent.putExtra("merchant_id", merchantId);
    intent.putExtra("fo_name", foName);
    context.startActivity(intent);
  }

  @Override
  public void openWelcomeScreen(Context context) {
    Intent intent = new Intent(context, WelcomeScreenActivity.class);
    intent.putExtra("go_to_dashboard", true);
    // With CLEAR_TOP plus SINGLE_TOP, if the task already holds this activity, the activities
    // above it are finished and that instance receives the intent through onNewIntent instead of
    // being recreated.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(intent);
  }

  @Override
  public void openListStatus(Context context) {
    Intent intent = new Intent(context, ListStatusScreenActivity.class);
    intent.putExtra("go_to_dashboard", true);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(intent);
  }

  @Override
  public void openMerchantDetail(Context context, long mid, long foId) {
    Intent intent = new Intent(context, MerchantDetailActivity.class);
    // The merchant id is converted to a String (42L becomes "42", for example) while foId stays a
    // long, so the receiver needs getStringExtra for one and getLongExtra for the other.
    intent.putExtra("merchantId", String.valueOf(mid));
    intent.putExtra("foId", foId);
    context.startActivity(intent);
  }

  @Override
  public void openCameraScreen(Activity activity, String screenTitle, String imageReviewInfo,
                               byte[] image, Uri imageUri, int code) {
    Intent intent = new Intent(activity, CameraScreenActivity.class);
    intent.putExtra("image_review_info", imageReviewInfo);
    intent.putExtra("screen_title", screenTitle);
    // The image bytes travel inside the Intent and count toward the Binder transaction size limit,
    // whereas imageUri passes only a reference.
    intent.putExtra("image_byte", image);
    intent.putExtra("image_uri", imageUri);
    // from_gallery is true on every call, whatever image and imageUri hold.
    intent.putExtra("from_gallery", true);
    // The result returns to the calling activity's onActivityResult with code as the request code.
    activity.startActivityForResult(intent, code);
  }

  @Override
  public void openMainPage(Context context, long foId) {
    Intent mainIntent = new Intent(context, MainPageActivity.class);
    mainIntent.putExtra("foId", foId);
    context.startActivity(mainIntent);
  }

  @Override
  public void openWebview(Context context, String pageUrl, long foId, double lat, double lon) {
    Intent webviewIntent = new Intent(context, WebviewActivity.class);
    webviewIntent.putExtra("pageUrl", pageUrl);
    webviewIntent.putExtra("foId", foId);
    webviewIntent.putExtra("latitude", lat);
    webviewIntent.putExtra("longitude", lon);
    context.startActivity(webviewIntent);
  }

  @Override
  public void openListStatusForFo(Context context, long foId) {
    Intent listIntent = new Intent(context, ListStatusScreenActivity.class);
    // Puts only foId, with no go_to_dashboard extra and no launch flags, unlike openListStatus.
    listIntent.putExtra("foId", foId);
    context.startActivity(listIntent);
  }

  @Override
  public void openWebviewWithTitle(Context context, String appUrl, String title) {
    Intent intent = new Intent(context, WebviewActivity.class);
    // Carries a title and URL, but none of openWebview's foId, latitude or longitude extras.
    intent.putExtra("pageTitle", title);
    intent.putExtra("pageUrl", appUrl);
    context.startActivity(intent);
  }
}
