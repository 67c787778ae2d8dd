/*
 * Lets a CartItem travel through an Android Parcel by writing its fields in one fixed sequence and
 * reading them back in that same sequence. The static write and read methods do the work.
 * writeToParcel and CREATOR each call them with a new IdentityCollection, which gives every object
 * an integer identity for the pass. An instance already seen in the same pass is written as that
 * integer alone and is restored as the same object. The nested remittance data goes through its
 * own wrapper and shares the same identity map, so the two wrappers must agree on the order of
 * values.
 */
package kudo.mobile.app.entity.onlineshop;

import android.os.Parcel;
import android.os.Parcelable;

import kudo.mobile.app.common.entity.RemittanceStoreOrderData$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CartItem$$Parcelable
        implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.onlineshop.CartItem> {

    /**
     * The Android framework looks up this CREATOR to rebuild the wrapper: it reads the item with a
     * new identity map and wraps the result.
     */
    public static final Creator<CartItem$$Parcelable> CREATOR =
            new Creator<CartItem$$Parcelable>() {
                @Override
                public CartItem$$Parcelable createFromParcel(final Parcel parcel) {
                    return new CartItem$$Parcelable(read(parcel,
                            new IdentityCollection()));
                }

                @Override
                public CartItem$$Parcelable[] newArray(final int size) {
                    return new CartItem$$Parcelable[size];
                }
            };
    /**
     * Holds the item given to the constructor. getParcel returns it and writeToParcel writes it.
     */
    private kudo.mobile.app.entity.onlineshop.CartItem cartItem$$0;

    public CartItem$$Parcelable(
            final kudo.mobile.app.entity.onlineshop.CartItem cartItem$$2) {
        cartItem$$0 = cartItem$$2;
    }

    /**
     * read must read back every value written here in exactly the same order and with the same
     * type. Adding, removing or reordering a field in one method and not the other shifts every
     * later value. Booleans are stored as the ints 1 or 0.
     */
    public static void write(
            final kudo.mobile.app.entity.onlineshop.CartItem cartItem$$1, final Parcel parcel,
            final int flags, final IdentityCollection identityMap) {
        // getKey returns -1 when the item has not been registered in this pass. Otherwise only its
        // identity number is written, so a repeated reference costs a single int.
        int identity = identityMap.getKey(cartItem$$1);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the item and returns its new identity. That identity is written first,
            // ahead of the fields, so read can tell a new object from a back-reference.
            parcel.writeInt(identityMap.put(cartItem$$1));
            parcel.writeDouble(cartItem$$1.getOriginalPrice());
            parcel.writeInt(cartItem$$1.getMaxQty());
            parcel.writeString(cartItem$$1.getSellerInfo());
            parcel.writeDouble(cartItem$$1.getItemPrice());
            parcel.writeInt(cartItem$$1.isRequireAddress() ? 1 : 0);
            // The nested object is written inline through its own wrapper, using the same
            // identityMap so shared references stay consistent across both types.
            RemittanceStoreOrderData$$Parcelable.write(
                    cartItem$$1.mRemittanceStoreOrderData, parcel, flags, identityMap);
            parcel.writeString(cartItem$$1.getBrand());
            parcel.writeInt(cartItem$$1.isBukalapakItem() ? 1 : 0);
            parcel.writeString(cartItem$$1.getVendorName());
            parcel.writeInt(cartItem$$1.isWholesaleState() ? 1 : 0);
            parcel.writeString(cartItem$$1.getItemRefId());
            parcel.writeInt(cartItem$$1.getVendorId());
            parcel.writeString(cartItem$$1.getItemImageUrl());
            parcel.writeString(cartItem$$1.mOrderConstraintsJsonString);
            parcel.writeInt(cartItem$$1.getMaxSku());
            parcel.writeString(cartItem$$1.getItemName());
            parcel.writeString(cartItem$$1.getVendorImage());
            parcel.writeInt(cartItem$$1.getPackQuantity());
            parcel.writeInt(cartItem$$1.isRequireNote() ? 1 : 0);
            parcel.writeInt(cartItem$$1.getItemId());
            // The nullable Integer is written with a marker: -1 means null, and 1 means a value
            // follows. For example, wholesale 4 becomes the ints 1, 4, while null becomes just -1.
            if(cartItem$$1.getWholesale() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(cartItem$$1.getWholesale());
            }
            parcel.writeInt(cartItem$$1.getMinQty());
            parcel.writeDouble(cartItem$$1.getCommissionDetails());
            parcel.writeString(cartItem$$1.getAttributes());
            parcel.writeInt(cartItem$$1.getQuantity());
        }
    }

    @Override
    public kudo.mobile.app.entity.onlineshop.CartItem getParcel() {
        return cartItem$$0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Each top-level write starts a new identity map, so identity numbers only mean something
        // within one parcel pass.
        write(cartItem$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Reads the leading identity first. A known identity returns the instance already built, and
     * an unknown one is followed by the full field sequence in the order that write used.
     */
    public static kudo.mobile.app.entity.onlineshop.CartItem read(final Parcel parcel,
                                     final IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            // A reserved slot means the object under that identity is still being built. The
            // parcel then points back into an unfinished object, and reading stops with an
            // exception.
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building " +
                        "Parcelable and deseralization cannot continue.  This error is most likely " +
                        "due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (kudo.mobile.app.entity.onlineshop.CartItem)(identityMap.get(identity));
            }
        } else {
            // A slot is reserved, and the empty CartItem is stored under it before any field is
            // read. A reference back to this item inside the nested remittance data therefore
            // resolves to this same instance.
            int realIdentity$$0 = identityMap.reserve();
            kudo.mobile.app.entity.onlineshop.CartItem cartItem$$3 =
                    new kudo.mobile.app.entity.onlineshop.CartItem();
            identityMap.put(realIdentity$$0, cartItem$$3);
            cartItem$$3.setOriginalPrice(parcel.readDouble());
            cartItem$$3.setMaxQty(parcel.readInt());
            cartItem$$3.setSellerInfo(parcel.readString());
            cartItem$$3.setItemPrice(parcel.readDouble());
            // Only the value 1 becomes true, matching the 1/0 encoding in write.
            cartItem$$3.setRequireAddress(parcel.readInt() == 1);
            cartItem$$3.mRemittanceStoreOrderData =
                    RemittanceStoreOrderData$$Parcelable.read(parcel, identityMap);
            cartItem$$3.setBrand(parcel.readString());
            cartItem$$3.setBukalapakItem(parcel.readInt() == 1);
            // The vendor name is assigned straight to the field because CartItem has no setter for
            // it.
            cartItem$$3.mVendorName = parcel.readString();
            cartItem$$3.setWholesaleState(parcel.readInt() == 1);
            cartItem$$3.setItemRefId(parcel.readString());
            cartItem$$3.setVendorId(parcel.readInt());
            cartItem$$3.setItemImageUrl(parcel.readString());
            cartItem$$3.mOrderConstraintsJsonString = parcel.readString();
            cartItem$$3.setMaxSku(parcel.readInt());
            cartItem$$3.setItemName(parcel.readString());
            cartItem$$3.setVendorImage(parcel.readString());
            cartItem$$3.setPackQuantity(parcel.readInt());
            cartItem$$3.setRequireNote(parcel.readInt() == 1);
            cartItem$$3.setItemId(parcel.readInt());
            // Mirrors the marker from write: a negative marker yields null; otherwise the next int
            // is the wholesale value.
            cartItem$$3.setWholesale(parcel.readInt() < 0 ? null : parcel.readInt());
            cartItem$$3.setMinQty(parcel.readInt());
            cartItem$$3.setCommissionDetails(parcel.readDouble());
            cartItem$$3.setAttributes(parcel.readString());
            cartItem$$3.setQuantity(parcel.readInt());
            identityMap.put(identity, cartItem$$3);
            return cartItem$$3;
        }
    }

}
