/*
 * Pin entry widget that draws pinLength cells side by side and keeps one hidden EditText, the last
 * child at index pinLength, which receives the keystrokes. Touching the view focuses that field
 * and opens the soft keyboard. A text watcher copies each typed character, or the mask, into the
 * matching cell. Focus and text changes both set which cells are selected, and PinCell draws a
 * selected cell with an underline. Focus listeners set on this view are stored apart and called by
 * the hidden field's focus listener with this view as the source. Saved state holds the typed text
 * and restores it with the cursor at the end.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class KudoPinEntryView extends ViewGroup {
    /**
     * Set through the overridden setOnFocusChangeListener and never attached to this ViewGroup
     * itself.
     */
    private View.OnFocusChangeListener focusListener;
    private int pinLength, cellWidth, cellHeight, cellElevation;
    private int cellSpacing, cellBackground, textColor, textSize;
    private int underlineHeight, highlightColor, highlightMode;
    private EditText input;
    /**
     * Passed unchanged to the hidden field's setInputType.
     */
    private int inputType;
    /**
     * The mask attribute replaces "*"; an empty mask makes the cells show the real characters.
     */
    private String mask = "*";

    public KudoPinEntryView(Context context) {
        this(context, null);
    }

    public KudoPinEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KudoPinEntryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.PinEntryView);
        pinLength = ta.getInt(R.styleable.PinEntryView_length, 4);
        inputType = ta.getInt(R.styleable.PinEntryView_type, 2);
        // 0 (the default) selects no cell; 1 selects every cell while focused; 2 selects only the
        // cell for the next character, or the last cell once the pin is full.
        highlightMode = ta.getInt(R.styleable.PinEntryView_highlight_mode, 0);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        cellWidth = ta.getDimensionPixelSize(R.styleable.PinEntryView_cell_width,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, metrics));
        cellHeight = ta.getDimensionPixelSize(R.styleable.PinEntryView_cell_height,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, metrics));
        cellSpacing = ta.getDimensionPixelSize(R.styleable.PinEntryView_cell_spacing,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics));
        textSize = ta.getDimensionPixelSize(R.styleable.PinEntryView_cell_text_size,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, metrics));
        underlineHeight = ta.getDimensionPixelSize(R.styleable.PinEntryView_underline_height,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics));
        // Elevation is read only on Lollipop and later; otherwise it stays 0 and adds no space in
        // measure or layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cellElevation = ta.getDimensionPixelSize(R.styleable.PinEntryView_cell_elevation, 0);
        }
        Resources.Theme theme = getContext().getTheme();
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(android.R.attr.windowBackground, typedValue, true);
        // The default cell background is the theme's window background resource.
        cellBackground = ta.getResourceId(R.styleable.PinEntryView_cell_background,
                typedValue.resourceId);
        typedValue = new TypedValue();
        theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
        // When the theme colour resolves to a resource id, that colour is loaded; otherwise the
        // resolved data is used directly as the colour.
        if (typedValue.resourceId > 0) {
            textColor = ta.getColor(R.styleable.PinEntryView_text_color,
                    getResources().getColor(typedValue.resourceId));
        } else {
            textColor = ta.getColor(R.styleable.PinEntryView_text_color, typedValue.data);
        }
        typedValue = new TypedValue();
        theme.resolveAttribute(R.attr.highlightColor, typedValue, true);
        if (typedValue.resourceId > 0) {
            highlightColor = ta.getColor(R.styleable.PinEntryView_highlight_color,
                    getResources().getColor(typedValue.resourceId));
        } else {
            highlightColor = ta.getColor(R.styleable.PinEntryView_highlight_color, typedValue.data);
        }
        String text = ta.getString(R.styleable.PinEntryView_mask);
        if (text != null) {
            mask = text;
        }
        ta.recycle();
        // Must run after every field above is set, because each cell copies them when created.
        setupViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the defaults, 4 cells of 50dp and 20dp spacing give 4*50 + 3*20 = 260dp, plus
        // padding; twice the elevation is added on both axes.
        int width = (cellWidth * pinLength) + (cellSpacing * (pinLength - 1));
        setMeasuredDimension(getPaddingLeft() + width + getPaddingRight() + cellElevation * 2,
                getPaddingTop() + cellHeight + getPaddingBottom() + cellElevation * 2);
        // Every child, the hidden input included, is measured at cellWidth by the full measured
        // height; onLayout then gives the cells cellHeight.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < pinLength; i++) {
            View v = getChildAt(i);
            // Equals i*(cellWidth+cellSpacing); with the defaults, cell 2 starts at 140dp.
            int left = cellWidth * i + (i > 0 ? cellSpacing * i : 0);
            // Offset by the full elevation horizontally but by half of it vertically.
            v.layout(left + getPaddingLeft() + cellElevation,
                    getPaddingTop() + cellElevation / 2,
                    left + getPaddingLeft() + cellElevation + cellWidth,
                    getPaddingTop() + cellElevation / 2 + cellHeight);
        }
        // The hidden input is laid out as a 1-pixel column at the left edge, so it stays in the
        // view tree with almost no visible area.
        getChildAt(pinLength).layout(0, 0, 1, getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled; returning true consumes the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            input.requestFocus();
            InputMethodManager mgr = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(input, 0);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // Only the typed text is saved; the cells are refilled from it by the text watcher on
        // restore.
        ss.text = input.getText().toString();
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A direct cast, so the state is expected to come from this view's onSaveInstanceState.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // setText runs the watcher, which refills the cells; the selection then puts the cursor
        // after the last character.
        input.setText((ss.text));
        input.setSelection(ss.text.length());
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // False lets the cells show the pressed state without the delay used inside scrolling
        // containers.
        return false;
    }

    @Override
    public OnFocusChangeListener getOnFocusChangeListener() {
        return focusListener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        focusListener = listener;
    }

    /** Setup child views. Adds separate cell views and a single hidden edit text field */
    private void setupViews() {
        // Cells
        for (int i = 0; i < pinLength; i++) {
            PinCell cell = new PinCell(getContext());
            cell.setWidth(cellWidth);
            cell.setHeight(cellHeight);
            cell.setBackgroundResource(cellBackground);
            cell.setTextColor(textColor);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            cell.setGravity(Gravity.CENTER);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cell.setElevation(cellElevation);
            }
            addView(cell);
        }

        // Edit text
        input = new EditText(getContext());
        input.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        input.setTextColor(getResources().getColor(android.R.color.transparent));
        input.setCursorVisible(false);
        // The length filter caps input at pinLength characters, so there is never more text than
        // cells.
        input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(pinLength)});
        input.setInputType(inputType);
        // Stops the keyboard from opening its full-screen extract editor.
        input.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                final int length = KudoPinEntryView.this.input.getText().length();
                for (int i = 0; i < pinLength; i++) {
                    View v = getChildAt(i);
                    // Example with pinLength 4 in mode 2: with "12" typed, only cell 2 is
                    // selected; with "1234", cell 3 stays selected, since there is no cell 4.
                    // Losing focus deselects every cell.
                    v.setSelected(hasFocus && (highlightMode == 1
                            || (highlightMode == 2
                            && (i == length || (i == pinLength - 1 && length == pinLength)))));
                }

                // Keeping the cursor at the end makes each keystroke append.
                input.setSelection(length);

                if (focusListener != null) {
                    focusListener.onFocusChange(KudoPinEntryView.this, hasFocus);
                }
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                final int length = text.length();
                for (int i = 0; i < pinLength; i++) {
                    if (text.length() > i) {
                        String s;
                        // Cell i shows character i, or the mask when one is set; cells past the
                        // text length are cleared.
                        if (mask == null || mask.length() == 0) {
                            s = String.valueOf(text.charAt(i));
                        } else {
                            s = mask;
                        }
                        ((TextView) getChildAt(i)).setText(s);
                    } else {
                        ((TextView) getChildAt(i)).setText("");
                    }
                    // Selection is changed only while the field has focus; otherwise the focus
                    // listener's last setting stays.
                    if (input.hasFocus()) {
                        View v = getChildAt(i);
                        v.setSelected(highlightMode == 1
                                || (highlightMode == 2
                                && (i == length || (i == pinLength - 1 && length == pinLength))));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        addView(input);
    }

    /**
     * A non-static inner class, so it reads highlightColor and underlineHeight from the enclosing
     * view; it must be created after those are set.
     */
    public final class PinCell extends AppCompatTextView {

        private Paint highlightPaint;

        public PinCell(Context context) {
            super(context, null, 0);
            setIncludeFontPadding(false);
            highlightPaint = new Paint();
            highlightPaint.setStyle(Paint.Style.FILL);
            // The colour is captured once, when the cell is built.
            highlightPaint.setColor(highlightColor);
        }

        @Override
        protected final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (isSelected()) {
                // A selected cell gets a bar underlineHeight tall along its bottom edge.
                canvas.drawRect(0, getHeight() - underlineHeight, getWidth(), getHeight(),
                        highlightPaint);
            }
        }
    }

    /**
     * The text is written after the superclass state and read back in the same order.
     */
    static class SavedState extends BaseSavedState {
        String text;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(text);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
