package kudo.mobile.app.billpay.data;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.k;
import com.google.gson.o;
import com.google.gson.p;

import kudo.mobile.app.billpay.entity.inquiry.InquiryResult;

/**
 * Builds the returned JsonElement from the InquiryResult getters, each under a fixed snake_case
 * key. Renaming a key renames the field in the output.
 */
public final class InquiryResultSerializer implements p {
    @Override
    public final JsonElement a(Object source, o context) {
        InquiryResult src = (InquiryResult) source;
        k result = new k();
        result.a("additional_customer_data", context.a(src.getAdditionalCustomerData()));
        result.a("admin_fee", context.a(src.getAdminFee()));
        result.a("customer_number", context.a(src.getCustomerNumber()));
        // expiry_time is left out when it is null or empty. Every other key is always added.
        if(!TextUtils.isEmpty(src.getExpiryTime())){
            result.a("expiry_time", context.a(src.getExpiryTime()));
        }
        result.a("partner_price", context.a(src.getPartnerPrice()));
        result.a("product_code", context.a(src.getProductCode()));
        result.a("total_price", context.a(src.getTotalPrice()));
        result.a("transaction_amount", context.a(src.getTransactionAmount()));
        result.a("transaction_reference_number", context.a(src.getTransactionReferenceNumber()));
        return result;
    }
}
