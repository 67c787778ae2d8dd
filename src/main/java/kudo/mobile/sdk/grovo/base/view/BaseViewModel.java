/*
 * Common view model supertype, used as the bound for activity type arguments and factory keys.
 */
package kudo.mobile.sdk.grovo.base.view;

import android.arch.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {}
