/*
 * Declares an empty interface, the handler type that JsBridge receives.
 */
package kudo.mobile.sdk.grovo.webkit.webview

interface MessageHandler
