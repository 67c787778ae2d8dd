/*
 * Hosts the first-login PIN flow in a single container. The PIN entry fragment is shown first. A
 * CreatePinSuccessEvent clears the first-login flag and swaps in the PIN-ready fragment, and a
 * PinCreatedEvent returns RESULT_OK and closes the activity. Both swaps use replace without the
 * back stack, and back presses go to the PIN fragment.
 */
package kudo.mobile.app.onboarding.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.event.CreatePinSuccessEvent;
import kudo.mobile.app.event.PinCreatedEvent;
import kudo.mobile.app.onboarding.createpin.CreatePinFragment;
import kudo.mobile.app.onboarding.createpin.PinReadyFragment;

public class FirstLoginActivity extends KudoActivity implements
    HasSupportFragmentInjector {

  /**
   * Each tag is the fragment's class name, so either fragment can be found by tag in the manager.
   */
  private static final String pinFragmentTag =
      CreatePinFragment.class.getSimpleName();
  private static final String confirmationFragmentTag =
      PinReadyFragment.class.getSimpleName();

  @Inject
  DispatchingAndroidInjector<Fragment> fragmentInjector;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so fragmentInjector is set before any fragments
    // created during that call ask for injection.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onBackPressed() {
    // Back press doesn't leave the screen; it resets the PIN fragment instead
    List<Fragment> fragments = getSupportFragmentManager().getFragments();
    // Only CreatePinFragment instances are reset. Once the PIN-ready fragment has replaced it,
    // nothing matches and the press has no effect, because super is never called.
    for(Fragment fragment : fragments) {
      if(fragment instanceof CreatePinFragment) {
        ((CreatePinFragment) fragment).resetPin();
      }
    }
  }

  /**
   * Hands RESULT_OK back to the caller and closes this screen once the user leaves the PIN-ready page.
   */
  public void onEvent(PinCreatedEvent event){
    setResult(RESULT_OK);
    finish();
  }

  public void onEvent(CreatePinSuccessEvent event){
    // The flag is set to false as soon as the PIN is created, before the PIN-ready page is even
    // shown.
    application.getSettingsStore().getFirstLogin().put(false);

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // Keeping the replaced fragment off the back stack means the PIN form cannot be returned to.
    transaction.disallowAddToBackStack();
    transaction.replace(R.id.container, PinReadyFragment.builder().newFragment()
        , confirmationFragmentTag);
    transaction.commit();
  }

  @Override
  public final AndroidInjector<Fragment> supportFragmentInjector() {
    return fragmentInjector;
  }

  /**
   * Must run after the layout is set, because R.id.container has to exist for the replace to
   * succeed.
   */
  protected final void showCreatePin() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.disallowAddToBackStack();
    transaction.replace(R.id.container, CreatePinFragment.builder().newFragment(), pinFragmentTag);
    transaction.commit();
  }
}
