/*
 * Callback that receives a redirect URL to open in a custom tab.
 */
package kudo.mobile.app.ui.listener;

public interface CustomTabListener
{
    void onOpenCustomTab(String redirectUrl);
}
