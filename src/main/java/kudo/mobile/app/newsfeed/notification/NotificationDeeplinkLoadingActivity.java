/*
 * Handles an incoming deep link. When the intent carries a recognized link, onCreate matches its
 * path against a fixed set of routes, starts the matching screen with values parsed from the path
 * or query, and finishes. The store onboarding route is the exception: for account type 0 it
 * starts the tabbed onboarding with request code 50 and stays open until onStoreOnboardingResult
 * gets the result. A missing or unrecognized link, an empty path or a path matching no route
 * starts nothing and just finishes.
 */
package kudo.mobile.app.newsfeed.notification;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.leanplum.Leanplum;
import com.leanplum.LeanplumInboxMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.entity.ServiceType;
import kudo.mobile.app.credit.PulsaCreditListActivity_;
import kudo.mobile.app.credit.PulsaPpobCreditListActivity_;
import kudo.mobile.app.event.EntityHolder;
import kudo.mobile.app.mainmenu.shop.ShopMenuActivity_;
import kudo.mobile.app.newsfeed.DetailNewsfeedActivity_;
import kudo.mobile.app.product.online.OnlineProductListingActivity_;
import kudo.mobile.app.product.utility.UtilityAmountActivity_;
import kudo.mobile.app.transactions.ProcessedTransactionDetailActivity_;
import kudo.mobile.app.transactions.TransactionHistoryActivity_;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.DateUtil;
import kudo.mobile.app.util.DeepLinkParser;
import kudo.mobile.app.util.StringUtils;
import kudo.mobile.sdk.phantom.onboarding.welcome.StoreWelcomeScreenActivity_;

import org.json.JSONObject;

