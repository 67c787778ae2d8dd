/*
 * Carries a TopUpNominal through an Android Parcel with Parceler's identity tracking. write emits
 * the identity, then the nested validation through its own wrapper, the option list with each
 * VaBankStatus through its wrapper, and finally the inherited title and description. read consumes
 * them in that order. Every nested write and read gets the same IdentityCollection, so an option
 * or validation object that appears more than once in the graph is stored once and comes back as
 * one shared instance.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpNominal$$Parcelable implements Parcelable, ParcelWrapper<TopUpNominal> {

  public static final Parcelable.Creator<TopUpNominal$$Parcelable> CREATOR = new Parcelable.Creator<TopUpNominal$$Parcelable>() {

    @Override
    public TopUpNominal$$Parcelable createFromParcel(Parcel parcel) {
      return new TopUpNominal$$Parcelable(TopUpNominal$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public TopUpNominal$$Parcelable[] newArray(int size) {
      return new TopUpNominal$$Parcelable[size];
    }
  };
  private TopUpNominal topUpNominal;

  public TopUpNominal$$Parcelable(TopUpNominal nominal) {
    topUpNominal = nominal;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(topUpNominal, parcel, flags, new IdentityCollection());
  }

  public static void write(TopUpNominal nominal, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(nominal);
    if (identity != -1) {
      // Instance already written: only its identity is stored.
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(nominal));
      // Validation is written before the options, and read depends on this position.
      TopUpNominal$TopUpValidation$$Parcelable.write(nominal.mTopUpValidation, parcel, flags, identityMap);
      // -1 marks a null option list so it reads back as null instead of empty.
      if (nominal.mOptionList == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(nominal.mOptionList.size());
        // Each option goes through its own wrapper with the shared map, so a status repeated in
        // the list is written in full once and afterwards only as its identity.
        for (VaBankStatus vaBankStatus : nominal.mOptionList) {
          VaBankStatus$$Parcelable.write(vaBankStatus, parcel, flags, identityMap);
        }
      }
      parcel.writeString(nominal.mTitle);
      parcel.writeString(nominal.mTopUpDescription);
    }
  }

  @Override
  public TopUpNominal getParcel() {
    return topUpNominal;
  }

  /**
   * Rebuilds a nominal, or returns the one already read for this identity.
   */
  public static TopUpNominal read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (TopUpNominal) identityMap.get(identity);
      }
    } else {
      // Reserve an id while the instance is being built.
      int reservation = identityMap.reserve();
      TopUpNominal nominal = new TopUpNominal();
      // The reservation comes before the nested reads, so a nested object that refers back to this
      // nominal makes the read throw instead of returning a half-filled object.
      identityMap.put(reservation, nominal);
      TopUpNominal.TopUpValidation topUpValidation;
      topUpValidation = TopUpNominal$TopUpValidation$$Parcelable.read(parcel, identityMap);
      nominal.mTopUpValidation = topUpValidation;
      List<VaBankStatus> optionList;
      int optionCount = parcel.readInt();
      // A negative count restores null; a count of 2 reads two VaBankStatus entries through their
      // wrapper.
      if (optionCount < 0) {
        optionList = null;
      } else {
        optionList = new ArrayList<VaBankStatus>(optionCount);
        for (int index = 0; index < optionCount; index++) {
          VaBankStatus vaBankStatus;
          vaBankStatus = VaBankStatus$$Parcelable.read(parcel, identityMap);
          optionList.add(vaBankStatus);
        }
      }
      nominal.mOptionList = optionList;
      String title = parcel.readString();
      nominal.mTitle = title;
      String topUpDescription = parcel.readString();
      nominal.mTopUpDescription = topUpDescription;
      // Binds the written identity to the finished nominal.
      identityMap.put(identity, nominal);
      return nominal;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
