/*
 * Carries a MenuTicketItem through an Android Parcel using Parceler's IdentityCollection, which
 * records each instance under an integer key. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read. write and read must handle the
 * same fields in the same order: first commission, icon, terms URL, id, maintenance flag, name,
 * then second commission. Adding or reordering a field in only one of them misaligns every value
 * after it.
 */
package kudo.mobile.app.entity.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MenuTicketItem$$Parcelable implements Parcelable, ParcelWrapper<MenuTicketItem> {
  private MenuTicketItem menuTicketItem;
  public static final Parcelable.Creator<MenuTicketItem$$Parcelable> CREATOR = new Parcelable.Creator<MenuTicketItem$$Parcelable>() {

    public MenuTicketItem$$Parcelable createFromParcel(Parcel parcel) {
      return new MenuTicketItem$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public MenuTicketItem$$Parcelable[] newArray(int size) {
      return new MenuTicketItem$$Parcelable[size];
    }

  };

  public MenuTicketItem$$Parcelable(MenuTicketItem item) {
    menuTicketItem = item;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(menuTicketItem, parcel, flags, new IdentityCollection());
  }

  public static void write(MenuTicketItem item, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an object not yet recorded. A repeated item is written as its key
    // alone, so after reading, both references point to one shared instance.
    int identity = identityMap.getKey(item);
    if (identity != -1) {
      parcel.writeInt(identity);
      } else {
      parcel.writeInt(identityMap.put(item));
      parcel.writeDouble(item.mCommissionItem);
      parcel.writeString(item.mIcon);
      parcel.writeString(item.mUrlTermCondition);
      parcel.writeInt(item.mId);
      // The flag is stored as an int; read treats only 1 as true, so any other value comes back
      // false.
      parcel.writeInt(item.mMaintenance ? 1 : 0);
      parcel.writeString(item.mName);
      parcel.writeDouble(item.mCommissionItem2);
      }
  }

  public MenuTicketItem getParcel() {
    return menuTicketItem;
  }

  public static MenuTicketItem read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key means this item was already read and is returned as is. A reserved key means it
    // is still being built, which is an instance loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((MenuTicketItem) identityMap.get(identity));
    }
    // The slot is reserved before any field is read so that a nested read meeting the same key
    // hits the loop check above. Once complete, the item is registered under the key taken from
    // the parcel.
    int reservation = identityMap.reserve();
    MenuTicketItem item = new MenuTicketItem();
    identityMap.put(reservation, item);
    item.mCommissionItem = parcel.readDouble();
    item.mIcon = parcel.readString();
    item.mUrlTermCondition = parcel.readString();
    item.mId = parcel.readInt();
    item.mMaintenance = parcel.readInt() == 1 ? true : false;
    item.mName = parcel.readString();
    item.mCommissionItem2 = parcel.readDouble();
    identityMap.put(identity, item);
    return item;
  }

  public int describeContents() {
    return 0;
  }

}
