/*
 * Exposes a base URL, an API key and a secret as strings.
 */
package kudo.mobile.app.billpay.info;

public interface BillpayInfo {
    String getBaseUrl();

    String getApiKey();

    String getSecret();
}
