/*
 * Shows one news or inbox item: a title, a date, an optional image, an HTML body in a WebView and
 * an optional action button. It runs in one of two modes, fixed in onCreate. For a deep link, the
 * item id comes from the link's JSON, and the fields are filled and bound only when the newsfeed
 * API responds. Otherwise the fields already held are bound at once, and the API response only
 * replaces the WebView body. refreshContent also marks the inbox message read, logs analytics and
 * sets up the action bar. The menu offers delete for items whose news id is 0 and share for all
 * others.
 */
package kudo.mobile.app.newsfeed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.leanplum.Leanplum;
import com.leanplum.LeanplumInboxMessage;

import java.util.HashMap;
import java.util.Map;

import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.ErrorDialogFragment;
import kudo.mobile.app.common.entity.ServiceType;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageProcessorKey;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.newsfeed.NewsfeedItem;
import kudo.mobile.app.mainmenu.feature.MainMenuNewActivity;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.sharing.SharePresenter;
import kudo.mobile.app.sharing.SharingActivity;
import kudo.mobile.app.sharing.SharingContracts.ShareOrigins.ShareOrigin;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.DateUtil;
import kudo.mobile.app.util.DeepLinkParser;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailNewsfeedActivity extends SharingActivity {

  WebView      webView;
  ImageView    imageView;
  KudoTextView titleView;
  KudoTextView dateView;
  View         ribbonView;
  KudoButton   actionButton;

  /**
   * inboxId and newsId count as absent when they are empty or "0".
   */
  String inboxId;
  String newsId;
  String imageUrl;
  String vendorImage;
  String date;
  String message;
  String subject;
  int    newsItemId;
  /**
   * For accounts where isTypeZero holds, only displayType 1 may be viewed outside deep links, and
   * displayType 4 hides the ribbon.
   */
  int    displayType;
  String title;
  String actionUrl;
  String actionButtonText;
  boolean fromInbox;
  boolean isDeepLink;

  /**
   * Images are cached in memory but not on disk, decoded as RGB_565 and cleared from the view
   * before each load.
   */
  private DisplayOptions imageOptions =
    new DisplayOptions.Builder().setResetViewBeforeLoading().setCacheOnDisk(false)
      .setScaleType(ImageScaleType.DETAIL).setPostProcessor(new ImageProcessorKey(500))
      .setCacheInMemory(true).setBitmapConfig(Bitmap.Config.RGB_565).build();

  @Override protected final String getAnalyticsTarget() {
    return "NEWS_DETAIL";
  }

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Uri deepLinkUri = getIntent().getData();
    // This flag sets the mode for the whole activity: it decides fetch-then-bind, back navigation
    // and the error handling.
    isDeepLink = DeepLinkParser.isKudoDeepLink(deepLinkUri);
    if (isDeepLink) {
      String deepLinkJsonParams = DeepLinkParser.parseDeepLink(deepLinkUri);
      if (deepLinkJsonParams != null) {
        try {
          JSONObject jsonObject = new JSONObject(deepLinkJsonParams);
          // newsId is the decimal text of the id, so {"id":42} gives newsItemId 42 and newsId
          // "42", which lets refreshContent send the request. On a JSON error both stay unset and
          // no request is made.
          newsItemId = jsonObject.getInt("id");
          newsId = Integer.toString(newsItemId);
        } catch (JSONException e) {
          e.getMessage();
        }
      } else {
        // A deep link that parses to null params is handed to the invalid-link handler, and the
        // activity closes.
        application.handleInvalidDeepLink(this);
        finish();
      }
    }
  }

  @Override protected final void initComponents() {
    sharePresenter = new SharePresenter(this, this, storage, "NEWS_DETAIL", application.getShareHelper());
  }

  public final void refreshContent() {
    if (!isDeepLink) {
      // Outside deep links, a type-zero account viewing any display type other than 1 is sent back
      // at once, which also finishes the activity.
      if (AccountUtils.isTypeZero()) {
        if (displayType != 1) {
          onBackPressed();
          return;
        }
      }
    }
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      // The back text is used when there is no title.
      actionBar.setTitle(TextUtils.isEmpty(title) ? getString(R.string.back) : title);
    }

    if (!TextUtils.isEmpty(inboxId) && !inboxId.equals("0")) {
      // The message is marked read only if Leanplum still holds it, but the analytics step below
      // runs either way.
      LeanplumInboxMessage msg = Leanplum.getInbox().messageForId(inboxId);

      if (msg != null) {
        msg.read();
      }

      Map<String, Object> params = new HashMap<>();
      params.put("inbox_id", inboxId);
      application.getAnalytics()
        .advanceToWithParams("INBOX_DETAIL", params);
    }

    // PROMO_DETAIL is logged only for a nonzero news item id. In deep-link mode that id comes from
    // onCreate, before any response.
    if (newsItemId != 0) {
      Map<String, Object> params = new HashMap<>();
      params.put("news_id", newsItemId);
      application.getAnalytics().advanceToWithParams("PROMO_DETAIL", params);
    }

    if (!TextUtils.isEmpty(newsId) && !newsId.equals("0")) {
      // The request key is the SHA-1 of the id text, not the raw id, so "42" is hashed before it
      // is sent.
      String tempTransactionId = HashUtils.sha1(newsId);
      application.getNewsfeedApi()
        .getDetailNewsfeed(tempTransactionId).enqueue(new ResultCallback<NewsfeedItem>() {
        @Override
        public void onSuccess(final NewsfeedItem newsfeedItem) {
          if (!isDeepLink) {
            // Outside deep links, a success only swaps the WebView body, because the title, date
            // and image were already bound below.
            webView.loadData(newsfeedItem.getMessage(), "text/html", "UTF-8");
          } else {
            // The image URL is kept only when the item has images; otherwise any earlier value
            // stays.
            if (newsfeedItem.getImages() != null) {
              imageUrl = newsfeedItem.getImages().getName();
            }
            newsItemId = newsfeedItem.getId();
            date =
              DateUtil.formatDate(newsfeedItem.getCreatedAt(), DateUtil.fullDatePattern);
            vendorImage = newsfeedItem.getCustomVendorImage();
            subject = newsfeedItem.getSubject();
            message = newsfeedItem.getMessage();
            bindContent();
          }
        }

        @Override
        public void onError(final int errorCode, final String errorMessage) {
          if (isDeepLink) {
            // Skips the dialog once state is saved, since a fragment transaction after that point
            // throws.
            if (!isStateSaved()) {
              ErrorDialogFragment.newInstance(errorMessage, errorCode)
                .show(getSupportFragmentManager(), "error_dialog");
            }
          } else {
            // Outside deep links, an error falls back to the message the activity already holds.
            webView.loadData(message, "text/html", "UTF-8");
          }
        }

        @Override
        public void onFailure(final Throwable throwable) {
          if (isDeepLink) {
            // Only deep links get this dialog. Its button reopens the main menu with the clear-top
            // flags and closes this screen.
            showCancelableDialog(getString(R.string.news_not_available),
              getString(R.string.message_news_item_not_available),
              getString(R.string.ok), DetailNewsfeedActivity.class.getSimpleName(),
              new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                  application.openMainMenu(getBaseContext(), false,
                    Intent.FLAG_ACTIVITY_NEW_TASK
                      | Intent.FLAG_ACTIVITY_CLEAR_TOP
                      | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                  finish();
                }
              });
          }
          getClass().getName();
          throwable.getMessage();
        }
      }, new RetryCallback() {
        @Override
        public void onRetry() {
          // Both retry and cancel only refresh the view and show a snackbar, and they differ only
          // in the message.
          refreshView();
          showOkSnackbar(webView, getString(R.string.no_internet_access));
        }

        @Override
        public void onCancel() {
          refreshView();
          showOkSnackbar(webView, getString(R.string.connection_timeout_message));
        }
      });
    }

    titleView.setTextAppearance(this, R.style.TextAppearance_Kudo_Title);
    titleView.setMaxLines(Integer.MAX_VALUE);
    titleView.setEllipsize(null);
    // Deep links bind later in onSuccess, because their fields stay empty until the asynchronous
    // response arrives.
    if (!isDeepLink) {
      bindContent();
    }

    if (displayType == 4) {
      ribbonView.setVisibility(View.GONE);
    }
  }

  /**
   * Fills the views from the fields. The image and the action button are only ever shown here,
   * never hidden, and the button needs both a URL and a text.
   */
  final void bindContent() {
    titleView.setText(subject);
    dateView.setText(date);
    if (!TextUtils.isEmpty(imageUrl)) {
      imageView.setVisibility(View.VISIBLE);
      ImageLoader.loadImage(imageUrl, imageView, imageOptions);
    }

    // The WebView settings are applied before loadData so the body loads with them.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.loadData(message, "text/html", "UTF-8");

    if (!TextUtils.isEmpty(actionUrl) && !TextUtils.isEmpty(actionButtonText)) {
      actionButton.setVisibility(View.VISIBLE);
      actionButton.setText(actionButtonText);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
      case R.id.share:
        shareNews();
        break;
      case R.id.delete:
        final ConfirmDialogFragment confirmDialog =
          ConfirmDialogFragment.newInstance((getString(R.string.confirmation)),
            getResources().getString(R.string.delete_inbox_confirmation),
            getResources().getString(R.string.tidak), getResources().getString(R.string.yakin));
        // Deletion runs on BUTTON_NEGATIVE, while BUTTON_POSITIVE only dismisses the dialog.
        confirmDialog.setClickListener((dialog, which) -> onDeleteConfirmed(dialog, which));
        confirmDialog.show(getSupportFragmentManager(), "CONFIRMATION_DELETE_DIALOG_TAG");
        break;
      default:
        super.onOptionsItemSelected(item);
        break;
    }
    // Returns true for every item, including those passed to super.
    return true;
  }

  @Override public void onBackPressed() {
    // The up intent opens the notification tab for type-one accounts and the kios tab for all
    // others.
    Intent navigateUp = new Intent(this, MainMenuNewActivity.class);
    navigateUp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    navigateUp.putExtra("no_splash_screen", true);
    if (AccountUtils.isTypeOne()) {
      navigateUp.putExtra("tab_index", ServiceType.NOTIFICATION);
    } else {
      navigateUp.putExtra("tab_index", ServiceType.KIOS);
    }
    // The main menu is started only for deep links that carry an inbox id. In every case the
    // activity finishes with the slide-out animation.
    if (!TextUtils.isEmpty(inboxId) && isDeepLink) {
      startActivity(navigateUp);
    }
    overridePendingTransition(R.anim.still, R.anim.slide_out_right_short_anim_time);
    finish();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // A news id of 0 marks an inbox-only item, which gets delete. Any other id gets share.
    if (newsItemId == 0) {
      final MenuInflater menuInflater = getMenuInflater();
      menuInflater.inflate(R.menu.menu_delete, menu);
      return super.onCreateOptionsMenu(menu);
    }
    final MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.menu_share, menu);
    return super.onCreateOptionsMenu(menu);
  }

  void shareNews() {
    String baseUrl = getShareUrl();
    String NEWSFEED_URL = getString(R.string.deeplink_path_prefix_newsfeed) + "/";
    // Joins the base URL, the newsfeed prefix plus "/", and the id, so id 42 gives base + prefix +
    // "/42".
    String url = baseUrl + NEWSFEED_URL + newsItemId;
    sharePresenter.prepareShare(ShareOrigin.NEWSFEED, subject, "", 0.0, imageUrl, url);
  }

  private void onDeleteConfirmed(DialogInterface dialog, int which) {
    switch (which) {
      case DialogInterface.BUTTON_NEGATIVE:
        LeanplumInboxMessage msg = Leanplum.getInbox().messageForId(inboxId);
        if (msg != null) {
          final String messageId = msg.getMessageId();
          msg.remove();
          Intent intent = new Intent();
          intent.putExtra("messageId", messageId);
          // Result code 111 carries the removed message's id under messageId. If no message is
          // found, no result is set, but the activity still finishes.
          setResult(111, intent);
        }
        finish();
        break;
      case DialogInterface.BUTTON_POSITIVE:
        dialog.dismiss();
        break;
    }
  }

  public final void openActionUrl() {
    // Only a value shaped like scheme:rest passes: a letter, then 1 to 120 scheme characters, a
    // colon and 1 to 333 allowed or %XX characters, with an optional #fragment. A value with a
    // space or with no scheme does nothing.
    if (actionUrl.matches("^[A-Za-z][A-Za-z0-9+.-]{1,120}:[A-Za-z0-9/](([A-Za-z0-9$_.+!*,;/?:@&~=-])|%[A-Fa-f0-9]{2}){1,333}(#([a-zA-Z0-9][a-zA-Z0-9$_.+!*,;/?:@&~=%-]{0,1000}))?$")) {
      HashMap<String, Object> params = new HashMap<>();
      params.put("inbox_id", inboxId);
      application.getAnalytics()
        .trackEvent("CLICK_INBOX_ACTION_BUTTON", params);
      try {
        // The activity finishes only after a successful launch. If no app handles the intent, a
        // dialog is shown and the screen stays open.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl)));
        finish();
      } catch (ActivityNotFoundException e) {
        showConfirmDialog(getString(R.string.oops),
          getString(R.string.unresolved_intent_dialog_message), getString(R.string.ok),
          "error_dialog", null);
      }
    }
  }
}
