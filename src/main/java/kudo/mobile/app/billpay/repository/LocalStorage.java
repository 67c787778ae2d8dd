/*
 * Keeps bill payment values in BillpayPreferences under string keys built here, one key per
 * notification counter, one for the header signature and one per history slot.
 */
package kudo.mobile.app.billpay.repository;

import kudo.mobile.app.billpay.data.BillpayPreferences;

public final class LocalStorage {

  private BillpayPreferences prefs;

  public LocalStorage(BillpayPreferences preferences) {
    prefs = preferences;
  }

  public final void incrementNotificationInputCount(String form, String input) {
    // The key joins a fixed prefix with form and input; for example, form "pln" and input "idpel"
    // give "countNotificationInputFormplnidpel", and the getter below must build the same key.
    String key = "countNotificationInputForm" + form + input;
    // Reads the count, adds one and writes it back, so a stored 2 becomes 3; the read and the
    // write are separate calls.
    int count = prefs.getInt(key);
    prefs.put(key, ++count);
  }

  public final int getNotificationInputCount(String form, String input) {
    String key = "countNotificationInputForm" + form + input;
    return prefs.getInt(key);
  }

  public final String getHeaderSignature() {
    return prefs.getString("headerSignature");
  }

  public final void setHeaderSignature(String value) {
    prefs.put("headerSignature", value);
  }

  public final void setHistorySearch(int count, String value) {
    // Each slot has its own key, so count 0 maps to "historySearchList0".
    prefs.put("historySearchList" + String.valueOf(count), value);
  }

  public final String getHistorySearch(int count) {
    return prefs.getString("historySearchList" + String.valueOf(count));
  }
}
