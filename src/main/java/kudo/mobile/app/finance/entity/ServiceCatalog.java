package kudo.mobile.app.finance.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body of the finance catalog: a title and the partners offered under it. The list stays
 * null when its key is absent.
 */
public class ServiceCatalog {

  @SerializedName("title") String mTitle;
  @SerializedName("services") List<Service> mServices;

  public String getTitle() {
    return mTitle;
  }

  public List<Service> getServices() {
    return mServices;
  }
}
