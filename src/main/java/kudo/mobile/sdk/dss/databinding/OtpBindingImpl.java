/*
 * Binds a code entry screen to a VerificationOtpActivity. Setting the activity marks bit 0x1 and
 * requests a rebind. executeBindings then points three reusable listener objects at the activity
 * and attaches them. The submit button gets a click listener that calls submitOtp, and the code
 * input gets a watcher that spreads up to four typed characters over four digit labels. Each digit
 * label gets a watcher that enables submit only when all four hold text, and the watchers reach
 * these views through activity.getBinding().
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.onboarding.otp.VerificationOtpActivity;

public final class OtpBindingImpl extends OtpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Three listener holders, created on the first pass that has an activity and then reused;
     * later passes only repoint them at the current activity.
     */
    @Nullable
    private OnClickListenerImpl1 mBindingActivitySubmitOtpKudoCreditKudoBizSdkDssOnboardingOtpVerificationOtpActivitySubmitOtpViewOnClickListener;
    @Nullable
    private AfterTextChangedImpl mBindingActivityBindingOtpDigitWatcherSetActity;
    @Nullable
    private AfterTextChangedImpl1 mBindingActivityBindingEnableWatcherSetActity;
    /**
     * Bit 0x1 marks a new activity and 0x2 a full invalidation; starting at -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views carry plain ids, so mapBindings places them by id into slots 7 to 10 of
        // the eleven-slot array; slots 0 to 6 hold the root and the views with binding
        // expressions.
        sViewsWithIds.put(DssResources.ViewIds.otp_title_text, 7);
        sViewsWithIds.put(DssResources.ViewIds.otp_digits_layout, 8);
        sViewsWithIds.put(DssResources.ViewIds.otp_info_text, 9);
        sViewsWithIds.put(DssResources.ViewIds.otp_footer_text, 10);
    }

    public OtpBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes,
                                                 sViewsWithIds));
    }

    private OtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by position to match the superclass constructor, so this argument order
        // must follow its parameter list: 6, then 8, 1, 2 to 5, 9, 7 and 10.
        super(bindingComponent, root, (KudoButton) bindings[6], // submit button
              (LinearLayout) bindings[8],
              (KudoEditText) bindings[1], // otp input
              (KudoTextView) bindings[2], (KudoTextView) bindings[3], (KudoTextView) bindings[4],
              (KudoTextView) bindings[5], (KudoTextView) bindings[9], (KudoTextView) bindings[7],
              (KudoTextView) bindings[10]);

        // Tags on the bound views are cleared once mapBindings has used them to find the views.
        this.submitButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otpEdit.setTag(null);
        this.digit1Text.setTag(null);
        this.digit2Text.setTag(null);
        this.digit3Text.setTag(null);
        this.digit4Text.setTag(null);
        setRootTag(root);
        // Schedules the first pass; if no activity has been set by then, that pass installs null
        // listeners, and the real ones follow once setActivity runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask that executeBindings tests, so a full invalidation
            // re-attaches all listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the activity variable exists here; any other id returns false.
        if (BR.activity == variableId) {
            setActivity((VerificationOtpActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable VerificationOtpActivity activity) {
        // Assigned before the flag and rebind request so the pass that follows reads the new
        // activity.
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setActivity during the pass sets a fresh bit
        // and schedules another rebind rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null unless the activity is non-null; the attach step below runs under the
        // same mask either way.
        OnClickListenerImpl1 submitOtpAndroidViewViewOnClickListener = null;
        AfterTextChangedImpl bindingOtpDigitWatcherSetActivitySubmitOtpAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        AfterTextChangedImpl1 bindingEnableWatcherSetActivitySubmitOtpAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        VerificationOtpActivity activity = this.activity;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null activity the three locals stay null, so the attach step below installs
            // null listeners and removes the ones set before.
            if (activity != null) {
                // read new submit listener

                if (mBindingActivitySubmitOtpKudoCreditKudoBizSdkDssOnboardingOtpVerificationOtpActivitySubmitOtpViewOnClickListener == null) {
                    mBindingActivitySubmitOtpKudoCreditKudoBizSdkDssOnboardingOtpVerificationOtpActivitySubmitOtpViewOnClickListener =
                            new OnClickListenerImpl1();
                }
                // setValue returns the holder itself for a non-null activity. Because the holder
                // object is reused, a view that already holds it sees the new activity through it
                // as well.
                submitOtpAndroidViewViewOnClickListener =
                        mBindingActivitySubmitOtpKudoCreditKudoBizSdkDssOnboardingOtpVerificationOtpActivitySubmitOtpViewOnClickListener.setValue(activity);
                // read new text change listener

                if (mBindingActivityBindingOtpDigitWatcherSetActity == null) {
                    mBindingActivityBindingOtpDigitWatcherSetActity = new AfterTextChangedImpl();
                }
                bindingOtpDigitWatcherSetActivitySubmitOtpAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged =
                        mBindingActivityBindingOtpDigitWatcherSetActity.setValue(activity);
                // read new text change listener

                if (mBindingActivityBindingEnableWatcherSetActity == null) {
                    mBindingActivityBindingEnableWatcherSetActity = new AfterTextChangedImpl1();
                }
                bindingEnableWatcherSetActivitySubmitOtpAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged =
                        mBindingActivityBindingEnableWatcherSetActity.setValue(activity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The cast only selects the overload; a null value clears the click listener.
            this.submitButton
                    .setOnClickListener((android.view.View.OnClickListener) submitOtpAndroidViewViewOnClickListener);
            // TextViewBindingAdapter.setTextWatcher removes the watcher it installed on this view
            // before, so repeated passes never stack watchers. The before, on-change and inverse
            // slots are left empty, and only the after-text callback is used.
            TextViewBindingAdapter.setTextWatcher(this.otpEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) bindingOtpDigitWatcherSetActivitySubmitOtpAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (InverseBindingListener) null);
            // The four digit labels share one enable watcher, so a change to any label recomputes
            // the button state from all four.
            TextViewBindingAdapter.setTextWatcher(this.digit1Text, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) bindingEnableWatcherSetActivitySubmitOtpAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (InverseBindingListener) null);
            TextViewBindingAdapter.setTextWatcher(this.digit2Text, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) bindingEnableWatcherSetActivitySubmitOtpAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (InverseBindingListener) null);
            TextViewBindingAdapter.setTextWatcher(this.digit3Text, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) bindingEnableWatcherSetActivitySubmitOtpAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (InverseBindingListener) null);
            TextViewBindingAdapter.setTextWatcher(this.digit4Text, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) bindingEnableWatcherSetActivitySubmitOtpAndroidDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (InverseBindingListener) null);
        }
    }

    /**
     * Copies the typed code into the four digit labels, one character per label.
     */
    public static final class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged {
        /**
         * The activity whose binding the watcher reads and writes; set by setValue before the
         * watcher reaches a view.
         */
        private VerificationOtpActivity value;

        /**
         * Runs after each edit of the code input; s is the input's whole current text, so its
         * length says how many characters are present.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // spread the typed code over the four digit labels
            VerificationOtpActivity activity = value;
            // Empty text, for example after the last character is deleted, clears all four labels.
            boolean sLength0Int00Boolean = (s.length()) == (0);
            if (sLength0Int00Boolean) {
                VerificationOtpActivity activityBindingDigit1TextTextAndroidTextEditableEmpty = activity;

                // Each setText on a digit label fires that label's enable watcher, so the submit
                // button's state is recomputed after every label write in this method.
                activityBindingDigit1TextTextAndroidTextEditableEmpty.getBinding().digit1Text.setText("");
                VerificationOtpActivity activityBindingDigit1TextTextAndroidTextEditableEmpty1 = activity;

                activityBindingDigit1TextTextAndroidTextEditableEmpty1.getBinding().digit2Text.setText("");
                VerificationOtpActivity activityBindingDigit1TextTextAndroidTextEditableEmpty2 = activity;

                activityBindingDigit1TextTextAndroidTextEditableEmpty2.getBinding().digit3Text.setText("");
                VerificationOtpActivity activityBindingDigit1TextTextAndroidTextEditableEmpty3 = activity;

                activityBindingDigit1TextTextAndroidTextEditableEmpty3.getBinding().digit4Text.setText("");

            } else {
                // Lengths 1 to 4 each take their own nested branch. A length above four matches
                // none, so the labels keep what they showed before and the keyboard is left alone.
                java.lang.String activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt0 = null;
                VerificationOtpActivity activity1 = activity;
                // For a length n from 1 to 3, labels 1 to n are written from the text and the
                // later ones are cleared. Typing "7" then "5" gives length 2: digit1 is "7",
                // digit2 becomes "5", and digit3 and digit4 go blank. Deleting from "753" to "75"
                // lands in the same branch.
                boolean sLength0Int10Boolean = (s.length()) == (1);
                if (sLength0Int10Boolean) {
                    VerificationOtpActivity activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt0Empty = activity1;
                    // read String.valueOf(s.charAt(0))
                    java.lang.String sCharAt0StringValueOf = null;
                    // Each branch reads only indices below the length it just matched, so charAt
                    // stays in range; for length 1 only index 0 is read.
                    char sCharAt0Char = 0;
                    // read s.charAt(0)
                    sCharAt0Char = s.charAt(0);
                    sCharAt0StringValueOf = java.lang.String.valueOf(sCharAt0Char);

                    activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt0 = sCharAt0StringValueOf;

                    activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt0Empty.getBinding().digit1Text.setText(activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt0);
                    VerificationOtpActivity activityBindingDigit1TextTextAndroidTextEditableEmpty = activity1;

                    activityBindingDigit1TextTextAndroidTextEditableEmpty.getBinding().digit2Text.setText("");
                    VerificationOtpActivity activityBindingDigit1TextTextAndroidTextEditableEmpty1 = activity1;

                    activityBindingDigit1TextTextAndroidTextEditableEmpty1.getBinding().digit3Text.setText("");
                    VerificationOtpActivity activityBindingDigit1TextTextAndroidTextEditableEmpty2 = activity1;

                    activityBindingDigit1TextTextAndroidTextEditableEmpty2.getBinding().digit4Text.setText("");
                } else {
                    java.lang.String activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt1 = null;
                    VerificationOtpActivity activity2 = activity1;
                    boolean sLength0Int20Boolean = (s.length()) == (2);
                    if (sLength0Int20Boolean) {
                        VerificationOtpActivity activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt1Empty = activity2;
                        // read String.valueOf(s.charAt(1))
                        java.lang.String sCharAt1StringValueOf = null;
                        char sCharAt1Char = 0;
                        // read s.charAt(1)
                        sCharAt1Char = s.charAt(1);
                        sCharAt1StringValueOf = java.lang.String.valueOf(sCharAt1Char);

                        activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt1 = sCharAt1StringValueOf;

                        // digit1 is rewritten from the text even though the length-1 branch sets
                        // it, because the text can grow by more than one character at once. A
                        // pasted "75" goes from length 0 straight to 2.
                        activity2.getBinding().digit1Text.setText(java.lang.String.valueOf(s.charAt(0)));
                        activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt1Empty.getBinding().digit2Text.setText(activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt1);
                        VerificationOtpActivity activityBindingDigit1TextTextAndroidTextEditableEmpty3 = activity2;

                        activityBindingDigit1TextTextAndroidTextEditableEmpty3.getBinding().digit3Text.setText("");
                        VerificationOtpActivity activityBindingDigit1TextTextAndroidTextEditableEmpty4 = activity2;

                        activityBindingDigit1TextTextAndroidTextEditableEmpty4.getBinding().digit4Text.setText("");
                    } else {
                        java.lang.String activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt2 = null;
                        VerificationOtpActivity activity3 = activity2;
                        boolean sLength0Int30Boolean = (s.length()) == (3);
                        if (sLength0Int30Boolean) {
                            VerificationOtpActivity activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt2Empty = activity3;
                            // read String.valueOf(s.charAt(2))
                            java.lang.String sCharAt2StringValueOf = null;
                            char sCharAt2Char = 0;
                            // read s.charAt(2)
                            sCharAt2Char = s.charAt(2);
                            sCharAt2StringValueOf = java.lang.String.valueOf(sCharAt2Char);

                            activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt2 = sCharAt2StringValueOf;

                            // Earlier labels are rewritten for the same reason: "753" pasted into
                            // an empty input fills digit1 to digit3 in this single call.
                            activity3.getBinding().digit1Text.setText(java.lang.String.valueOf(s.charAt(0)));
                            activity3.getBinding().digit2Text.setText(java.lang.String.valueOf(s.charAt(1)));
                            activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt2Empty.getBinding().digit3Text.setText(activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt2);
                            VerificationOtpActivity activityBindingDigit1TextTextAndroidTextEditableEmpty5 = activity3;

                            activityBindingDigit1TextTextAndroidTextEditableEmpty5.getBinding().digit4Text.setText("");
                        } else {
                            java.lang.String activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt3 = null;
                            VerificationOtpActivity activity4 = activity3;
                            boolean sLength0Int40Boolean = (s.length()) == (4);
                            // At exactly four characters, say "7531", the labels read 7, 5, 3 and
                            // 1.
                            if (sLength0Int40Boolean) {
                                VerificationOtpActivity activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt3Empty = activity4;
                                // read String.valueOf(s.charAt(3))
                                java.lang.String sCharAt3StringValueOf = null;
                                char sCharAt3Char = 0;
                                // read s.charAt(3)
                                sCharAt3Char = s.charAt(3);
                                sCharAt3StringValueOf = java.lang.String.valueOf(sCharAt3Char);

                                activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt3 = sCharAt3StringValueOf;

                                activity4.getBinding().digit1Text.setText(java.lang.String.valueOf(s.charAt(0)));
                                activity4.getBinding().digit2Text.setText(java.lang.String.valueOf(s.charAt(1)));
                                activity4.getBinding().digit3Text.setText(java.lang.String.valueOf(s.charAt(2)));
                                // digit4 takes the character computed just above; the other three
                                // labels come straight from the text.
                                activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt3Empty.getBinding().digit4Text.setText(activityBindingDigit1TextTextAndroidTextEditableStringValueOfsCharAt3);
                                VerificationOtpActivity activityBindingOtpEdit = activity4;
                                KudoEditText otpEdit = activityBindingOtpEdit.getBinding().otpEdit;
                                // hideSoftInputFromWindow needs the token of the window the input
                                // sits in; the 0 passes no extra flags.
                                if (otpEdit != null) {
                                    // all digits entered: hide the soft keyboard
                                    ((InputMethodManager) activityBindingOtpEdit.getSystemService("input_method"))
                                            .hideSoftInputFromWindow(otpEdit.getWindowToken(), 0);
                                }

                            }
                        }
                    }
                }
            }
        }

        /**
         * Returns null for a null activity, so executeBindings hands null to setTextWatcher and no
         * watcher is installed; otherwise returns this holder.
         */
        public AfterTextChangedImpl setValue(VerificationOtpActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }

    /**
     * Holder that forwards a click on the submit button to submitOtp of the activity last given to
     * setValue.
     */
    public static final class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private VerificationOtpActivity value;

        @Override
        public void onClick(android.view.View arg0) {
            value.submitOtp();
        }

        /**
         * Same contract as the watchers' setValue: null in, null out, so a missing activity clears
         * the click listener.
         */
        public OnClickListenerImpl1 setValue(VerificationOtpActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }

    /**
     * Enables the submit button only when all four digit labels hold text; the Editable passed in
     * is ignored and the labels are read again on each call.
     */
    public static final class AfterTextChangedImpl1 implements TextViewBindingAdapter.AfterTextChanged {
        private VerificationOtpActivity value;

        @Override
        public void afterTextChanged(Editable arg0) {
            // expression TextUtils.isEmpty(digit1Text.getText())==false && TextUtils.isEmpty(digit2Text.getText())==false && TextUtils.isEmpty(digit3Text.getText())==false && TextUtils.isEmpty(digit4Text.getText())==false
            VerificationOtpActivity activity = value;
            // TextUtils.isEmpty treats both null and zero-length text as empty. Each later check
            // runs only if every earlier one passed, so the first empty label ends the chain. With
            // labels "7", "5", "" and "", digit3 fails and digit4 is never read.
            boolean digit2TextGetTextValueGetBindingIsEmptyLeftDigit2TextTextAndroidTextIsEmptyJavaLangCharSequencenull = !TextUtils.isEmpty(activity.getBinding().digit1Text.getText());
            boolean digit2TextGetTextValueGetBindingTextUtilsIsEmptyDigit2TextGetTextDigit3TextGetText = false;
            if (digit2TextGetTextValueGetBindingIsEmptyLeftDigit2TextTextAndroidTextIsEmptyJavaLangCharSequencenull == true) {
                VerificationOtpActivity digit2TextGetTextValueGetBinding = activity;
                // read !TextUtils.isEmpty(digit2Text.getText())
                boolean digit2TextGetTextDigit3TextGetText = false;
                // read TextUtils.isEmpty(digit2Text.getText())
                boolean digit2TextGetTextDigit3TextGetTextValueGetBindingIsEmptyLeftDigit2TextTextAndroidTextIsEmptyJavaLangCharSequencenull = TextUtils.isEmpty(digit2TextGetTextValueGetBinding.getBinding().digit2Text.getText());
                digit2TextGetTextDigit3TextGetText = !digit2TextGetTextDigit3TextGetTextValueGetBindingIsEmptyLeftDigit2TextTextAndroidTextIsEmptyJavaLangCharSequencenull;

                digit2TextGetTextValueGetBindingTextUtilsIsEmptyDigit2TextGetTextDigit3TextGetText = digit2TextGetTextDigit3TextGetText;
            }
            boolean digit2TextGetTextValueGetBindingTextUtilsIsEmptyDigit2TextGetTextDigit3Text1 = false;
            // digit3 is read only when digit1 and digit2 both have text.
            if (digit2TextGetTextValueGetBindingTextUtilsIsEmptyDigit2TextGetTextDigit3TextGetText == true) {
                VerificationOtpActivity digit2TextGetTextValueGetBinding1 = activity;
                // read !TextUtils.isEmpty(digit3Text.getText())
                boolean digit3Text = false;
                // read TextUtils.isEmpty(digit3Text.getText())
                boolean digit3TextGetTextValueGetBindingIsEmptyLeftDigit3TextTextAndroidTextIsEmptyJavaLangCharSequencenull = TextUtils.isEmpty(digit2TextGetTextValueGetBinding1.getBinding().digit3Text.getText());
                digit3Text = !digit3TextGetTextValueGetBindingIsEmptyLeftDigit3TextTextAndroidTextIsEmptyJavaLangCharSequencenull;

                digit2TextGetTextValueGetBindingTextUtilsIsEmptyDigit2TextGetTextDigit3Text1 = digit3Text;
            }
            boolean digit2TextGetTextValueGetBindingIsEmptyLeftDigit4TextTextAndroidTextIsEmptyJavaLangCharSequencenull = false;
            // digit4 is read only when the first three labels all have text.
            if (digit2TextGetTextValueGetBindingTextUtilsIsEmptyDigit2TextGetTextDigit3Text1 == true) {
                VerificationOtpActivity digit2TextGetTextValueGetBinding2 = activity;
                // read !TextUtils.isEmpty(digit4Text.getText())
                boolean digit4Text = false;
                // read TextUtils.isEmpty(digit4Text.getText())
                boolean digit4TextGetTextValueGetBindingIsEmptyLeftDigit4TextTextAndroidTextIsEmptyJavaLangCharSequencenull = TextUtils.isEmpty(digit2TextGetTextValueGetBinding2.getBinding().digit4Text.getText());
                digit4Text = !digit4TextGetTextValueGetBindingIsEmptyLeftDigit4TextTextAndroidTextIsEmptyJavaLangCharSequencenull;

                digit2TextGetTextValueGetBindingIsEmptyLeftDigit4TextTextAndroidTextIsEmptyJavaLangCharSequencenull = digit4Text;
            }

            // The button is set both ways, so clearing any one label, for instance by emptying the
            // code input, disables submit again.
            if (digit2TextGetTextValueGetBindingIsEmptyLeftDigit4TextTextAndroidTextIsEmptyJavaLangCharSequencenull) {
                VerificationOtpActivity activityBindingSubmitButtonSetEnabledTrue = activity;

                activityBindingSubmitButtonSetEnabledTrue.getBinding().submitButton.setEnabled(true);
            } else {
                VerificationOtpActivity activityBindingSubmitButtonSetEnabledFalse = activity;

                activityBindingSubmitButtonSetEnabledFalse.getBinding().submitButton.setEnabled(false);
            }
        }

        /**
         * Null in, null out, matching the other holders.
         */
        public AfterTextChangedImpl1 setValue(VerificationOtpActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }
}
