/*
 * Checks registration passwords in a fixed order and throws PasswordException carrying the error
 * code of the first rule that fails; a normal return means the input passed. Both validation
 * methods start with requireNotEmpty.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import android.text.TextUtils;

import kudo.mobile.app.onboarding.registration.PasswordException;

public final class PasswordValidator {

  public static void validatePassword(String password) throws PasswordException {
    PasswordValidator.requireNotEmpty(password);
    if (password.length() < 8) {
      throw new PasswordException(PasswordException.ErrorCode.TOO_SHORT);
    }
    int count = 0;
    // All three patterns must match, so count has to reach 3: "password1" has digits and lowercase
    // but no uppercase, so count is 2 and WEAK_CHARACTERS is thrown.
    if (password.matches("(?=.*[0-9]).*")) {
      count++;
    }
    if (password.matches("(?=.*[a-z]).*")) {
      count++;
    }
    if (password.matches("(?=.*[A-Z]).*")) {
      count++;
    }
    if (count < 3) {
      throw new PasswordException(PasswordException.ErrorCode.WEAK_CHARACTERS, password);
    }
    // Only passwords that passed the strength checks get here, and matching ignores case, so any
    // casing of a listed password gives TOO_COMMON.
    for (String forbiddenPassword : PasswordException.forbiddenPasswords) {
      if (forbiddenPassword.equalsIgnoreCase(password)) {
        throw new PasswordException(PasswordException.ErrorCode.TOO_COMMON);
      }
    }
  }

  public static void validatePasswordConfirmation(String password, String confirmation)
      throws PasswordException {
    PasswordValidator.requireNotEmpty(confirmation);
    // Length is checked before equality, so a short confirmation reports TOO_SHORT_ALT even when
    // it also differs from the password.
    if (confirmation.length() < 8) {
      throw new PasswordException(PasswordException.ErrorCode.TOO_SHORT_ALT);
    }
    if (!confirmation.equals(password)) {
      throw new PasswordException(PasswordException.ErrorCode.NOT_MATCHING);
    }
  }

  public static void requireNotEmpty(String password) throws PasswordException {
    if (TextUtils.isEmpty(password)) {
      throw new PasswordException(PasswordException.ErrorCode.EMPTY);
    }
  }
}
