/*
 * Static accessors that read and write the package-private fields of ProductsUtilityTypeDetailOld
 * on an instance passed as the first argument. Methods with FG in the name return one field, and
 * methods with FS in the name assign one field. The class holds no state of its own. It works only
 * because it sits in the same package as the entity, so it can reach fields that have no public
 * getter or setter there, such as mIcon1 or mId.
 */
package kudo.mobile.app.product.utility.entity;

/**
 * Each method touches exactly one field of the instance it is given, so calls need no particular
 * order. Passing a null instance fails on the field access.
 */
public class ProductsUtilityTypeDetailOld$$PackageHelper {
    
    /**
     * Returns the field as stored, which is null when neither JSON, the database, a parcel nor a
     * setter has filled it.
     */
    public static String accessProductsUtilityTypeDetailOld$FG$mAgreementText(ProductsUtilityTypeDetailOld param) {
        return param.mAgreementText;
    }
    
    public static String accessProductsUtilityTypeDetailOld$FG$mVendorIcon(ProductsUtilityTypeDetailOld param) {
        return param.mVendorIcon;
    }
    
    /**
     * A boolean field that was never assigned reads false.
     */
    public static boolean accessProductsUtilityTypeDetailOld$FG$mShowPrice(ProductsUtilityTypeDetailOld param) {
        return param.mShowPrice;
    }
    
    public static String accessProductsUtilityTypeDetailOld$FG$mOkButtonTitle(ProductsUtilityTypeDetailOld param) {
        return param.mOkButtonTitle;
    }
    
    /**
     * Hands back the entity's own array, so writing into the returned array changes the entity
     * too.
     */
    public static String[] accessProductsUtilityTypeDetailOld$FG$mDetailImage(ProductsUtilityTypeDetailOld param) {
        return param.mDetailImage;
    }
    
    /**
     * mId is the ORMLite generatedId column, so it stays 0 until the row is inserted or the value
     * comes from JSON or a parcel.
     */
    public static int accessProductsUtilityTypeDetailOld$FG$mId(ProductsUtilityTypeDetailOld param) {
        return param.mId;
    }
    
    public static String accessProductsUtilityTypeDetailOld$FG$mPlaceholder2(ProductsUtilityTypeDetailOld param) {
        return param.mPlaceholder2;
    }
    
    public static String accessProductsUtilityTypeDetailOld$FG$mIcon1(ProductsUtilityTypeDetailOld param) {
        return param.mIcon1;
    }
    
    public static int accessProductsUtilityTypeDetailOld$FG$mParentId(ProductsUtilityTypeDetailOld param) {
        return param.mParentId;
    }
    
    public static String accessProductsUtilityTypeDetailOld$FG$mAgreementConfirmationText(ProductsUtilityTypeDetailOld param) {
        return param.mAgreementConfirmationText;
    }
    
    public static String accessProductsUtilityTypeDetailOld$FG$mTitle2(ProductsUtilityTypeDetailOld param) {
        return param.mTitle2;
    }
    
    public static String accessProductsUtilityTypeDetailOld$FG$mPlaceholder1(ProductsUtilityTypeDetailOld param) {
        return param.mPlaceholder1;
    }
    
    public static String accessProductsUtilityTypeDetailOld$FG$mIcon2(ProductsUtilityTypeDetailOld param) {
        return param.mIcon2;
    }
    
    public static String accessProductsUtilityTypeDetailOld$FG$mTitle1(ProductsUtilityTypeDetailOld param) {
        return param.mTitle1;
    }
    
    /**
     * The setters do no checks: null and empty strings are stored as given.
     */
    public static void accessProductsUtilityTypeDetailOld$FS$mAgreementText(ProductsUtilityTypeDetailOld param, String arg) {
        param.mAgreementText = arg;
    }
    
    public static void accessProductsUtilityTypeDetailOld$FS$mVendorIcon(ProductsUtilityTypeDetailOld param, String arg) {
        param.mVendorIcon = arg;
    }
    
    public static void accessProductsUtilityTypeDetailOld$FS$mShowPrice(ProductsUtilityTypeDetailOld param, boolean arg) {
        param.mShowPrice = arg;
    }
    
    public static void accessProductsUtilityTypeDetailOld$FS$mOkButtonTitle(ProductsUtilityTypeDetailOld param, String arg) {
        param.mOkButtonTitle = arg;
    }
    
    /**
     * Stores the caller's array reference, so later changes the caller makes to that array show up
     * in the entity.
     */
    public static void accessProductsUtilityTypeDetailOld$FS$mDetailImage(ProductsUtilityTypeDetailOld param, String[] arg) {
        param.mDetailImage = arg;
    }
    
    /**
     * Overwriting mId changes which database row ORMLite treats this object as, because the entity
     * declares mId as its generated id column.
     */
    public static void accessProductsUtilityTypeDetailOld$FS$mId(ProductsUtilityTypeDetailOld param, int arg) {
        param.mId = arg;
    }
    
    public static void accessProductsUtilityTypeDetailOld$FS$mPlaceholder2(ProductsUtilityTypeDetailOld param, String arg) {
        param.mPlaceholder2 = arg;
    }
    
    public static void accessProductsUtilityTypeDetailOld$FS$mIcon1(ProductsUtilityTypeDetailOld param, String arg) {
        param.mIcon1 = arg;
    }
    
    public static void accessProductsUtilityTypeDetailOld$FS$mParentId(ProductsUtilityTypeDetailOld param, int arg) {
        param.mParentId = arg;
    }
    
    public static void accessProductsUtilityTypeDetailOld$FS$mAgreementConfirmationText(ProductsUtilityTypeDetailOld param, String arg) {
        param.mAgreementConfirmationText = arg;
    }
    
    public static void accessProductsUtilityTypeDetailOld$FS$mTitle2(ProductsUtilityTypeDetailOld param, String arg) {
        param.mTitle2 = arg;
    }
    
    public static void accessProductsUtilityTypeDetailOld$FS$mPlaceholder1(ProductsUtilityTypeDetailOld param, String arg) {
        param.mPlaceholder1 = arg;
    }
    
    public static void accessProductsUtilityTypeDetailOld$FS$mIcon2(ProductsUtilityTypeDetailOld param, String arg) {
        param.mIcon2 = arg;
    }
    
    public static void accessProductsUtilityTypeDetailOld$FS$mTitle1(ProductsUtilityTypeDetailOld param, String arg) {
        param.mTitle1 = arg;
    }
}
