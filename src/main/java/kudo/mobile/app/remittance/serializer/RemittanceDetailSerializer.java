/*
 * Turns a bank transfer record into a JSON object with five snake_case fields. Each value goes
 * back through the Gson context, so it is written by whatever adapters that Gson instance has
 * registered for its type.
 */
package kudo.mobile.app.remittance.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import kudo.mobile.app.common.entity.BankTransferInfo;

public final class RemittanceDetailSerializer implements JsonSerializer<Object> {

  @Override
  public final JsonElement serialize(final Object source, final Type typeOfSource,
      final JsonSerializationContext context) {
    // The method is declared for Object, but this cast means any source that is not a
    // BankTransferInfo throws ClassCastException.
    final BankTransferInfo src = (BankTransferInfo) source;
    final JsonObject jsonObject = new JsonObject();
    jsonObject.add("account_name", context.serialize(src.getAccountName()));
    jsonObject.add("account_number", context.serialize(src.getAccountNumber()));
    jsonObject.add("admin_fee", context.serialize(src.getAdminFee()));
    jsonObject.add("bank_name", context.serialize(src.getBankName()));
    jsonObject.add("product_code", context.serialize(src.getProductCode()));
    return jsonObject;
  }
}
