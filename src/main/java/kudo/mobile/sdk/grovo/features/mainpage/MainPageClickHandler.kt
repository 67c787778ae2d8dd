/*
 * Click callbacks for the main page's register, confirm and help actions.
 */
package kudo.mobile.sdk.grovo.features.mainpage

import android.view.View

interface MainPageClickHandler {
    fun onRegisterClick(view: View)
    fun onConfirmClick(view: View)
    fun onHelpClick(view: View)
}
