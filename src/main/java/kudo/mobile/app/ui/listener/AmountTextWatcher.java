/*
 * Checks a text field on each change and shows a required-field error on its TextInputLayout. A
 * field is required only when the layout is a KudoInputLayout that reports isRequired; then empty
 * text is invalid and any other text valid. For a KudoInputLayout the result is also passed on
 * through setValid.
 */
package kudo.mobile.app.ui.listener;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.UiResources;

public final class AmountTextWatcher implements TextWatcher
{

    private ChangeListener listener;
    private TextInputLayout inputLayout;

    public AmountTextWatcher(TextInputLayout inputLayout)
    {
        this.inputLayout = inputLayout;
    }


    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
        // A change with start, before and count all 0 edits nothing, such as setting empty text on
        // an already empty field, so validation is skipped and any existing error stays.
        if(isEmptyChange(start, before, count))
        {
            return;
        }

        // Enabling and the message use the same check, so an invalid field shows the error text
        // and a valid one clears it.
        inputLayout.setErrorEnabled(!isValidInput(charSequence));
        inputLayout.setError(isValidInput(charSequence) ? null : inputLayout.getContext().getString(UiResources.Strings.error_field_required));

        if(inputLayout instanceof KudoInputLayout)
        {
            ((KudoInputLayout) inputLayout).setValid(isValidInput(charSequence));
        }

        if(listener != null)
        {
            ((KudoInputLayout) inputLayout).hasUnsavedChanges();
        }
    }

    private boolean isRequired()
    {
        return inputLayout instanceof KudoInputLayout && ((KudoInputLayout) inputLayout).isRequired();
    }

    private boolean isValidInput(CharSequence charSequence)
    {
        // Non-required fields are always valid, so a plain TextInputLayout never shows the error.
        return !isRequired() || !TextUtils.isEmpty(charSequence);
    }

    public static boolean isEmptyChange(int start, int before, int count)
    {
        return start == 0 && before == 0 && count == 0;
    }

    public interface ChangeListener
    {
        
    }

    public void afterTextChanged(Editable editable)
    {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {
    }

}
