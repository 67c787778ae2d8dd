/*
 * Wraps a TutorialItem so Android can write it to a Parcel and rebuild it from one. write emits an
 * identity number, plus the image resource, title and body only the first time an item enters the
 * IdentityCollection. read consumes the identity and either returns the item already rebuilt under
 * that number or reads the three fields in the same order. CREATOR and writeToParcel each start
 * with a new IdentityCollection.
 */
package kudo.mobile.sdk.grovo.entity

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `TutorialItem$$Parcelable`(private val tutorialItem: TutorialItem) : Parcelable, ParcelWrapper<TutorialItem> {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`TutorialItem$$Parcelable`> = object : Parcelable.Creator<`TutorialItem$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `TutorialItem$$Parcelable` {
                return `TutorialItem$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`TutorialItem$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(item: TutorialItem, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val existingIdentity = identityMap.getKey(item)

            // An item already seen writes only its identity. The same instance written twice in
            // one pass is stored once and read back as one shared object.
            if (existingIdentity != -1) {
                parcel.writeInt(existingIdentity)
            } else {
                val newIdentity = identityMap.put(item)
                parcel.writeInt(newIdentity)

                // This order must match read exactly: int first, then title, then body.
                parcel.writeInt(item.imageRes)
                parcel.writeString(item.title)
                parcel.writeString(item.body)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): TutorialItem {
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                // A reserved identity belongs to an item still being built. Meeting it again means
                // a loop, which throws instead of returning an unfinished object.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get<TutorialItem>(identity)
            }
            val reservation = identityMap.reserve()
            val imageRes = parcel.readInt()
            // The assertions throw if a null string was read, which breaks the non-null contract
            // of title and body.
            val title = parcel.readString()!!
            val body = parcel.readString()!!
            val item = TutorialItem(imageRes, title, body)
            // Stored under both the reservation and the parcel's identity, so later references to
            // that identity return this same item.
            identityMap.put(reservation, item)
            identityMap.put(identity, item)
            return item
        }
    }

    override fun describeContents() = 0

    /**
     * A new collection per call means shared identities apply only among items written within this
     * one call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = write(tutorialItem, parcel, flags, IdentityCollection())

    override fun getParcel(): TutorialItem = tutorialItem

}
