/*
 * Checks the three PIN inputs of the change-PIN dialog and reports each field's first failure to
 * the view stored through setValue. onSubmitted is called with the raw old and new PINs only when
 * every field passes. The old PIN must be non-empty. The new PIN must be non-empty, at least 6
 * characters, different from the old one ignoring case, not a run of +1 steps and not one repeated
 * character. The confirmation must be non-empty, at least 6 characters and equal to the new PIN
 * ignoring case.
 */
package kudo.mobile.app.onboarding;

import android.text.TextUtils;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.error.PinException;

final class ChangePinPresenter extends ValueHolder<PinFormContract.PinFormView> {

    ChangePinPresenter(PinFormContract.PinFormView view) {
        setValue(view);
    }

    public void validate(String oldPinString, String newPinString, String confirmPinString) {
        // Each field is checked in its own try block, so every field is reported in one pass; any
        // failure clears this flag.
        boolean inputIsAllFilled = true;

        try {

            if (TextUtils.isEmpty(oldPinString)){
                throw new PinException(PinException.ErrorCode.EMPTY);
            }

        } catch (PinException e) {
            value.showOldError(e.getErrorMessage());
            inputIsAllFilled = false;
        }

        try {

            if (TextUtils.isEmpty(newPinString)){
                throw new PinException(PinException.ErrorCode.EMPTY);
            }

            // This check means the loops below always see at least 6 characters. With a single
            // character neither loop would run, and both flags would stay true.
            if (newPinString.length() < 6){
                throw new PinException(PinException.ErrorCode.TOO_SHORT);
            }

            // Compared ignoring case, so a new PIN differing from the old one only in letter case
            // is rejected.
            if (newPinString.equalsIgnoreCase(oldPinString)){
                throw new PinException(PinException.ErrorCode.SAME_AS_OLD);
            }

            // Rejects pins whose digits each go up by exactly one.
            boolean increasing = true;
            // Character.getNumericValue also gives letters values ('a' is 10, 'b' is 11), so
            // "abcdef" is rejected as well as "123456". "123457" passes because its last step is
            // 2.
            for (int i = 0; i < newPinString.length()-1; i++) {
                if (Character.getNumericValue(newPinString.charAt(i+1))-Character.getNumericValue(newPinString.charAt(i))!=1) {
                    increasing = false;
                    break;
                }
            }
            if (increasing){
                throw new PinException(PinException.ErrorCode.SEQUENTIAL);
            }

            // Rejects pins made of a single repeated character.
            boolean identical = true;
            // Exact character comparison: "777777" keeps the flag true and is rejected, while
            // "777778" breaks at the last pair.
            for (int i = 0; i < newPinString.length()-1; i++) {
                if (newPinString.charAt(i)!=newPinString.charAt(i+1)) {
                    identical = false;
                    break;
                }
            }
            if (identical){
                throw new PinException(PinException.ErrorCode.REPEATED);
            }

        } catch (PinException e) {
            value.showNewError(e.getErrorMessage());
            inputIsAllFilled = false;
        }

        try {

            if (TextUtils.isEmpty(confirmPinString)){
                throw new PinException(PinException.ErrorCode.EMPTY);
            }

            if (confirmPinString.length() < 6){
                throw new PinException(PinException.ErrorCode.TOO_SHORT);
            }

            // Matches only ignoring case, the same way old and new are compared.
            if (!confirmPinString.equalsIgnoreCase(newPinString)){
                throw new PinException(PinException.ErrorCode.NOT_MATCHING);
            }

        } catch (PinException e) {
            value.showConfirmError(e.getErrorMessage());
            inputIsAllFilled = false;
        }

        // The view receives the unhashed PINs; hashing happens in its onSubmitted.
        if (inputIsAllFilled) {
            value.onSubmitted(oldPinString, newPinString);
        }
    }
}
