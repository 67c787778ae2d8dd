/*
 * Static accessors that read and assign each package-private field of ProductsUtilityTypeDetail
 * from code outside that class. They reach the fields directly because they share its package. The
 * $FG$ methods return a field's current value, and the $FS$ methods overwrite it. No method keeps
 * state of its own, validates input or depends on call order. Each acts only on the instance
 * passed in, so a null instance raises NullPointerException on the field access.
 */
package kudo.mobile.app.product.utility.entity;

/**
 * Holds only static methods and no fields, so calls from any thread touch nothing but the given
 * instance, with no locking. Renaming a field in ProductsUtilityTypeDetail means renaming the
 * matching pair of methods and their callers here.
 */
public class ProductsUtilityTypeDetail$$PackageHelper {

    /**
     * Reads return the raw field value: String fields come back as stored, null included.
     */
    public static String accessProductsUtilityTypeDetail$FG$mPlaceholder2(ProductsUtilityTypeDetail instance) {
        return instance.mPlaceholder2;
    }

    public static String accessProductsUtilityTypeDetail$FG$mIcon1(ProductsUtilityTypeDetail instance) {
        return instance.mIcon1;
    }

    /**
     * Returns the array reference held by the instance, not a copy, so writing into the returned
     * array changes the instance's images too.
     */
    public static String[] accessProductsUtilityTypeDetail$FG$mDetailImage(ProductsUtilityTypeDetail instance) {
        return instance.mDetailImage;
    }

    public static String accessProductsUtilityTypeDetail$FG$mValidatePrefixPhone(ProductsUtilityTypeDetail instance) {
        return instance.mValidatePrefixPhone;
    }

    public static String accessProductsUtilityTypeDetail$FG$mTitle1(ProductsUtilityTypeDetail instance) {
        return instance.mTitle1;
    }

    public static String accessProductsUtilityTypeDetail$FG$mPickerTitleSelected(ProductsUtilityTypeDetail instance) {
        return instance.mPickerTitleSelected;
    }

    /**
     * Returns the int as stored; an unset instance yields 0.
     */
    public static int accessProductsUtilityTypeDetail$FG$mId(ProductsUtilityTypeDetail instance) {
        return instance.mId;
    }

    public static String accessProductsUtilityTypeDetail$FG$mTitle2(ProductsUtilityTypeDetail instance) {
        return instance.mTitle2;
    }

    public static String accessProductsUtilityTypeDetail$FG$mVendorIcon(ProductsUtilityTypeDetail instance) {
        return instance.mVendorIcon;
    }

    /**
     * A primitive boolean, so it is never null and reads false until set.
     */
    public static boolean accessProductsUtilityTypeDetail$FG$mShowPrice(ProductsUtilityTypeDetail instance) {
        return instance.mShowPrice;
    }

    public static String accessProductsUtilityTypeDetail$FG$mTitle3(ProductsUtilityTypeDetail instance) {
        return instance.mTitle3;
    }

    public static String accessProductsUtilityTypeDetail$FG$mPickerTitle(ProductsUtilityTypeDetail instance) {
        return instance.mPickerTitle;
    }

    public static String accessProductsUtilityTypeDetail$FG$mPlaceholderOption1(ProductsUtilityTypeDetail instance) {
        return instance.mPlaceholderOption1;
    }

    public static String accessProductsUtilityTypeDetail$FG$mOkButtonTitle(ProductsUtilityTypeDetail instance) {
        return instance.mOkButtonTitle;
    }

    public static String accessProductsUtilityTypeDetail$FG$mIcon2(ProductsUtilityTypeDetail instance) {
        return instance.mIcon2;
    }

    public static String accessProductsUtilityTypeDetail$FG$mPlaceholder1(ProductsUtilityTypeDetail instance) {
        return instance.mPlaceholder1;
    }

    public static String accessProductsUtilityTypeDetail$FG$mAgreementText(ProductsUtilityTypeDetail instance) {
        return instance.mAgreementText;
    }

    public static String accessProductsUtilityTypeDetail$FG$mAgreementConfirmationText(
            ProductsUtilityTypeDetail instance) {
        return instance.mAgreementConfirmationText;
    }

    public static String accessProductsUtilityTypeDetail$FG$mTitleOption1(ProductsUtilityTypeDetail instance) {
        return instance.mTitleOption1;
    }

