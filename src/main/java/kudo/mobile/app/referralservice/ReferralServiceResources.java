package kudo.mobile.app.referralservice;

import kudo.mobile.app.R;

public final class ReferralServiceResources {

  public static final class IdRes {

    public static final int toolbarId = R.id.referral_progress_bar;

    public static final int progressId = R.id.referral_content;

    public static final int webViewId = R.id.referral_web_view;
  }

  public static final class LayoutRes {

    public static final int referralServiceActivity = R.layout.referral_service_activity;
  }
}
