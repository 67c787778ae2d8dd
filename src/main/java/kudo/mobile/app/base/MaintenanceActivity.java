/*
 * Holds the maintenance notice's message view and the time and flags that choose its wording.
 */
package kudo.mobile.app.base;

import kudo.mobile.app.ui.KudoTextView;

public class MaintenanceActivity extends KudoActivity {

  KudoTextView messageView;

  String time;

  boolean eta;

  boolean future = false;
}
