/*
 * Holds one instruction screen's values: status, balance type, description, four images with
 * captions and button label.
 */
package kudo.mobile.app.onboarding.profile.verification.instruction;

public final class InstructionParams {
    int status;
    int balanceType;
    String descriptionText;
    int image1;
    String image1Text;
    int image2;
    String image2Text;
    int image3;
    String image3Text;
    int image4;
    String image4Text;
    String primaryButtonText;
}
