/*
 * Wraps a GrabDocumentField for transport through an Android Parcel. Write emits every field in a
 * fixed order, and read consumes them in exactly that order. The two validation objects are
 * handled by the static write and read of their own wrappers, which receive the same
 * IdentityCollection. An instance shared across the object graph is therefore written once and
 * afterwards referenced by its key. The dropdown list is written with a length prefix, where -1
 * stands for null.
 */
package kudo.mobile.app.entity.grab;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GrabDocumentField$$Parcelable
    implements Parcelable, ParcelWrapper<GrabDocumentField>
{

    /**
     * Android's entry point for unparceling; each call reads the graph with a new identity table.
     */
    public static final android.os.Parcelable.Creator<GrabDocumentField$$Parcelable> CREATOR = new android.os.Parcelable.Creator<GrabDocumentField$$Parcelable>() {

        @Override
        public final GrabDocumentField$$Parcelable createFromParcel(Parcel parcel)
        {
            return new GrabDocumentField$$Parcelable(GrabDocumentField$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final GrabDocumentField$$Parcelable[] newArray(int i)
        {
            return new GrabDocumentField$$Parcelable[i];
        }

    };
    private GrabDocumentField grabDocumentField$$0;

    public GrabDocumentField$$Parcelable(GrabDocumentField grabdocumentfield)
    {
        grabDocumentField$$0 = grabdocumentfield;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public GrabDocumentField getParcel()
    {
        return grabDocumentField$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(grabDocumentField$$0, parcel, i, new IdentityCollection());
    }

    public static void write(GrabDocumentField grabdocumentfield, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // getKey gives -1 for an instance not yet written; any other value is emitted alone as a
        // back-reference.
        int j = identitycollection.getKey(grabdocumentfield);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        // put registers this object and returns its new key, which precedes the fields so that
        // read can detect repeats.
        parcel.writeInt(identitycollection.put(grabdocumentfield));
        parcel.writeString(grabdocumentfield.mExample);
        // Nested objects go through their own wrappers with the same collection, so this position
        // in the sequence must match read exactly.
        GrabTextFieldValidation$$Parcelable.write(grabdocumentfield.mGrabTextFieldValidation, parcel, i, identitycollection);
        GrabDateFieldValidation$$Parcelable.write(grabdocumentfield.mGrabDateFieldValidation, parcel, i, identitycollection);
        parcel.writeString(grabdocumentfield.mField);
        parcel.writeInt(grabdocumentfield.mPosition);
        parcel.writeString(grabdocumentfield.mPhotoInstruction);
        parcel.writeString(grabdocumentfield.mDefaultDate);
        parcel.writeString(grabdocumentfield.mTitle);
        // A null list is written as -1 and an empty list as 0 so read can tell them apart; a list
        // of two strings writes 2 and then both strings.
        if (grabdocumentfield.mDropdownItemList == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(grabdocumentfield.mDropdownItemList.size());
            for (String s : grabdocumentfield.mDropdownItemList)
            {
                parcel.writeString(s);
            }
        }
        parcel.writeString(grabdocumentfield.mValue);
        parcel.writeInt(grabdocumentfield.mPhotoUploadingStatus);
        parcel.writeString(grabdocumentfield.mType);
    }

    public static GrabDocumentField read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i = parcel.readInt();
        // This mirrors the check in write: a key that is only reserved means a loop and throws,
        // while a filled key returns the shared instance.
        if (identitycollection.containsKey(i))
        {
            if (identitycollection.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (GrabDocumentField)identitycollection.get(i);
            }
        }
        // The new empty instance is registered in a reserved slot before its fields and nested
        // objects are read.
        int j = identitycollection.reserve();
        GrabDocumentField grabdocumentfield = new GrabDocumentField();
        identitycollection.put(j, grabdocumentfield);
        grabdocumentfield.mExample = parcel.readString();
        grabdocumentfield.mGrabTextFieldValidation = GrabTextFieldValidation$$Parcelable.read(parcel, identitycollection);
        grabdocumentfield.mGrabDateFieldValidation = GrabDateFieldValidation$$Parcelable.read(parcel, identitycollection);
        grabdocumentfield.mField = parcel.readString();
        grabdocumentfield.mPosition = parcel.readInt();
        grabdocumentfield.mPhotoInstruction = parcel.readString();
        grabdocumentfield.mDefaultDate = parcel.readString();
        grabdocumentfield.mTitle = parcel.readString();
        // Any negative length restores null; otherwise exactly k strings follow, and 0 gives an
        // empty list.
        int k = parcel.readInt();
        ArrayList<String> arraylist;
        if (k < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList<String>(k);
            for (int l = 0; l < k; l++)
            {
                arraylist.add(parcel.readString());
            }
        }
        grabdocumentfield.mDropdownItemList = arraylist;
        grabdocumentfield.mValue = parcel.readString();
        grabdocumentfield.mPhotoUploadingStatus = parcel.readInt();
        grabdocumentfield.mType = parcel.readString();
        // The object is stored under the parcel's key, so later references with that key return
        // this same instance.
        identitycollection.put(i, grabdocumentfield);
        return grabdocumentfield;
    }
}
