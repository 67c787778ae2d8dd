/*
 * Writes a WalletBankResponse into an Android Parcel and rebuilds it. Parceler's
 * IdentityCollection writes an instance met twice only once, then refers to it by key. write and
 * read must handle the same values in the same order: the identity key, then the bank list size
 * (or -1 for null), then each WalletBankEntity through its own wrapper.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WalletBankResponse$$Parcelable implements Parcelable, ParcelWrapper<WalletBankResponse> {
	private WalletBankResponse walletBankResponse;

	public static final Parcelable.Creator<WalletBankResponse$$Parcelable> CREATOR = new Parcelable.Creator<WalletBankResponse$$Parcelable>() {
		@Override
		public WalletBankResponse$$Parcelable createFromParcel(
				Parcel parcel) {
			return new WalletBankResponse$$Parcelable(
					read(parcel, new IdentityCollection()));
		}

		@Override
		public WalletBankResponse$$Parcelable[] newArray(int size) {
			return new kudo.mobile.app.wallet.grabhistory.WalletBankResponse$$Parcelable[size];
		}
	};

	public WalletBankResponse$$Parcelable(WalletBankResponse response) {
		walletBankResponse = response;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(walletBankResponse, parcel, flags, new IdentityCollection());
	}

	public static void write(WalletBankResponse response,
            Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(response);
		// Already written to this parcel, so only its key is written; read returns the earlier
		// instance for it.
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityMap.put(response));
			// A size of -1 marks a null list, which read turns back into null rather than an empty
			// list; an empty list writes 0.
			if (response.mBankList == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(response.mBankList.size());
				for (WalletBankEntity bankEntity : response.mBankList) {
					WalletBankEntity$$Parcelable.write(bankEntity,
                            parcel, flags, identityMap);
				}
			}
		}
	}

	@Override
	public WalletBankResponse getParcel() {
		return walletBankResponse;
	}

	public static WalletBankResponse read(Parcel parcel,
            IdentityCollection identityMap) {
		ArrayList<WalletBankEntity> bankList;
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			// A key that is still reserved belongs to an object whose read has not finished, so
			// the reference loops back on itself.
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException(
						"An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (WalletBankResponse) identityMap.get(identity);
		}
		// Reserve a slot so nested references can resolve to this instance
		int reservation = identityMap.reserve();
		WalletBankResponse response = new WalletBankResponse();
		// Registered under the reservation before the banks are read, so nested entries can refer
		// back to it. The final put then records it under the key read from the parcel.
		identityMap.put(reservation, response);
		int size = parcel.readInt();
		if (size < 0) {
			bankList = null;
		} else {
			bankList = new ArrayList<WalletBankEntity>(size);
			for (int i = 0; i < size; i++) {
				WalletBankEntity bankEntity = WalletBankEntity$$Parcelable
						.read(parcel, identityMap);
				bankList.add(bankEntity);
			}
		}
		response.mBankList = bankList;
		identityMap.put(identity, response);
		return response;
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
