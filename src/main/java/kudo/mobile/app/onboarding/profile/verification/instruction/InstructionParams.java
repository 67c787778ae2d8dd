package kudo.mobile.app.onboarding.profile.verification.instruction;

/**
 * Package-private display fields. Unset ones stay 0 or null.
 */
public final class InstructionParams {
    int status;
    int balanceType;
    String label;
    int labelColor;
    String title;
    int titleColor;
    String subtitle;
    int subtitleColor;
    String hint;
    int hintColor;
    String buttonText;
    String footer;
}
