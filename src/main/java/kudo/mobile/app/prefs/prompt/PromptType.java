package kudo.mobile.app.prefs.prompt;

/**
 * The tutorial prompts whose last-shown time and disabled flag are kept in AppPrefs; the value
 * picks the pair of preferences PromptPolicy.shouldShowPrompt reads.
 */
public final class PromptType {

    public static final int FIRST_TUTORIAL = 0;
    public static final int EQUITY_TUTORIAL = 1;
    public static final int ID_UPLOAD_TUTORIAL = 2;
    public static final int ONBOARDING_TUTORIAL = 3;

    private PromptType() {
    }
}
