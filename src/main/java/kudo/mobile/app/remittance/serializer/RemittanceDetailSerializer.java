package kudo.mobile.app.remittance.serializer;

import com.google.gson.JsonElement;
import com.google.gson.k;
import com.google.gson.o;
import com.google.gson.p;

import kudo.mobile.app.common.entity.BankTransferInfo;

/**
 * Serializes a BankTransferInfo into a JSON object with five snake_case keys.
 */
public final class RemittanceDetailSerializer implements p {

  @Override
  public final JsonElement a(final Object source, final o context) {
    // Any source that is not a BankTransferInfo fails here with ClassCastException.
    final BankTransferInfo src = (BankTransferInfo) source;
    final k jsonObject = new k();
    // Each getter's value goes through context.a before it is stored under its key.
    jsonObject.a("account_name", context.a(src.getAccountName()));
    jsonObject.a("account_number", context.a(src.getAccountNumber()));
    jsonObject.a("admin_fee", context.a(src.getAdminFee()));
    jsonObject.a("bank_name", context.a(src.getBankName()));
    jsonObject.a("product_code", context.a(src.getProductCode()));
    return jsonObject;
  }
}
