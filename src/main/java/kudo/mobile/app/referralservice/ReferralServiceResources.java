/*
 * Fixed resource ids for this module's views and activity layout; the layout id is the key the
 * activity and binder mapper use.
 */
package kudo.mobile.app.referralservice;

public final class ReferralServiceResources {

  public static final class IdRes {

    public static final int toolbarId = 2131298974;

    public static final int progressId = 2131298975;

    public static final int webViewId = 2131300507;
  }

  public static final class LayoutRes {

    public static final int referralServiceActivity = 2131428099;
  }
}
