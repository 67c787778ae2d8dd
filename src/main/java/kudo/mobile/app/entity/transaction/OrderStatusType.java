/*
 * Maps numeric transaction status codes to display labels, drawables and color resources taken
 * from CommonResources. The helpers are static and hold no state. Most start from a default value
 * and override it for the statuses they list, so codes they omit, such as EXPIRED or PENDING, get
 * that default. CANCELED, REFUNDED, FAILED and REFUND form the failure group that
 * isTransactionFailed tests. Every resource helper that takes a status, except
 * getEcommerceBackgroundStatusColor, gives all four of them one shared result.
 */
package kudo.mobile.app.entity.transaction;

import kudo.mobile.app.common.CommonResources;

public class OrderStatusType {

    /**
     * Several names share values with the status codes above. VENDOR_TYPE_ECOMMERCE,
     * ORDER_REJECTED and STATUS_SUCCESS equal PAYMENT_COMPLETED (3), ORDER_CREATED equals
     * READY_TO_PAY (1), ORDER_ACCEPTED equals CANCELED (2), ORDER_SENT equals REFUNDED (4) and
     * ORDER_RECEIVED equals EXPIRED (5). Passing one of these to the helpers here yields the
     * result for the matching status, and two equal names cannot both be case labels in one
     * switch.
     */
    public static final int
            ALL = 0,
            READY_TO_PAY = 1,
            CANCELED = 2,
            PAYMENT_COMPLETED = 3,
            REFUNDED = 4,
            EXPIRED = 5,
            PROCESS = 6,
            PENDING = 7,
            SENT = 8,
            FAILED = 9,
            FAILED_CONNECTION = 10,
            REFUND = 11,
            VENDOR_TYPE_ECOMMERCE = 3,
    ORDER_CREATED = 1,
            ORDER_RECEIVED = 5,
            ORDER_ACCEPTED = 2,
            ORDER_SENT = 4,
            ORDER_REJECTED = 3,
            STATUS_SUCCESS = 3;


    /**
     * These labels are returned by getTrxStatus and getOrderStatus; STATUS_FAIL serves both FAILED
     * and REFUND.
     */
    public static final String STATUS_ALL = "Lihat Semua";
    public static final String STATUS_READY_TO_PAY = "Siap Bayar";
    public static final String STATUS_CANCEL = "Batal";
    public static final String STATUS_PAYMENT_COMPLETE = "Sukses";
    public static final String STATUS_REFUNDED = "Refund";
    public static final String STATUS_PROCESS = "Proses";
    public static final String STATUS_FAIL = "Gagal";


    public static int getTrxStatusDrawable(int trxStatus) {

        // Starts at the process drawable, which READY_TO_PAY and every unlisted code keep. For
        // example, FAILED (9) selects trxFailed while EXPIRED (5) stays on trxProcess.
        int drawable = CommonResources.Background.trxProcess;
        switch (trxStatus) {
            case PROCESS:
                drawable = CommonResources.Background.trxProcess;
                break;
            case CANCELED:
            case FAILED :
                drawable = CommonResources.Background.trxFailed;
                break;
            case PAYMENT_COMPLETED:
                drawable = CommonResources.Background.trxSuccess;
                break;
            case REFUNDED :
            case REFUND :
                drawable = CommonResources.Background.trxFailed;
                break;
            case READY_TO_PAY:
                break;
        }
        return drawable;

    }

    public static int getTrxStatusColorForHeader(int trxStatus) {

        int color;
        // READY_TO_PAY, PROCESS and unknown codes all land on statusDefault.
        if (trxStatus == CANCELED || trxStatus == REFUNDED || trxStatus == FAILED || trxStatus == REFUND) {
            color = CommonResources.Color.statusAccent;
        } else if (trxStatus == PAYMENT_COMPLETED) {
            color = CommonResources.Color.statusSuccess;
        } else {
            color = CommonResources.Color.statusDefault;
        }
        return color;

    }

    public static int getTrxStatusColor(int trxStatus) {

        // Anything outside the failure group ends on statusSuccess, including unlisted codes such
        // as EXPIRED or PENDING. The checks after the switch run last, so for PAYMENT_COMPLETED
        // and the failure group they override whatever the switch chose.
        int color = CommonResources.Color.statusSuccess;
        switch (trxStatus) {
            case PROCESS:
                color = CommonResources.Color.statusSuccess;
                break;
            case FAILED:
            case REFUND:
            case CANCELED:
            case REFUNDED:
                color = CommonResources.Color.statusAccent;
                break;
            case READY_TO_PAY:
                color = CommonResources.Color.statusSuccess;
                break;
            case PAYMENT_COMPLETED:
                color = CommonResources.Color.statusSuccess;
        }

        if (trxStatus == PAYMENT_COMPLETED) {
            color = CommonResources.Color.statusSuccess;
        } else if (trxStatus == CANCELED || trxStatus == REFUNDED || trxStatus == FAILED || trxStatus == REFUND){
            color = CommonResources.Color.statusAccent;
        }
        return color;

    }