public class NotificationDeeplinkLoadingActivity extends KudoActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Uri action = getIntent().getData();

    if (action != null && DeepLinkParser.isKudoDeepLink(action)) {
      String path = action.getPath();

      // Route according to the deep link path
      if (!TextUtils.isEmpty(path)) {
        if (DeepLinkParser.isNewsNotificationPath(path)) {
          String newsId = DeepLinkParser.parseDeepLink(action);
          // Leanplum is asked to update its content before the inbox is read. A null or empty id
          // skips the lookup and goes to openMainScreen.
          Leanplum.forceContentUpdate();
          if (newsId == null || newsId.isEmpty()) {
            openMainScreen();
          } else {
            List<LeanplumInboxMessage> pushNewsFeedItems = Leanplum.getInbox().allMessages();
            // The list is reversed and then searched with startsWith, so among messages whose id
            // begins with newsId, the one last in allMessages order wins. The match is on a
            // prefix, so newsId 12 also matches an id beginning 123.
            Collections.reverse(pushNewsFeedItems);

            LeanplumInboxMessage message = null;
            for (LeanplumInboxMessage items : pushNewsFeedItems) {
              if (items.getMessageId().startsWith(newsId)) {
                message = items;
                break;
              }
            }

            if (message != null) {
              // A found message with no data starts nothing; the sticky event is still posted and
              // the activity finishes.
              if (message.getData() != null) {
                JSONObject jsonObject = message.getData();

                String desc = jsonObject.optString("DESCRIPTION");
                // The message is marked read as soon as its data is taken, before the detail
                // screen is built.
                message.read();

                // optString returns an empty string for a missing key, and stripJsonQuotes returns
                // that unchanged.
                if (!desc.isEmpty()) {
                  desc = stripJsonQuotes(desc);
                }

                String buttonLink = jsonObject.optString("BUTTON_LINK");
                buttonLink = stripJsonQuotes(buttonLink);

                String buttonText = jsonObject.optString("BUTTON_TEXT");
                buttonText = stripJsonQuotes(buttonText);

                final DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_ detailActivityBuilder =
                    DetailNewsfeedActivity_.intent(this)
                        .notifId(String.valueOf(message.getMessageId()))
                        .textSubject(message.getTitle())
                        .messageDetail(desc)
                        .pageTitle(getString(R.string.notifikasi))
                        .isComingFromNewsNotification()
                        .updateDate(DateUtil.formatDate(message.getDeliveryTimestamp(), DateUtil.fullDatePattern))
                        .buttonLink(buttonLink)
                        .buttonText(buttonText);

                // The image URL is set on the builder only when the message has one.
                if (message.getImageUrl() != null) {
                  detailActivityBuilder.urlImage(message.getImageUrl().toString());
                }

                detailActivityBuilder.start();
              }
            } else {
              openMainScreen();
            }
          }

          // Posted on every news path, whether a detail screen, openMainScreen or nothing was
          // started. Because it is sticky, it stays available to subscribers that register later.
          EventBus.getDefault().postSticky(new EntityHolder(ServiceType.NOTIFICATION));
        } else if (DeepLinkParser.isAgentHistoryPath(path)
            || DeepLinkParser.isAgentHistoryPrefixPath(path)) {
          final String agentHistoryId = DeepLinkParser.parseDeepLink(action);
          // Without an id the history list opens; with one, the detail for that id opens.
          // REORDER_TO_FRONT brings an existing instance of the target forward instead of stacking
          // a new one.
          if (agentHistoryId == null) {
            TransactionHistoryActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).start();
          } else {
            ProcessedTransactionDetailActivity_.createIntentBuilder(this).setOrderSplitId(agentHistoryId)
                .flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .start();
          }
        } else if (path.contentEquals(
            KudoMobileApplication_.getInstance().getString(R.string.deeplink_path_category))) {
          OnlineProductListingActivity_.OnlineProductListingIntentBuilder builder =
              OnlineProductListingActivity_.intentBuilder(this);

          // Every filter is optional and is set only when present. parseInt and parseDouble throw
          // NumberFormatException on a non-numeric value. E.g. ?category_id=7&brand=a&brand=b sets
          // category 7 and brands [a, b].
          String categoryId = action.getQueryParameter("category_id");
          if (categoryId != null) {
            builder.setCategoryId(Integer.parseInt(categoryId));
          }

          String wholesale = action.getQueryParameter("wholesale");
          if (wholesale != null) {
            builder.setWholesale(Integer.parseInt(wholesale));
          }

          String vendorId = action.getQueryParameter("vendor_id");
          if (vendorId != null) {
            builder.setVendorId(Integer.parseInt(vendorId));
          }

          String keyword = action.getQueryParameter("keyword");
          if (keyword != null) {
            builder.setKeyword(keyword);
            builder.setFullTag(keyword);
          }

          String minPrice = action.getQueryParameter("min_price");
          if (minPrice != null) {
            builder.setMinPrice(Double.parseDouble(minPrice));
          }

          String maxPrice = action.getQueryParameter("max_price");
          if (maxPrice != null) {
            builder.setMaxPrice(Double.parseDouble(maxPrice));
          }

          List<String> brands = action.getQueryParameters("brand");
          if (brands != null && !brands.isEmpty()) {
            builder.setBrands(new ArrayList<>(brands));
          }

          String sellerId = action.getQueryParameter("seller_id");
          if (sellerId != null) {
            builder.setSellerId(Integer.parseInt(sellerId));
          }

          List<String> sizes = action.getQueryParameters("size");
          if (sizes != null && !sizes.isEmpty()) {
            builder.setSizes(new ArrayList<>(sizes));
          }

          builder.start();
        } else if (path.contentEquals(KudoMobileApplication_.getInstance()
            .getString(R.string.deeplink_path_credit_pulsa))) {
          PulsaCreditListActivity_.createIntentBuilder(this).start();
        } else if (path.contentEquals(KudoMobileApplication_.getInstance()
            .getString(R.string.deeplink_path_credit_token_pln))) {
          PulsaPpobCreditListActivity_.createIntentBuilder(this).start();
        } else if (path.contentEquals(
            KudoMobileApplication_.getInstance().getString(R.string.deeplink_path_pulsa))) {
          // id and category are required here; a missing or non-numeric value makes parseInt throw
          // NumberFormatException.
          int vendorId = Integer.parseInt(action.getQueryParameter("id"));
          int productCategoryType = Integer.parseInt(action.getQueryParameter("category"));
          String productTitle = action.getQueryParameter("title");

          ShopMenuActivity_.builder(this)
              .withMenuId(vendorId)
              .withCategoryType(productCategoryType)
              .withMenuTitle(productTitle)
              .start();
        } else if (path.contentEquals(
            KudoMobileApplication_.getInstance().getString(R.string.deeplink_path_token_pln))) {
          // utilityId and categoryType are required in the same way, and NEW_TASK starts the
          // amount screen in a new task.
          int vendorId = Integer.parseInt(action.getQueryParameter("utilityId"));
          int categoryId = Integer.parseInt(action.getQueryParameter("categoryType"));
          String vendorTitle = action.getQueryParameter("title");

          UtilityAmountActivity_.createIntentBuilder(this)
              .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
              .setUtilityId(vendorId)
              .setTitle(vendorTitle)
              .setCategoryType(categoryId)
              .start();
        } else if (path.contentEquals(KudoMobileApplication_.getInstance()
            .getString(R.string.deeplink_path_store_onboarding))) {
          // For account type 0, the tabbed onboarding opens with request code 50. The early return
          // skips finish so the result can reach onStoreOnboardingResult. Other accounts go
          // straight to the welcome screen.
          if (AccountUtils.getAccountType() == 0) {
            application.openTabbed(this, false, 50);

            // wait until the onboarding finishes
            return;
          }
          openStoreWelcomeScreen();
          finish();
        }
      }
    }
    finish();
  }

  /**
   * Runs for request code 50. The welcome screen opens only on RESULT_OK, and the activity
   * finishes either way.
   */
  protected final void onStoreOnboardingResult(int resultCode) {
    /*
    After the onboarding finishes successfully, open StoreWelcomeScreenActivity.
     */
    if (resultCode == RESULT_OK) {
      openStoreWelcomeScreen();
    }
    finish();
  }

  private void openStoreWelcomeScreen() {
    // The stored agent id must be a numeric string; otherwise, and also for null, Long.parseLong
    // throws NumberFormatException.
    StoreWelcomeScreenActivity_.intent(this)
        .setNis(Long.parseLong(storage.getAgentId().get()))
        .setAuthToken(application.getCommonManager().getToken())
        .start();
  }

  private void openMainScreen() {
    // Hands off to application.openLiveChat and does not finish; onCreate finishes afterwards.
    application.openLiveChat(this);
  }

  /**
   * A value wrapped in double quotes loses both quotes, goes through StringUtils.unescape, and
   * then has each backslash-slash pair turned into a slash. E.g. "abc" with its quotes becomes
   * abc. Unquoted values and one-character values are returned as is.
   */
  private static String stripJsonQuotes(String inputStr) {
    String resultStr = inputStr;
    if (resultStr.length() > 1 && resultStr.startsWith("\"") && resultStr.endsWith("\"")) {
      resultStr = resultStr.substring(1, resultStr.length() - 1);
      resultStr = StringUtils.unescape(resultStr).replaceAll("\\\\/", "/");
    }
    return resultStr;
  }
}
