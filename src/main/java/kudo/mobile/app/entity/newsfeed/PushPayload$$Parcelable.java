/*
 * Wraps a PushPayload so it can travel in an Android Parcel, writing and reading its fields by
 * hand in one fixed order. An IdentityCollection tracks instances already handled, so an object
 * met twice in one stream is sent as a bare id the second time and resolves to the same instance
 * on read. write and read must stay in step: a field added, removed or reordered on one side has
 * to change identically on the other, or every later value is misread.
 */
package kudo.mobile.app.entity.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class PushPayload$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.newsfeed.PushPayload> {

  private kudo.mobile.app.entity.newsfeed.PushPayload pushPayload;

  public PushPayload$$Parcelable(kudo.mobile.app.entity.newsfeed.PushPayload payload) {
    pushPayload = payload;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a fresh identity map, so repeats are detected only within this
    // one call.
    write(pushPayload, parcel, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.entity.newsfeed.PushPayload payload, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an instance not yet written. Any other key means the payload was already
    // written, and only that key goes into the parcel.
    int id = identityMap.getKey(payload);
    if (id == -1) {
      parcel.writeInt(identityMap.put(payload));
      // Booleans go in as 1 or 0 ints and dates as Serializable objects. On read, an int becomes
      // true only when it equals 1.
      parcel.writeInt(payload.mFlagRead ? 1 : 0);
      parcel.writeSerializable((java.io.Serializable) payload.mExpiredDate);
      parcel.writeInt(payload.mNotify ? 1 : 0);
      parcel.writeInt(payload.mTypePush);
      parcel.writeString(payload.mUserNis);
      parcel.writeString(payload.mMessage);
      parcel.writeString(payload.mImage);
      parcel.writeInt(payload.mNewNotif ? 1 : 0);
      parcel.writeString(payload.mTypeId);
      parcel.writeString(payload.mTitle);
      // A null array is written as length -1 so read can tell it apart from an empty array, which
      // writes 0 and no strings. An array of 2 writes 2, then each string.
      if (payload.mAttributes == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(payload.mAttributes.length);
        for (String string : payload.mAttributes) {
          parcel.writeString(string);
        }
      }
      parcel.writeInt(payload.mShowDate ? 1 : 0);
      parcel.writeInt(payload.mNotifId);
      parcel.writeSerializable((java.io.Serializable) payload.mTime);
      parcel.writeInt(payload.mLogin ? 1 : 0);
    } else {
      parcel.writeInt(id);
    }
  }

  @Override
  public kudo.mobile.app.entity.newsfeed.PushPayload getParcel() {
    return pushPayload;
  }

  public static kudo.mobile.app.entity.newsfeed.PushPayload read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    // An id already in the map means this payload appeared earlier in the parcel. If that id is
    // still only reserved, the payload is still being built, which signals a reference loop.
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (kudo.mobile.app.entity.newsfeed.PushPayload)identityMap.get(id);
    }
    // The new instance is registered before its fields are read, so references to it met while
    // reading resolve to it.
    int reservation = identityMap.reserve();
    kudo.mobile.app.entity.newsfeed.PushPayload payload = new kudo.mobile.app.entity.newsfeed.PushPayload();
    identityMap.put(reservation, payload);
    payload.mFlagRead = parcel.readInt() == 1;
    payload.mExpiredDate = (java.util.Date) parcel.readSerializable();
    payload.mNotify = parcel.readInt() == 1;
    payload.mTypePush = parcel.readInt();
    payload.mUserNis = parcel.readString();
    payload.mMessage = parcel.readString();
    payload.mImage = parcel.readString();
    payload.mNewNotif = parcel.readInt() == 1;
    payload.mTypeId = parcel.readString();
    payload.mTitle = parcel.readString();
    int length = parcel.readInt();
    if (length < 0) {
      payload.mAttributes = null;
    } else {
      java.lang.String[] attributes = new String[length];
      for (int i = 0; i < length; i++) {
        attributes[i] = parcel.readString();
      }
      payload.mAttributes = attributes;
    }
    payload.mShowDate = parcel.readInt() == 1;
    payload.mNotifId = parcel.readInt();
    payload.mTime = (java.util.Date) parcel.readSerializable();
    payload.mLogin = parcel.readInt() == 1;
    // The finished payload is also stored under the id read from the stream, so a later bare
    // reference to that id returns this instance.
    identityMap.put(id, payload);
    return payload;
  }

  public static final Parcelable.Creator<kudo.mobile.app.entity.newsfeed.PushPayload$$Parcelable> CREATOR = new Parcelable.Creator<kudo.mobile.app.entity.newsfeed.PushPayload$$Parcelable>() {
    @Override
    public kudo.mobile.app.entity.newsfeed.PushPayload$$Parcelable createFromParcel(Parcel parcel) {
      // A new identity map per unparceling keeps ids from one parcel from matching another.
      return new kudo.mobile.app.entity.newsfeed.PushPayload$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public kudo.mobile.app.entity.newsfeed.PushPayload$$Parcelable[] newArray(int size) {
      return new kudo.mobile.app.entity.newsfeed.PushPayload$$Parcelable[size];
    }
  };
}