    public static int getTrxBackgroundStatusColor(int trxStatus) {

        // The non-failure branch returns statusAccent, so PAYMENT_COMPLETED and unknown codes
        // share one background.
        if (trxStatus == CANCELED || trxStatus == REFUNDED || trxStatus == FAILED || trxStatus == REFUND) {
            return CommonResources.Color.statusFailedBackground;
        } else {
            return CommonResources.Color.statusAccent;
        }

    }

    /**
     * Returns statusAccent for every order, whatever its status.
     */
    public static int getEcommerceOrderStatusColor() {
        return CommonResources.Color.statusAccent;
    }

    public static int getEcommerceBackgroundStatusColor(int trxStatus) {

        // FAILED and REFUND are not listed here, so they keep the ecommerceProcess default, as do
        // EXPIRED and PENDING.
        int color = CommonResources.Background.ecommerceProcess;
        switch (trxStatus) {
            case PROCESS:
                color = CommonResources.Background.ecommerceProcess;
                break;
            case CANCELED:
                color = CommonResources.Background.ecommerceCanceled;
                break;
            case READY_TO_PAY:
                color = CommonResources.Background.ecommerceReadyToPay;
                break;
            case PAYMENT_COMPLETED:
                color = CommonResources.Background.ecommercePaymentCompleted;
                break;
            case REFUNDED:
                color = CommonResources.Background.ecommerceRefunded;
                break;
        }
        return color;

    }

    public static String getOrderStatus(int trxStatus) {
        // Delegates directly, so order and transaction labels always match.
        return getTrxStatus(trxStatus);
    }

    public static int getOrderStatusColor(int trxStatus) {

        // Every listed status, including PROCESS and PAYMENT_COMPLETED, gets statusAccent;
        // READY_TO_PAY and unlisted codes stay on statusDefault.
        int color = CommonResources.Color.statusDefault;
        switch (trxStatus) {
            case PROCESS:
                color = CommonResources.Color.statusAccent;
                break;
            case FAILED:
            case REFUND:
            case CANCELED:
            case REFUNDED:
                color = CommonResources.Color.statusAccent;
                break;
            case PAYMENT_COMPLETED:
                color = CommonResources.Color.statusAccent;
        }
        return color;

    }

    public static int getOrderBackgroundStatusColor(int trxStatus) {

        // READY_TO_PAY and unlisted codes return CommonResources.Color.statusAccent, while each
        // listed status returns an entry from CommonResources.Background.
        int color = CommonResources.Color.statusAccent;
        switch (trxStatus) {
            case PROCESS:
                color = CommonResources.Background.orderProcess;
                break;
            case CANCELED:
            case FAILED:
                color = CommonResources.Background.orderFailed;
                break;
            case PAYMENT_COMPLETED:
                color = CommonResources.Background.orderSuccess;
                break;
            case REFUND:
                color = CommonResources.Background.orderFailed;
                break;
            case REFUNDED:
                color = CommonResources.Background.orderFailed;
                break;
        }
        return color;

    }

    public static String getTrxStatus(int trxStatus) {

        // Unknown statuses fall back to the ready-to-pay label
        String status = STATUS_READY_TO_PAY;
        // REFUND shares the fail label rather than the refunded one. EXPIRED, PENDING, SENT and
        // FAILED_CONNECTION have no case, so they read as ready to pay.
        switch (trxStatus) {
            case ALL:
                status = STATUS_ALL;
                break;
            case READY_TO_PAY:
                status = STATUS_READY_TO_PAY;
                break;
            case CANCELED:
                status = STATUS_CANCEL;
                break;
            case PAYMENT_COMPLETED:
                status = STATUS_PAYMENT_COMPLETE;
                break;
            case REFUNDED:
                status = STATUS_REFUNDED;
                break;
            case PROCESS:
                status = STATUS_PROCESS;
                break;
            case FAILED:
                status = STATUS_FAIL;
                break;
            case REFUND:
                status = STATUS_FAIL;
                break;
            default:
                break;
        }
        return status;

    }

    /**
     * Tests the same four codes that the color helpers treat as failures; keep them in step when
     * adding a failure status.
     */
    public static boolean isTransactionFailed(int status) {
        return (status == CANCELED || status == REFUNDED || status == FAILED || status == REFUND);
    }


}
