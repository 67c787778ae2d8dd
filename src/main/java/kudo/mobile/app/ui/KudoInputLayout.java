/*
 * Checks the text of its EditText against rules read from XML attributes (required, letters only,
 * email, phone, minimum length, value range) and shows the resulting message in the
 * TextInputLayout error area. Checks run when the field loses focus with text in it, and when a
 * form calls hasUnsavedChanges, which returns the resulting validity. On attach it puts its own
 * focus listener on the EditText and forwards focus events to whatever listener was there before;
 * required fields also get an AmountTextWatcher. errorShown, set from outside, suppresses the
 * required-field message.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import kudo.mobile.app.ui.listener.AmountTextWatcher;

public class KudoInputLayout extends TextInputLayout implements ChangeTracker {
    /**
     * Indonesian locale, used only to format the min and max amounts in range messages.
     */
    private static final Locale locale = new Locale("in", "ID");

    private boolean required;
    private boolean emailRequired;
    private boolean phoneRequired;
    private boolean alphabeticOnly;
    private boolean errorShown;
    /**
     * The default 0 turns the length check off.
     */
    private int minLength;
    /**
     * The range check runs only when both minValue and maxValue are above 0.
     */
    private int minValue;
    private int maxValue;
    private String minValueError;
    private String maxValueError;
    /**
     * Starts true; updated by updateError and hasUnsavedChanges, or set directly through setValid.
     */
    private boolean valid = true;
    private boolean focusLost;
    /**
     * The listener the EditText held before this layout replaced it; focus events are forwarded to
     * it.
     */
    private OnFocusChangeListener focusListener;
    /**
     * Kept in one field so onAttachedToWindow can recognise its own listener by identity.
     */
    private final OnFocusChangeListener ownFocusListener = this::onFocusChanged;
    private AmountTextWatcher amountWatcher;

    public KudoInputLayout(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);

        // With no attributes, every flag reads false and every number reads 0, so no rule applies.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KudoInputLayout);

        alphabeticOnly = a.getBoolean(R.styleable.KudoInputLayout_alphabeticOnly, false);
        emailRequired = a.getBoolean(R.styleable.KudoInputLayout_emailRequired, false);
        phoneRequired = a.getBoolean(R.styleable.KudoInputLayout_phoneRequired, false);
        required = a.getBoolean(R.styleable.KudoInputLayout_required, false);

        minLength = a.getInt(R.styleable.KudoInputLayout_minLength, 0);

        minValue = a.getInt(R.styleable.KudoInputLayout_minValue, 0);
        maxValue = a.getInt(R.styleable.KudoInputLayout_maxValue, 0);

        minValueError = a.getString(R.styleable.KudoInputLayout_minValueError);
        maxValueError = a.getString(R.styleable.KudoInputLayout_maxValueError);

        a.recycle();
    }

    public KudoInputLayout(Context context) {
        this(context, null);
    }

    public KudoInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getEditText() != null) {
            // Add listener to text only if we need
            if (required) {
                if (amountWatcher == null) {
                    amountWatcher = new AmountTextWatcher(this);
                }
                // Removing before adding keeps a single copy of the watcher when the view is
                // attached again.
                getEditText().removeTextChangedListener(amountWatcher);
                getEditText().addTextChangedListener(amountWatcher);
            }
            OnFocusChangeListener current = getEditText().getOnFocusChangeListener();
            // On a second attach, the EditText already holds ownFocusListener; skipping it keeps
            // the listener from forwarding to itself in a loop.
            if (current != ownFocusListener) {
                focusListener = current;
            }
            getEditText().setOnFocusChangeListener(ownFocusListener);
        }
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) { // Check when lost focus only if not empty
            // A blank field that loses focus is not checked, so it shows nothing until the form
            // validates.
            if (!TextUtils.isEmpty(getEditText().getText())) {
                updateError();
            }
        }
        if (focusListener != null) {
            focusListener.onFocusChange(view, hasFocus);
        }
    }

    @Override
    public final boolean hasUnsavedChanges() {
        if (required && TextUtils.isEmpty(getEditText().getText())) {
            if (!errorShown) {
                setError(getResources().getString(R.string.required));
            }
            valid = false;
        } else {
            valid = true;
            updateError();
        }
        return valid;
    }

    public final void setValid(boolean valid) {
        this.valid = valid;
    }

    public final boolean isRequired() {
        return required;
    }

    public final void setRequired() {
        this.required = true;
    }

    public final void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public final void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    /**
     * Forms mark a field whose input has lost focus (is not focused when the form is submitted),
     * and clear the error of a focused, empty one.
     */
    public final void setFocusLost(boolean focusLost) {
        this.focusLost = focusLost;
    }

    public final boolean isFocusLost() {
        return focusLost;
    }

    public final void setErrorShown(boolean errorShown) {
        this.errorShown = errorShown;
    }

    private String getDigits() {
        // Keeps only digits: "Rp 1.500.000" becomes "1500000". Text with no digits gives "", which
        // Integer.valueOf rejects.
        return getEditText().getText().toString().replaceAll("[^0-9]+", "");
    }

    /**
     * Show error message if any field invalid
     */
    private void updateError() {
        // Each failing rule below overwrites inputError, so the last one wins: range beats length,
        // which beats phone, then email, then letters.
        String inputError = null;

        // Unlike the email check, this one does not skip empty text, and empty text fails the
        // pattern.
        if (alphabeticOnly && !isAlphabetic(getEditText().getText())) {
            inputError = getResources().getString(R.string.alphabeticError);
        }

        if (emailRequired && !TextUtils.isEmpty(getEditText().getText())
                && !isEmail(getEditText().getText())) {
            inputError = getResources().getString(R.string.emailError);
        }

        // Empty text fails here too, because it does not start with "0".
        if (phoneRequired && !isPhoneNumber(getContext(), getEditText().getText())) {
            inputError = getResources().getString(R.string.phoneError);
        }

        if (minLength > 0 && getEditText().getText().length() < minLength) {
            inputError = getResources().getString(R.string.minLengthError, minLength);
        }

        // Example with min 10000 and max 5000000: "5.000" gives 5000, below the minimum, so the
        // formatted 10000 is shown, or minValueError if set; "7.500.000" gives the max message.
        if (minValue > 0 && maxValue > 0) {
            try {
                if (Integer.valueOf(getDigits()) < minValue) {
                    inputError = getResources().getString(R.string.minValueError,
                            formatCurrency(minValue));
                    // If we have rule to override min value error, we will use it
                    if (!TextUtils.isEmpty(minValueError)) {
                        inputError = minValueError;
                    }
                } else if (Integer.valueOf(getDigits()) > maxValue) {
                    inputError = getResources().getString(R.string.maxValueError,
                            formatCurrency(maxValue));
                    // If we have rule to override max value error, we will use it
                    if (!TextUtils.isEmpty(maxValueError)) {
                        inputError = maxValueError;
                    }
                }
            } catch (NumberFormatException e) {
                // Reached when there are no digits, or when there are too many for an int.
                inputError = getResources().getString(R.string.invalidNumberError);
            }
        }

        // The error area is on only when there is a message; a null message clears it.
        setErrorEnabled(!TextUtils.isEmpty(inputError));
        setError(inputError);
        valid = TextUtils.isEmpty(inputError);
    }

    private static String formatCurrency(double value) {
        return NumberFormat.getCurrencyInstance(locale).format(value);
    }

    private static boolean isAlphabetic(CharSequence target) {
        // Must start with an ASCII letter, followed by letters and spaces only: "ab cd" passes,
        // while "a1" and " ab" fail.
        final Pattern ALPHABETIC = Pattern.compile("[a-zA-Z][a-zA-Z ]*");
        return ALPHABETIC.matcher(target).matches();
    }

    /**
     * Check if the given phone number is valid or not
     * @param target phone number
     * @return if valid
     */
    private static boolean isPhoneNumber(Context context, CharSequence target) {
        // Length counts every character, separators included: "08123456789" has 11, so it passes
        // if maxPhoneLength is at least 11 and Patterns.PHONE matches.
        return target.toString().startsWith("0")
                && Patterns.PHONE.matcher(target).matches()
                && target.length() >= 10
                && target.length() <= context.getResources().getInteger(R.integer.maxPhoneLength);
    }

    private static boolean isEmail(CharSequence text) {
        final Pattern EMAIL_ADDRESS = Patterns.EMAIL_ADDRESS;
        // The whole text must match the pattern, not just a part of it.
        return EMAIL_ADDRESS.matcher(text).matches();
    }
}
