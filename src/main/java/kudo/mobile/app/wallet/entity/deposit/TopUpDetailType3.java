/*
 * Holds a top-up detail made of three pages. Gson fills it from the JSON keys page1, page2 and
 * page3, and Parceler passes it between Android components. Page1 reuses everything from
 * TopUpDetailType1, while Page2 and Page3 each group an invoice with description or manual
 * details. The fields are package-private so the Parcelable wrappers in this package can set them
 * directly. read calls the implicit no-argument constructor of each class.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TopUpDetailType3 extends BaseTopUpDetail {

  /**
   * The page fields are declared 1, 2, 3 but parcelled 1, 3, 2; only the wrapper's order matters
   * for the parcel.
   */
  @SerializedName("page1") Page1 mPage1;
  @SerializedName("page2") Page2 mPage2;
  @SerializedName("page3") Page3 mPage3;

  public Page1 getPage1() {
    return mPage1;
  }

  public void setPage1(Page1 pPage1) {
    mPage1 = pPage1;
  }

  public Page2 getPage2() {
    return mPage2;
  }

  public void setPage2(Page2 pPage2) {
    mPage2 = pPage2;
  }

  public Page3 getPage3() {
    return mPage3;
  }

  public void setPage3(Page3 pPage3) {
    mPage3 = pPage3;
  }

  @Parcel
  public static class Page1 extends TopUpDetailType1 {
  }

  @Parcel
  public static class Page2 {
    /**
     * Page2 and Page3 both use the key top_up_information, each inside its own JSON object, and
     * map it to different types.
     */
    @SerializedName("top_up_information") TopUpDescription mTopUpDescription;
    @SerializedName("top_up_invoice") TopUpInvoice mTopUpInvoice;
    @SerializedName("top_up_nominal") TopUpNominal mTopUpNominal;

    public TopUpDescription getTopUpDescription() {
      return mTopUpDescription;
    }

    public void setTopUpDescription(TopUpDescription pTopUpDescription) {
      mTopUpDescription = pTopUpDescription;
    }

    public TopUpInvoice getTopUpInvoice() {
      return mTopUpInvoice;
    }

    public void setTopUpInvoice(TopUpInvoice pTopUpInvoice) {
      mTopUpInvoice = pTopUpInvoice;
    }

    public TopUpNominal getTopUpNominal() {
      return mTopUpNominal;
    }

    public void setTopUpNominal(TopUpNominal pTopUpNominal) {
      mTopUpNominal = pTopUpNominal;
    }
  }

  @Parcel
  public static class Page3 {
    @SerializedName("top_up_detail") TopUpDetailManual mTopUpDetailManual;
    @SerializedName("top_up_information") TopUpInformationManual mTopUpInformationManual;
    /**
     * This field is read from the JSON key transfer_invoice, not from a key matching its getter
     * name.
     */
    @SerializedName("transfer_invoice") TopUpInvoice mTopUpInvoice;

    public TopUpDetailManual getTopUpDetailManual() {
      return mTopUpDetailManual;
    }

    public void setTopUpDetailManual(TopUpDetailManual pTopUpDetailManual) {
      mTopUpDetailManual = pTopUpDetailManual;
    }

    public TopUpInformationManual getTopUpInformationManual() {
      return mTopUpInformationManual;
    }

    public void setTopUpInformationManual(TopUpInformationManual pTopUpInformationManual) {
      mTopUpInformationManual = pTopUpInformationManual;
    }

    public TopUpInvoice getTopUpInvoice() {
      return mTopUpInvoice;
    }

    public void setTopUpInvoice(TopUpInvoice pTopUpInvoice) {
      mTopUpInvoice = pTopUpInvoice;
    }
  }
}
