/*
 * Displays a finance service page built from a server-provided menu: a header with image, logo,
 * title and description, a numbered description list, a terms link and a set of action entries.
 * onCreate sets up the action bar, records the page with the analytics tracker and observes the
 * view model's menu LiveData. Each Resource goes to the binding, and on success each section
 * present in the body is filled in. Action entries route by UI type to the application form or the
 * status list for non-guest users, and the terms link opens a web page whose base URL depends on
 * the injected environment.
 */
package kudo.mobile.app.finance.servicemenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import java.util.List;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.preference.AppPreferences;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageProcessorKey;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.finance.BindingIds;
import kudo.mobile.app.finance.BindingVariables;
import kudo.mobile.app.finance.binding2.FinanceServiceMenuBinding;
import kudo.mobile.app.finance.datalist.FinanceDataListActivity;
import kudo.mobile.app.finance.entity.ServiceMenu;
import kudo.mobile.app.finance.form.FinanceFormActivity;
import kudo.mobile.app.finance.webview.FinanceWebViewActivity;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.viewmodel.Environment2;

public class FinanceServiceMenuActivity extends KudoBaseActivity<FinanceServiceMenuBinding, FinanceServiceMenuViewModel> {

  /**
   * Shared by the header image and logo, with the same placeholder for the empty, failed and
   * loading states.
   */
  protected DisplayOptions imageOptions = new DisplayOptions.Builder().setCacheInMemory(true)
      .setScaleType(ImageScaleType.EXACTLY)
      .setPostProcessor(new ImageProcessorKey(500))
      .setCacheOnDisk(true)
      .setEmptyResId(BindingIds.Drawables.bg_finance_placeholder)
      .setFailResId(BindingIds.Drawables.bg_finance_placeholder)
      .setLoadingResId(BindingIds.Drawables.bg_finance_placeholder)
      .setBitmapConfig(Bitmap.Config.RGB_565)
      .build();

  AnalyticsTracker analyticsTracker;

  /**
   * Kept as a provider so the environment is read each time the terms link is tapped rather than
   * once at injection.
   */
  Provider<Environment2> environment;

  /**
   * Read in handleMenuResult to decide whether the header's additional info is shown.
   */
  AppPreferences featureFlags;

  @Override
  public final int getBindingVariable() {
    return BindingVariables.viewModel;
  }

