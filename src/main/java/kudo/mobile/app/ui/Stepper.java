/*
 * Builds its minus button, number field and plus button in code, and keeps value between 0 and
 * maxValue. Button presses go through step and typed text through the text watcher; both clamp.
 * showValue writes the text back with the updating flag raised, so the watcher skips text the code
 * itself wrote. Only user changes reach the listener: setValue and setMaxValue report nothing.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Quantity stepper: a minus button, the quantity and a plus button. The quantity stays between 0
 * (none taken) and the maximum value. The buttons report through onStepperChanged, a typed quantity through
 * onQuantityChanged.
 */
public class Stepper extends LinearLayout {

    /**
     * Told the new quantity after each change.
     */
    public interface OnValueChangedListener {
        void onStepperChanged(int value);

        void onQuantityChanged(int value);
    }

    private final Button minusButton;
    private final Button plusButton;
    private final EditText valueText;

    private int value = 0;
    /**
     * There is no practical upper limit until setMaxValue is called.
     */
    private int maxValue = Integer.MAX_VALUE;
    private boolean updating;
    private OnValueChangedListener listener;

    public Stepper(Context context) {
        this(context, null);
    }

    public Stepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        minusButton = new Button(context);
        minusButton.setText("-");
        valueText = new EditText(context);
        valueText.setInputType(InputType.TYPE_CLASS_NUMBER);
        valueText.setGravity(Gravity.CENTER);
        valueText.setMinEms(2);
        plusButton = new Button(context);
        plusButton.setText("+");

        addView(minusButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(plusButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        minusButton.setOnClickListener(v -> step(-1));
        plusButton.setOnClickListener(v -> step(1));
        valueText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text keeps the previous value, so clearing the field changes nothing until
                // a number is typed.
                if (updating || TextUtils.isEmpty(s)) {
                    return;
                }
                int typed;
                // Text that does not parse as an int, such as a number beyond int range, is
                // ignored.
                try {
                    typed = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                int clamped = clamp(typed);
                value = clamped;
                // Only out-of-range input is rewritten: with maxValue 5, typing 12 shows 5 and
                // reports 5, while 007 keeps its text and reports 7. refreshButtons is called
                // below because showValue is skipped in that case.
                if (clamped != typed) {
                    showValue();
                }
                refreshButtons();
                if (listener != null) {
                    listener.onQuantityChanged(value);
                }
            }
        });
        showValue();
    }

    public void setListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Caps the quantity; a current value above the new maximum is lowered to it.
     */
    public void setMaxValue(int maxValue) {
        // A maximum below 1 is raised to 1, so the range is never just 0.
        this.maxValue = Math.max(1, maxValue);
        if (value > this.maxValue) {
            value = this.maxValue;
            showValue();
        }
        refreshButtons();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = clamp(value);
        showValue();
    }

    private void step(int delta) {
        int next = clamp(value + delta);
        // At either bound the press changes nothing and the listener is not told.
        if (next == value) {
            return;
        }
        value = next;
        showValue();
        if (listener != null) {
            listener.onStepperChanged(value);
        }
    }

    private int clamp(int candidate) {
        return Math.max(0, Math.min(maxValue, candidate));
    }

    private void showValue() {
        updating = true;
        valueText.setText(String.valueOf(value));
        // Puts the cursor after the digits so typing continues at the end.
        valueText.setSelection(valueText.getText().length());
        updating = false;
        refreshButtons();
    }

    private void refreshButtons() {
        minusButton.setEnabled(value > 0);
        plusButton.setEnabled(value < maxValue);
    }
}
