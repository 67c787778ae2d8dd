/*
 * Names the MAINMENU service and gives its path "/v3/", formatted with Locale.US so the digit
 * stays ASCII whatever the device locale.
 */
package kudo.mobile.app.mainmenu.api;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public class MainMenuApiConfig extends ServiceEndpoint {

    private static final String versionPath = String.format(Locale.US, "/v%1$d/", 3);

    @Override
    public final String getServiceName() {
        return "MAINMENU";
    }

    @Override
    protected final String getPath() {
        return versionPath;
    }

}
