package kudo.mobile.app.ovotuva;

/**
 * Resource ids of the OVO Tuva screens under the names the bindings use. Each points at the R
 * field of the same resource.
 */
public final class OvoResourceStrings {

  private OvoResourceStrings() {
  }

  public static final class TuvaViewIds {
    public static final int formCard = R.id.form_card;
    public static final int tuvaDetailType = R.id.tuva_detail_type;
    public static final int phoneLayout = R.id.phone_layout;
    public static final int tuvaDetailValidity = R.id.tuva_detail_validity;
    public static final int tuvaDetailPrice = R.id.tuva_detail_price;
    public static final int contentLayout = R.id.content_layout;
    public static final int tuvaDetailPhone = R.id.tuva_detail_phone;
    public static final int infoImage = R.id.info_image;
    public static final int voucherList = R.id.voucher_list;
    public static final int headerImage = R.id.header_image;
    public static final int detailCard = R.id.detail_card;
    public static final int detailLabel = R.id.detail_label;
    public static final int detailTitle = R.id.detail_title;
    public static final int loadingProgress = R.id.loading_progress;
    public static final int tutorialText = R.id.tutorial_text;
  }
}
