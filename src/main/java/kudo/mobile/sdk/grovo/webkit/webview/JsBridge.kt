/*
 * Holds a MessageHandler and lists the action names available to web pages. No dispatch logic is
 * defined on it.
 */
package kudo.mobile.sdk.grovo.webkit.webview

class JsBridge (private val mMessageHandler: MessageHandler){

    companion object;

    enum class JsAction {
        ClosePage,
        GetToken,
        GetChannel,

        GetLocation,
        GetUserId,
        GetUserGroupId,
        GetCountryId,
        GetUserName,

        GetAndroidVersion,
        GetAppVersion,
        GetMlmStatus,

        QrScan,
        NavMerchantSticker;

        companion object
    }

}
