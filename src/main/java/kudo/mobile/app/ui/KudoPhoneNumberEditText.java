/*
 * Phone number edit text that regroups digits with single spaces as the user types. Its watcher
 * first strips doubled or trailing spaces and any space not at an index where index % 5 == 4. It
 * then walks from groupStart (default 4) in steps of 5, inserting a space before each digit found
 * there; with the default, "08123456789" becomes "0812 3456 789". The watcher detaches itself
 * while editing, so its own inserts and deletes do not call it again.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.appcompat.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class KudoPhoneNumberEditText extends KudoEditText {
    /**
     * -1 means the attribute was not given, and the walk starts at index 4.
     */
    private int groupStart = -1;
    private final TextWatcher formatWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            removeTextChangedListener(this);
            for (int i = 0; i < s.length(); ) {
                final char c = s.charAt(i);
                if (' ' == c) {
                    try {
                        // When the space is the last character, charAt throws and is ignored; the
                        // check below then removes that space.
                        if (' ' == s.charAt(i + 1)) {
                            s.delete(i, i + 1);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        /* Ignored */
                    }

                    // In "0812 3456", the space at index 4 stays (4 % 5 == 4 and it is not last);
                    // in "08 12", the space at index 2 is deleted.
                    if (i + 1 == s.length() || i % 5 + 1 != 5) {
                        s.delete(i, i + 1);
                    } else {
                        // Only a kept character advances i; after a delete, the next character has
                        // moved into position i.
                        ++i;
                    }
                } else {
                    ++i;
                }
            }

            int i = groupStart >= 0 ? groupStart : 4;
            while (i < s.length()) {
                char c = s.charAt(i);

                if ("0123456789".indexOf(c) >= 0) {
                    s.insert(i, " ");
                }
                // A step of 5 covers four digits plus their space; the walk advances even when
                // nothing is inserted.
                i += 5;
            }
            addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    public KudoPhoneNumberEditText(Context context) {
        this(context, null);
    }

    public KudoPhoneNumberEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public KudoPhoneNumberEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                kudo.mobile.app.ui.R.styleable.PhoneNumberEditText,
                0, 0
        );

        if (mTypedArray != null) {
            groupStart = mTypedArray.getInteger(
                    kudo.mobile.app.ui.R.styleable.PhoneNumberEditText_groupStart, -1);
            mTypedArray.recycle();
        }

        addTextChangedListener(formatWatcher);
    }
}
