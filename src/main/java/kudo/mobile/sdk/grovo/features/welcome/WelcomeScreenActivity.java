/*
 * Shows the welcome screen and acts as its own click listener: onCreate binds the activity itself
 * into the layout binding. Extras give a dashboard flag, the user's email and an auth token, and
 * the token is stored in GrovoSdk. Confirming opens the phone screen with the saved email, and
 * dismissing closes the activity. The navigator field is set by WelcomeScreenMembersInjector, so
 * onConfirm relies on injection having run first.
 */
package kudo.mobile.sdk.grovo.features.welcome;

import android.os.Bundle;

import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.GrovoSdk;
import kudo.mobile.sdk.grovo.ScreenNavigator;
import kudo.mobile.sdk.grovo.base.ExtrasReceiver;
import kudo.mobile.sdk.grovo.base.KudoBaseGrovoActivity;
import kudo.mobile.sdk.grovo.base.view.BaseViewModel;
import kudo.mobile.sdk.grovo.binding.ToolbarPageBinding;
import kudo.mobile.sdk.grovo.dialog.ClickListener;

public class WelcomeScreenActivity extends KudoBaseGrovoActivity<ToolbarPageBinding, BaseViewModel>
    implements ClickListener, ExtrasReceiver {

  /**
   * Package-private so WelcomeScreenMembersInjector can assign it directly.
   */
  ScreenNavigator navigator;
  private boolean goToDashboard;
  private String email;

  @Override
  public final int getLayoutId() {
    return AppResources.layout.welcomeScreen;
  }

  @Override
  protected final void initViews() {

  }

  @Override
  protected final void initData() {

  }

  @Override
  public final int getBindingVariable() {
    return -1;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds this activity, a ClickListener, as the binding's view model.
    getBinding().setViewModel(this);
  }

  @Override
  public final void onExtrasReceived(Bundle extras) {
    // A missing extra counts as false; email is null when its extra is absent.
    goToDashboard = extras.getBoolean("go_to_dashboard", false);
    email = extras.getString("kuffido.app.EMAIL_EXTRA");
    if (goToDashboard) {
      // finish() does not return early, so the auth token below is still read and stored even when
      // the screen is closing.
      finish();
    }

    String authToken = extras.getString("auth_token");
    // Stored even when null, because getString returns null for a missing key.
    GrovoSdk.setToken(authToken);
  }

  @Override
  public final void onDismiss() {
    finish();
  }

  @Override
  public final void onConfirm() {
    // Passes the email from the extras, which may be null if none was supplied.
    navigator.openPhoneScreen(this, email);
  }
}
