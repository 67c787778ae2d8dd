package kudo.mobile.app.finance.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body of a partner's home page: a header, a numbered description, a terms link and the
 * menu entries. Every section is optional and stays null when its key is absent.
 */
public class ServiceMenu {

  @SerializedName("header") Header mHeader;
  @SerializedName("description") Description mDescription;
  @SerializedName("terms") Terms mTerms;
  @SerializedName("menus") List<Menu> mMenus;

  public Header getHeader() {
    return mHeader;
  }

  public Description getDescription() {
    return mDescription;
  }

  public Terms getTerms() {
    return mTerms;
  }

  public List<Menu> getMenus() {
    return mMenus;
  }

  public static class Header {
    @SerializedName("image_url") String mImageUrl;
    @SerializedName("logo_url") String mLogoUrl;
    @SerializedName("title") String mTitle;
    @SerializedName("desc") String mDesc;
    @SerializedName("additional_info") String mAdditionalInfo;

    public String getImageUrl() {
      return mImageUrl;
    }

    public String getLogoUrl() {
      return mLogoUrl;
    }

    public String getTitle() {
      return mTitle;
    }

    public String getDesc() {
      return mDesc;
    }

    public String getAdditionalInfo() {
      return mAdditionalInfo;
    }
  }

  public static class Description {
    @SerializedName("title") String mTitle;
    @SerializedName("content") List<String> mContent;

    public String getTitle() {
      return mTitle;
    }

    public List<String> getContent() {
      return mContent;
    }
  }

  public static class Terms {
    @SerializedName("title") String mTitle;

    public String getTitle() {
      return mTitle;
    }
  }

  /**
   * uiType "1" opens the application form and "2" the application status list.
   */
  public static class Menu {
    @SerializedName("title") String mTitle;
    @SerializedName("ui_type") String mUiType;

    public String getTitle() {
      return mTitle;
    }

    public String getUiType() {
      return mUiType;
    }
  }
}
