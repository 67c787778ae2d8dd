package kudo.mobile.app.finance.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Message of the form request's error 2005: the requirements the agent does not meet yet, between
 * a header and a footer text.
 */
public class ApplicationRequirementError {

  @SerializedName("header") String mHeader;
  @SerializedName("footer") String mFooter;
  @SerializedName("error_list") List<String> mErrorList;

  public String getHeader() {
    return mHeader;
  }

  public String getFooter() {
    return mFooter;
  }

  public List<String> getErrorList() {
    return mErrorList;
  }
}
