/*
 * Formats a numeric field as the user types, using '.' for thousands and ',' for decimals, and
 * reports the parsed value to onValueChanged. onTextChanged notes whether a ',' is present, then
 * afterTextChanged strips the grouping dots, parses the number, rewrites the text in integer or
 * decimal form and moves the cursor to match. The view must be a KudoEditText, or reformatting
 * throws a RuntimeException at the cursor step.
 */
package kudo.mobile.app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

import kudo.mobile.app.ui.KudoEditText;

public abstract class CurrencyTextWatcher implements TextWatcher
{

    private DecimalFormat decimalFormat;
    private DecimalFormat integerFormat;
    private TextView editText;
    private boolean hasDecimal = false;

    protected CurrencyTextWatcher(TextView editText)
    {
        // Separators are fixed whatever the default locale, e.g. 1234567 formats as '1.234.567'.
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(Locale.getDefault());
        formatSymbols.setGroupingSeparator('.');
        formatSymbols.setDecimalSeparator(',');
        integerFormat = new DecimalFormat("#,###", formatSymbols);
        decimalFormat = new DecimalFormat("#,###.##", formatSymbols);
        // Makes the decimal format print ',' even for whole numbers, e.g. 12 formats as '12,'.
        decimalFormat.setDecimalSeparatorAlwaysShown(true);
        this.editText = editText;
    }

    public abstract void onValueChanged(double value);


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Remembered for afterTextChanged, which uses it to pick between the decimal and integer
        // format.
        hasDecimal = s.toString().contains(String.valueOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator()));
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Only the grouping dots are removed; this string is parsed both for the reported value
        // and for reformatting.
        String unformatted = s.toString().replace(String.valueOf(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()), "");
        unformatted = unformatted.replace("", "");

        if(unformatted.length() == 0)
            unformatted = "";
        try
        {
            onValueChanged(Double.parseDouble(unformatted));
        } catch(NumberFormatException nfe)
        {
            // Text that Double.parseDouble rejects reports 0 and empties unformatted, so the parse
            // below throws ParseException and the field is left as typed.
            unformatted = "";
            onValueChanged(Double.parseDouble("0"));
        }

        // Detached while the text is rewritten so setText doesn't call this watcher again; it is
        // attached again at the end.
        editText.removeTextChangedListener(this);
        try{

            int index = editText.getText().length();
            Number n = decimalFormat.parse(unformatted);

            int cp = editText.getSelectionStart();
            if(hasDecimal == true){
                editText.setText(decimalFormat.format(n));
            }
            else{
                editText.setText(integerFormat.format(n));
            }

            // Example: typing '5' at the end of '1234' gives '12345', which is reformatted to
            // '12.345'; the length goes from 5 to 6, so the cursor at 5 moves to 6 and stays after
            // the last digit.
            int difference = editText.getText().length() - index;
            int cindex = cp + difference;

            if(cindex > 0 && cindex <= editText.getText().length())
            {
                if(editText instanceof KudoEditText){
                    ((KudoEditText)editText).setSelection(cindex);
                }
                else{
                    throw new RuntimeException("EditText is not a subclass of KudoEditText");
                }
            }
            else
            {
                // When the shifted cursor falls outside 1 to the text length, the cursor is placed
                // just before the last character instead.
                if(editText instanceof KudoEditText){
                    ((KudoEditText)editText).setSelection(editText.getText().length() - 1);
                }
                else{
                    throw new RuntimeException("EditText is not a subclass of KudoEditText or KudoEditText");
                }
            }
        }catch(ParseException nfe){
        }

        editText.addTextChangedListener(this);
    }
}
