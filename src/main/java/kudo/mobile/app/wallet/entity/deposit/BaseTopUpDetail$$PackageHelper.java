/*
 * Static accessors that read and write the package-private mUiType and mNotifLimitSaldo fields of
 * a given BaseTopUpDetail, each one direct field access with no checks.
 */
package kudo.mobile.app.wallet.entity.deposit;

public class BaseTopUpDetail$$PackageHelper {
    //instance accessors
    public static int accessBaseTopUpDetail$FG$mUiType(BaseTopUpDetail baseTopUpDetail){
            return baseTopUpDetail.mUiType;
        }

    
    public static java.lang.String accessBaseTopUpDetail$FG$mNotifLimitSaldo(BaseTopUpDetail baseTopUpDetail){
            return baseTopUpDetail.mNotifLimitSaldo;
        }

    
    
    
    
    /**
     * Setters assign the argument directly, so a null string is stored as is.
     */
    public static void accessBaseTopUpDetail$FS$mUiType(BaseTopUpDetail baseTopUpDetail, int arg){
            baseTopUpDetail.mUiType = arg;
        }

    
    public static void accessBaseTopUpDetail$FS$mNotifLimitSaldo(BaseTopUpDetail baseTopUpDetail, java.lang.String arg){
            baseTopUpDetail.mNotifLimitSaldo = arg;
        }

    
    }
