/*
 * Lists the screen-opening operations, each taking the Context to start from (an Activity for the
 * camera screen, whose int code comes back with its result in ScreenNavigatorImpl) plus the values
 * the target screen needs.
 */
package kudo.mobile.sdk.grovo;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

public interface ScreenNavigator {

  void openPhoneScreen(Context context, String email);

  void openWelcomeScreen(Context context);

  void openFormForMerchant(Context context, int merchantId, String foName);

  void openFormWithContact(Context context, String phone, String email);

  void openListStatus(Context context);

  void openListStatusForFo(Context context, long foId);

  void openMerchantDetail(Context context, long mid, long foId);

  void openCameraScreen(Activity activity, String screenTitle, String imageReviewInfo, byte[] image,
                        Uri imageUri, int code);

  void openMainPage(Context context, long foId);

  void openWebview(Context context, String pageUrl, long foId, double lat, double lon);

  void openWebviewWithTitle(Context context, String appUrl, String title);
}