  @Override
  public final int getLayoutId() {
    return BindingIds.LayoutIds.activity_finance_service_menu;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getString(BindingIds.Strings.finance_service_menu_title));
    }

    // Sets the tracker's current page to the same name that the later events in this class report
    // as their page.
    analyticsTracker.advanceTo("ADMF_HOME");
    getViewModel().getMenuLiveData().observe(this, serviceMenuResource -> handleMenuResult(serviceMenuResource));
  }

  private void handleMenuResult(Resource<ServiceMenu> result) {
    getBinding().setRequest(result);
    switch (result.status) {
      case SUCCESS:
        ServiceMenu body = result.data;
        // Each section is null-checked separately below, so a missing section leaves its views as
        // they were.
        ServiceMenu.Header header = body.getHeader();
        ServiceMenu.Description description = body.getDescription();
        ServiceMenu.Terms terms = body.getTerms();
        List<ServiceMenu.Menu> menus = body.getMenus();

        if (header != null) {
          ImageLoader.loadImage(header.getImageUrl(), getBinding().headerImage, imageOptions);
          ImageLoader.loadImage(header.getLogoUrl(), getBinding().headerLogo, imageOptions);
          getBinding().headerTitle.setText(header.getTitle());
          getBinding().headerDesc.setText(header.getDesc());
          // Without the flag the additional info view is never given the header's text.
          if (featureFlags.getBoolean("isShowCommission")) {
            getBinding().additionalInfoView.setText(header.getAdditionalInfo());
          }
        }

        if (description != null) {
          if (TextUtils.isEmpty(description.getTitle())) {
            getBinding().descriptionTitle.setVisibility(View.GONE);
          } else {
            getBinding().descriptionTitle.setText(description.getTitle());
          }
          List<String> content = description.getContent();

          // Cleared before adding so a repeated success result replaces the rows instead of
          // appending; an empty or null content list leaves the container empty.
          getBinding().contentContainer.removeAllViews();
          if (content != null && content.size() != 0) {
            for (int i = 0; i < content.size(); i++) {
              String line = content.get(i);
              View view = LayoutInflater.from(this).inflate(BindingIds.LayoutIds.item_finance_description, null);
              KudoTextView noView = (KudoTextView) view.findViewById(BindingIds.Ids.description_number);
              KudoTextView contentView = (KudoTextView) view.findViewById(BindingIds.Ids.description_content);
              // Numbers are 1-based, so three content lines produce rows labelled 1, 2 and 3.
              noView.setText(String.valueOf(i + 1));
              contentView.setText(line);

              getBinding().contentContainer.addView(view);
            }
          }
        }

        if (terms != null) {
          getBinding().termsView.setText(terms.getTitle());
          getBinding().termsView.setOnClickListener(v -> openLoanInformation(v));
        }

        // The container is only cleared when the new list is non-empty, so a null or empty menu
        // list keeps any entries already shown.
        if (menus != null && menus.size() != 0) {
          getBinding().menuContainer.removeAllViews();
          for (ServiceMenu.Menu menu : menus) {
            View view = LayoutInflater.from(this).inflate(BindingIds.LayoutIds.item_finance_service_menu, null);
            KudoTextView menuView = (KudoTextView) view.findViewById(BindingIds.Ids.menu_title);
            menuView.setText(menu.getTitle());
            // onMenuItemClicked reads the menu back from this tag to decide where to go.
            menuView.setTag(menu);
            menuView.setOnClickListener(v -> onMenuItemClicked(v));

            getBinding().menuContainer.addView(view);
          }
        }
        break;
      case LOADING:
        break;
      case ERROR:
        showErrorMessage(result.code);
        break;
      default:
        break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  private void onMenuItemClicked(View v) {
    // Taps by guest users are ignored; isGuest comes from the base class.
    if (!isGuest()) {
      ServiceMenu.Menu tag = (ServiceMenu.Menu) v.getTag();
      // A UI type of "1" opens the application form and "2" the status list; TextUtils.equals
      // accepts null, so a null or any other type matches neither and does nothing.
      if (TextUtils.equals(tag.getUiType(), "1")) {
        analyticsTracker.trackStateEvent("ADMF_START_APPLICATION_PROCESS", "ADMF_HOME");
        FinanceFormActivity.start(this);
      } else if (TextUtils.equals(tag.getUiType(), "2")) {
        analyticsTracker.trackStateEvent("ADMF_CHECK_APPLICATION_STATUS", "ADMF_HOME");
        FinanceDataListActivity.start(this);
      }
    }
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, FinanceServiceMenuActivity.class);
    // With CLEAR_TOP, an instance already in the task has the activities above it removed instead
    // of a second copy being stacked.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    context.startActivity(intent);
  }

  private void openLoanInformation(View view) {
    String url;
    // PRODUCTION and STAGING each have their own base URL; any other environment falls to the
    // development one.
    switch (environment.get()) {
      case PRODUCTION:
        url = getString(BindingIds.Strings.finance_base_url_production);
        break;
      case STAGING:
        url = getString(BindingIds.Strings.finance_base_url_staging);
        break;
      default:
        url = getString(BindingIds.Strings.finance_base_url_development);
        break;
    }
    // The URL is base, then path, then query, concatenated in that order, so each string must
    // carry its own separators.
    url += getString(BindingIds.Strings.finance_loan_info_path);
    url += getString(BindingIds.Strings.finance_loan_info_query);
    analyticsTracker.trackStateEvent("ADMF_OPEN_LOAN_INFORMATION", "ADMF_HOME");
    // Opens the loan information page in the web view screen with its own title.
    FinanceWebViewActivity.newIntentBuilder(this)
        .withPageTitle(getString(BindingIds.Strings.finance_loan_info_title))
        .withPageUrl(url)
        .start();
  }
}
