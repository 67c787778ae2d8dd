/*
 * Holds a title and message that Gson reads from the "title" and "message" keys. The field and its
 * accessors are named Tittle, so callers must use that name.
 */
package kudo.mobile.app.entity.verification;

import com.google.gson.annotations.SerializedName;

public class VerificationKtp {

  @SerializedName("message") String mMessage;
  @SerializedName("title") String mTittle;

  public String getTittle() {
    return mTittle;
  }

  public void setTittle(String tittle) {
    mTittle = tittle;
  }

  public String getMessage() {
    return mMessage;
  }

  public void setMessage(String message) {
    mMessage = message;
  }
}
