/*
 * Binds the form layout: the constructor collects a phone input, four OTP inputs and five text
 * views into an eleven-slot array, hands ten of them to the OvoOtpInputBinding constructor and
 * keeps the root LinearLayout. Rebinding state is a single dirty word that executeBindings clears
 * without updating any view.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public final class OvoFormBinding extends OvoOtpInputBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 1 to 10 come from view ids; slot 0 is the root LinearLayout, found through its tag.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_form_phone_input, 1);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_form_title, 2);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_form_otp_first, 3);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_form_otp_second, 4);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_form_otp_third, 5);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_form_otp_fourth, 6);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_form_resend_text, 7);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_form_timer_text, 8);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_form_description, 9);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_form_message, 10);
    }

    // views
    private final android.widget.LinearLayout rootLayout;

    /**
     * -1 marks the binding as pending until the constructor's invalidateAll sets 0x1; any nonzero
     * value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    public OvoFormBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the message view at slot 10 is the highest id slot, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    //CHECKSTYLE:OFF
    private OvoFormBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameters follow a different order from the slot numbers: the four OTP inputs
        // (slots 3 to 6) come first, then the phone input (1), resend text (7), timer text (8),
        // title (2), message (10) and description (9). Reordering either list would hand the wrong
        // view to each parameter.
        super(bindingComponent, root, (kudo.mobile.app.ui.KudoEditText) bindings[3]
            , (kudo.mobile.app.ui.KudoEditText) bindings[4]
            , (kudo.mobile.app.ui.KudoEditText) bindings[5]
            , (kudo.mobile.app.ui.KudoEditText) bindings[6]
            , (kudo.mobile.app.ui.KudoEditText) bindings[1]
            , (kudo.mobile.app.ui.KudoTextView) bindings[7]
            , (kudo.mobile.app.ui.KudoTextView) bindings[8]
            , (kudo.mobile.app.ui.KudoTextView) bindings[2]
            , (kudo.mobile.app.ui.KudoTextView) bindings[10]
            , (kudo.mobile.app.ui.KudoTextView) bindings[9]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to find the root, then setRootTag links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    //CHECKSTYLE:ON

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
