/*
 * Service endpoint named ONBOARDING whose path is formatted once, with the default locale, when
 * the class loads.
 */
package kudo.mobile.app.rest;

import java.util.Locale;

public class OnboardingScreen extends ServiceEndpoint {

    private static final String PATH = String.format(Locale.getDefault(), "", 3);

    @Override
    public final String getServiceName() {
        return "ONBOARDING";
    }

    @Override
    protected final String getPath() {
        return PATH;
    }
}
