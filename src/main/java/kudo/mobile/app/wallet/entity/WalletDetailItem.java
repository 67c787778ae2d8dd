/*
 * Holds a wallet's title, description, image int and wallet id. It is built either empty, when
 * WalletDetailItem$$Parcelable.read then sets the fields directly, or with all four values at
 * once.
 */
package kudo.mobile.app.wallet.entity;

import org.parceler.Parcel;

@Parcel public class WalletDetailItem {

  String mTitle;
  String mDescription;
  int mImageName;
  int mWalletId;

  public WalletDetailItem() {
  }

  /**
   * The parameter order is walletId, title, description, imageResId, unlike the field order. The
   * imageResId argument is stored in mImageName.
   */
  public WalletDetailItem(int walletId, String title, String description, int imageResId) {
    this.mTitle = title;
    this.mDescription = description;
    this.mImageName = imageResId;
    this.mWalletId = walletId;
  }

  public String getTitle() {
    return mTitle;
  }

  /**
   * setTitle and setDescription are package-private, so code outside this package can set the
   * title and description only through the constructor.
   */
  void setTitle(String title) {
    this.mTitle = title;
  }

  public String getDescription() {
    return mDescription;
  }

  void setDescription(String description) {
    this.mDescription = description;
  }

  public int getImageName() {
    return mImageName;
  }

  public void setImageName(int imageName) {
    this.mImageName = imageName;
  }

  public int getWalletId() {
    return mWalletId;
  }

  public void setWalletId(int walletId) {
    this.mWalletId = walletId;
  }
}
