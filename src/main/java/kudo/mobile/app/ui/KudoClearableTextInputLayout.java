/*
 * Wraps a KudoInputLayout and a right-aligned clear icon in one RelativeLayout. The inner layout
 * is built from the same attributes as this view. Any EditText child added later, for example from
 * XML, is moved into the inner layout and watched, so typing shows the icon and emptying the field
 * hides it. Tapping the icon refocuses and empties the field and turns the error display off. The
 * saved state carries only the superclass state, and on restore the icon visibility is recomputed
 * from the current text flag.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;
import android.support.v4.view.AbsSavedState;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class KudoClearableTextInputLayout extends RelativeLayout {

    /**
     * Created once in the constructor from this view's own attribute set, so validation attributes
     * written on this wrapper in XML reach the inner layout.
     */
    private final KudoInputLayout inputLayout;
    private ImageView clearButton;
    private EditText editText;
    /**
     * Last known emptiness of the field; set by textWatcher and read again in
     * onRestoreInstanceState.
     */
    private boolean hasText;
    private final OnClickListener clearClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (editText != null) {
                editText.requestFocus();
                // Emptying the text fires textWatcher, which hides the clear icon.
                editText.setText("");
            }

            if (inputLayout != null) {
                // Turns the error area off and drops its message, so the emptied field shows no
                // error.
                inputLayout.setErrorEnabled(false);
                inputLayout.setError(null);
            }
        }
    };
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any character, even a single space, counts as text: "" hides the icon, " " shows it.
            hasText = !editable.toString().isEmpty();
            updateClearButton(hasText);
        }
    };

    public KudoClearableTextInputLayout(Context context) {
        this(context, null);
    }

    public KudoClearableTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KudoClearableTextInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets this wrapper take on drawable states such as focused from its children.
        setAddStatesFromChildren(true);

        inputLayout = new KudoInputLayout(context, attrs, defStyle);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputLayout.setId(R.id.inputLayout);
        // Goes through the overridden addView below; the inner layout is not an EditText, so it
        // lands in this RelativeLayout.
        addView(inputLayout, params);

        // The local shadows the field until it is stored at the end of the constructor.
        final ImageView clearButton = new AppCompatImageView(context);
        clearButton.setImageResource(R.drawable.clearIcon);
        clearButton.setAlpha(0.54f);
        clearButton.setVisibility(GONE);
        clearButton.setId(R.id.clearButton);
        RelativeLayout.LayoutParams rightViewParams = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which pins the icon to the right edge over the input.
        rightViewParams.addRule(ALIGN_PARENT_RIGHT, -1);
        int marginRight = (int) getResources().getDimension(R.dimen.clearButtonRightMargin);
        rightViewParams.setMargins(0, (int) getResources().getDimension(R.dimen.clearButtonTopMargin),
                marginRight, 0);
        clearButton.setLayoutParams(rightViewParams);
        clearButton.setOnClickListener(clearClickListener);
        addView(clearButton);
        this.clearButton = clearButton;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The other ViewGroup addView overloads and XML inflation end in this three-argument form,
        // so an EditText child is caught however it is added; its index and params are dropped.
        if (child instanceof EditText) {
            inputLayout.addView(child);
            editText = (EditText) child;
            editText.addTextChangedListener(textWatcher);
        } else {
            super.addView(child, index, params);
        }
    }

    private void updateClearButton(boolean hasText) {
        if (hasText) {
            clearButton.setVisibility(VISIBLE);
        } else {
            clearButton.setVisibility(GONE);
        }
    }

    /**
     * Sets the floating hint of the inner layout, not the field's text.
     */
    public final void setText(CharSequence charSequence) {
        inputLayout.setHint(charSequence);
    }

    /**
     * Only turns the inner layout's error area on; the text and any message are left as they are.
     */
    public final void clear() {
        inputLayout.setErrorEnabled(true);
    }

    public final void setErrorText(CharSequence error) {
        inputLayout.setError(error);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The inner layout is updated first, then this wrapper.
        inputLayout.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // No fields of its own are written; only the superclass state is kept.
        return new SavedState(superState);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // SavedState holds no text flag, so the in-memory hasText decides the icon's visibility.
        updateClearButton(hasText);
        requestLayout();
    }

    /**
     * Parcelable holder with no fields of its own: written and read back as the superclass state
     * only.
     */
    static class SavedState extends AbsSavedState {
        public static final Creator<SavedState> CREATOR = ParcelableCompat.newCreator(
                new ParcelableCompatCreatorCallbacks<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source, ClassLoader loader) {
                return new SavedState(source, loader);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        });

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

        @Override
        public String toString() {
            // The identity hash tells instances apart in logs.
            return "KudoClearableTextInputLayout.SavedState{" +
                    Integer.toHexString(System.identityHashCode(this)) +
                    "}";
        }
    }
}
