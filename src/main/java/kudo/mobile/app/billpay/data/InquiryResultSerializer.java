/*
 * Gson serializer that writes an InquiryResult as a JSON object with snake_case keys. Each value
 * is passed to the serialization context, so Gson's own adapters decide how that value is encoded.
 */
package kudo.mobile.app.billpay.data;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import kudo.mobile.app.billpay.entity.inquiry.InquiryResult;

public final class InquiryResultSerializer implements JsonSerializer<InquiryResult> {
    @Override
    public final JsonElement serialize(InquiryResult src, Type typeOfSrc,
            JsonSerializationContext context) {
        JsonObject result = new JsonObject();
        result.add("additional_customer_data", context.serialize(src.getAdditionalCustomerData()));
        result.add("admin_fee", context.serialize(src.getAdminFee()));
        result.add("customer_number", context.serialize(src.getCustomerNumber()));
        // expiry_time is left out entirely when it is null or empty, so readers must treat that
        // key as optional; the other eight keys are added on every call.
        if(!TextUtils.isEmpty(src.getExpiryTime())){
            result.add("expiry_time", context.serialize(src.getExpiryTime()));
        }
        result.add("partner_price", context.serialize(src.getPartnerPrice()));
        result.add("product_code", context.serialize(src.getProductCode()));
        result.add("total_price", context.serialize(src.getTotalPrice()));
        result.add("transaction_amount", context.serialize(src.getTransactionAmount()));
        result.add("transaction_reference_number", context.serialize(src.getTransactionReferenceNumber()));
        return result;
    }
}
