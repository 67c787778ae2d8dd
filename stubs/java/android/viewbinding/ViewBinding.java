/*
 * Stand-in for android.viewbinding.ViewBinding (androidx's viewbinding artifact, which the served
 * databinding 9.5.0 library implements but which is excluded here): a binding's root view.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