    /**
     * Parent id is read as stored, with no check that it names an existing row.
     */
    public static int accessProductsUtilityTypeDetail$FG$mParentId(ProductsUtilityTypeDetail instance) {
        return instance.mParentId;
    }

    /**
     * Writes assign the value as given: no null check, trimming or validation, so null or empty
     * strings are stored as is.
     */
    public static void accessProductsUtilityTypeDetail$FS$mPlaceholder2(
            ProductsUtilityTypeDetail instance, String value) {
        instance.mPlaceholder2 = value;
    }

    public static void accessProductsUtilityTypeDetail$FS$mIcon1(
            ProductsUtilityTypeDetail instance, String value) {
        instance.mIcon1 = value;
    }

    /**
     * Stores the caller's array reference itself; later changes the caller makes to that array
     * show through this instance, and null is accepted.
     */
    public static void accessProductsUtilityTypeDetail$FS$mDetailImage(
            ProductsUtilityTypeDetail instance, String[] value) {
        instance.mDetailImage = value;
    }

    public static void accessProductsUtilityTypeDetail$FS$mValidatePrefixPhone(
            ProductsUtilityTypeDetail instance, String value) {
        instance.mValidatePrefixPhone = value;
    }

    public static void accessProductsUtilityTypeDetail$FS$mTitle1(
            ProductsUtilityTypeDetail instance, String value) {
        instance.mTitle1 = value;
    }

    public static void accessProductsUtilityTypeDetail$FS$mPickerTitleSelected(
            ProductsUtilityTypeDetail instance, String value) {
        instance.mPickerTitleSelected = value;
    }

    /**
     * Any int is accepted, zero and negatives included, with no range check.
     */
    public static void accessProductsUtilityTypeDetail$FS$mId(ProductsUtilityTypeDetail instance, int value) {
        instance.mId = value;
    }

    public static void accessProductsUtilityTypeDetail$FS$mTitle2(
            ProductsUtilityTypeDetail instance, String value) {
        instance.mTitle2 = value;
    }

    public static void accessProductsUtilityTypeDetail$FS$mVendorIcon(
            ProductsUtilityTypeDetail instance, String value) {
        instance.mVendorIcon = value;
    }

    /**
     * Overwrites the flag directly; nothing else on the instance is updated with it.
     */
    public static void accessProductsUtilityTypeDetail$FS$mShowPrice(
            ProductsUtilityTypeDetail instance, boolean value) {
        instance.mShowPrice = value;
    }

    public static void accessProductsUtilityTypeDetail$FS$mTitle3(
            ProductsUtilityTypeDetail instance, String value) {
        instance.mTitle3 = value;
    }

    public static void accessProductsUtilityTypeDetail$FS$mPickerTitle(
            ProductsUtilityTypeDetail instance, String value) {
        instance.mPickerTitle = value;
    }

    public static void accessProductsUtilityTypeDetail$FS$mPlaceholderOption1(
            ProductsUtilityTypeDetail instance, String value) {
        instance.mPlaceholderOption1 = value;
    }

    public static void accessProductsUtilityTypeDetail$FS$mOkButtonTitle(
            ProductsUtilityTypeDetail instance, String value) {
        instance.mOkButtonTitle = value;
    }

    public static void accessProductsUtilityTypeDetail$FS$mIcon2(
            ProductsUtilityTypeDetail instance, String value) {
        instance.mIcon2 = value;
    }

    public static void accessProductsUtilityTypeDetail$FS$mPlaceholder1(
            ProductsUtilityTypeDetail instance, String value) {
        instance.mPlaceholder1 = value;
    }

    public static void accessProductsUtilityTypeDetail$FS$mAgreementText(
            ProductsUtilityTypeDetail instance, String value) {
        instance.mAgreementText = value;
    }

    public static void accessProductsUtilityTypeDetail$FS$mAgreementConfirmationText(
            ProductsUtilityTypeDetail instance, String value) {
        instance.mAgreementConfirmationText = value;
    }

    public static void accessProductsUtilityTypeDetail$FS$mTitleOption1(
            ProductsUtilityTypeDetail instance, String value) {
        instance.mTitleOption1 = value;
    }

    /**
     * Like mId, any int is stored unchecked.
     */
    public static void accessProductsUtilityTypeDetail$FS$mParentId(
            ProductsUtilityTypeDetail instance, int value) {
        instance.mParentId = value;
    }

}
