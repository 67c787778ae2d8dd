/*
 * Declares the view handles and bindable variables for the bill-payment inquiry screen, leaving
 * the binding logic to a subclass. The constructor passes the binding component and root to
 * ViewDataBinding and stores twenty-one views supplied by that subclass. The four abstract setters
 * are the entry points for supplying the grand-child item, the customer input, the inquiry result
 * and the presenter.
 */
package kudo.mobile.app.billpay.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.billpay.entity.CustomerInputData;
import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.app.billpay.entity.inquiry.InquiryResult;
import kudo.mobile.app.billpay.form.inquiry.BillpayInquiryView;
import kudo.mobile.app.billpay.form.inquiry.BillpayInquiryViewModel;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

/**
 * A subclass must pass every view in constructor order. The fields are final and marked non-null,
 * so each view handle is fixed for the life of the binding.
 */
public abstract class BillpayInquiryBinding extends ViewDataBinding {

    /**
     * Each public field gives callers direct access to one view of the layout without a
     * findViewById lookup.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final KudoButton actionButton;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final LinearLayout firstSection;
    @NonNull
    public final LinearLayout secondSection;
    @NonNull
    public final LinearLayout thirdSection;
    @NonNull
    public final LinearLayout fourthSection;
    @NonNull
    public final LinearLayout fifthSection;
    @NonNull
    public final RelativeLayout detailLayout;
    @NonNull
    public final KudoTextView firstLabel;
    @NonNull
    public final KudoTextView secondLabel;
    @NonNull
    public final KudoTextView thirdLabel;
    @NonNull
    public final KudoTextView fourthLabel;
    @NonNull
    public final KudoTextView fifthLabel;
    @NonNull
    public final KudoTextView sixthLabel;
    @NonNull
    public final KudoTextView seventhLabel;
    @NonNull
    public final KudoTextView eighthLabel;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final KudoTextView ninthLabel;
    @NonNull
    public final KudoTextView tenthLabel;

    @Bindable
    protected BillpayInquiryViewModel mInquiryViewModel;

    @Bindable
    protected ItemUtilityGrandChild mItemUtilityGrandChild;

    @Bindable
    protected CustomerInputData mCustomerInputData;

    @Bindable
    protected InquiryResult mInquiryResult;

    @Bindable
    protected BillpayInquiryView mInquiryPresenter;

    /**
     * The arguments are assigned to the fields of the same name one for one. Swapping two views of
     * the same type here would bind data to the wrong view without any error.
     */
    protected BillpayInquiryBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final LinearLayout contentLayout,
            final KudoButton actionButton,
            final ImageView firstIcon,
            final ImageView secondIcon,
            final LinearLayout firstSection,
            final LinearLayout secondSection,
            final LinearLayout thirdSection,
            final LinearLayout fourthSection,
            final LinearLayout fifthSection,
            final RelativeLayout detailLayout,
            final KudoTextView firstLabel,
            final KudoTextView secondLabel,
            final KudoTextView thirdLabel,
            final KudoTextView fourthLabel,
            final KudoTextView fifthLabel,
            final KudoTextView sixthLabel,
            final KudoTextView seventhLabel,
            final KudoTextView eighthLabel,
            final ImageView thirdIcon,
            final KudoTextView ninthLabel,
            final KudoTextView tenthLabel) {
        // 3 is the number of local observable field slots reserved for the subclass's change
        // tracking.
        super(bindingComponent, root, 3);
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.fifthSection = fifthSection;
        this.detailLayout = detailLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.thirdIcon = thirdIcon;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
    }

    /**
     * Each setter accepts null. What a null does to the views is decided by the implementing
     * subclass.
     */
    public abstract void setItemUtilityGrandChild(
            @Nullable ItemUtilityGrandChild itemUtilityGrandChild);

    public abstract void setCustomerInputData(@Nullable CustomerInputData customerInputData);

    public abstract void setInquiryResult(@Nullable InquiryResult inquiryResult);

    public abstract void setInquiryPresenter(@Nullable BillpayInquiryView presenter);
}
