package kudo.mobile.app.sdks;

import java.lang.reflect.Field;

import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.onboarding.OnboardingServiceImpl;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormRepositoryImpl;
import kudo.mobile.sdk.phantom.onboarding.form.address.AddressRepositoryImpl;

/**
 * Robolectric runs every test class in one process, where the phantom SDK keeps the first
 * application and the clients and repositories it built (with the backend address of the class
 * that ran first): {@link #restart()} leaves the SDK as a fresh process would, without them.
 */
final class PhantomProcess {

  private PhantomProcess() {
  }

  static void restart() throws Exception {
    for (String name : new String[] {"context", "token", "phantomApi", "userApi", "foappApi"}) {
      forget(PhantomSdk.class, name);
    }
    // The services the SDK keeps once made, each over the clients above.
    forget(OnboardingServiceImpl.class, "instance");
    forget(StoreFormRepositoryImpl.class, "instance");
    forget(AddressRepositoryImpl.class, "instance");
  }

  private static void forget(Class<?> type, String name) throws Exception {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    field.set(null, null);
  }
}
