/*
 * Checks user input for the email, name and phone fields.
 */
package kudo.mobile.app.util;

import android.util.Patterns;

import java.util.regex.Pattern;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;

public final class Validators {

  public static boolean isValidEmail(CharSequence target) {
    return Patterns.EMAIL_ADDRESS.matcher(target).matches();
  }

  public static boolean isValidNameLength(CharSequence target) {
    // Both ends are inclusive, so 3 to 25 characters pass.
    return target.length() >= 3 && target.length() <= 25;
  }

  public static boolean isValidName(CharSequence target) {
    // Needs a leading ASCII letter followed by letters or spaces, so trailing spaces pass but
    // digits and accented letters fail.
    return Pattern.compile("[a-zA-Z][a-zA-Z ]*").matcher(target).matches();
  }

  public static boolean isValidPhone(CharSequence target) {
    // A number must start with 0, match Android's phone pattern, and be at least 10 characters
    // long, up to the max_length_phone_number resource.
    return target.toString().startsWith("0") && Patterns.PHONE.matcher(target).matches()
        && target.length() >= 10 && target.length()
        <= KudoMobileApplication_.cancelNotifications().getResources()
            .getInteger(R.integer.max_length_phone_number);
  }
}
