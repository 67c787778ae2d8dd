/*
 * Lists the activity operations that helper code depends on: starting activities, fragment manager
 * access, finishing, a saved-state check and package details.
 */
package kudo.mobile.app.common.host;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentManager;

public interface ActivityHost {

  void startActivity(Intent intent);

  FragmentManager getSupportFragmentManager();

  void finish();

  boolean isStateSaved();

  PackageManager getPackageManager();

  String getPackageName();
}
