/*
 * Describes a session holder with getters and setters for the token, email, phone number and user
 * name. It also exposes a read-only verified flag and a clearSession reset.
 */
package kudo.mobile.app.common.preference;

public interface SessionStore {
  String getToken();

  void setToken(String token);

  boolean isVerified();

  String getEmail();

  void setEmail(String email);

  String getPhoneNumber();

  void setPhoneNumber(String phoneNumber);

  void clearSession();

  String getUserName();

  void setUserName(String userName);
}
