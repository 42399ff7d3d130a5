/*
 * Writes ProductDetails.Trailer objects into Android Parcels and reads them back, wrapping one
 * trailer for Parcelable use. Each object is tagged with an identity number from an
 * IdentityCollection, so a trailer met twice in one pass is written once and read back as the same
 * instance. write and read must handle format, id and url in the same order, or the fields will be
 * read into the wrong slots.
 */
package pl.prilatro.obvolor.portal.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductDetails$Trailer$$Parcelable implements Parcelable, ParcelWrapper<ProductDetails.Trailer> {
    /**
     * Each read through the creator starts a fresh IdentityCollection, so identities are shared
     * only within that single read.
     */
    public static final android.os.Parcelable.Creator<ProductDetails$Trailer$$Parcelable> CREATOR = new Creator<ProductDetails$Trailer$$Parcelable>() {
        @Override
        public ProductDetails$Trailer$$Parcelable createFromParcel(final android.os.Parcel parcel) {
            return new ProductDetails$Trailer$$Parcelable(ProductDetails$Trailer$$Parcelable.read(parcel, new IdentityCollection()));
        }


        @Override
        public ProductDetails$Trailer$$Parcelable[] newArray(final int size) {
            return new ProductDetails$Trailer$$Parcelable[size];
        }
    };
    private ProductDetails.Trailer trailer;

    public ProductDetails$Trailer$$Parcelable(final ProductDetails.Trailer trailer) {
        this.trailer = trailer;
    }

    public static ProductDetails.Trailer read(final Parcel parcel, final IdentityCollection identityCollection) {
        final int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                // An identity already built earlier in this read returns that same object instead
                // of reading fields again.
                return (ProductDetails.Trailer) identityCollection.get(identity);
            }
        } else {
            final int reservation = identityCollection.reserve();
            final ProductDetails.Trailer trailer = new ProductDetails.Trailer();
            identityCollection.put(reservation, trailer);
            trailer.format = parcel.readString();
            trailer.id = parcel.readInt();
            trailer.url = parcel.readString();
            // Recorded under the parcel's identity so that later references to the same identity
            // resolve to this instance.
            identityCollection.put(identity, trailer);
            return trailer;
        }
    }

    public static void write(final ProductDetails.Trailer trailer, final Parcel parcel, final int flags, final IdentityCollection identityCollection) {
        // -1 means this trailer has not been written in this pass; a trailer already written is
        // stored as its key alone.
        final int key = identityCollection.getKey(trailer);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The new identity goes first so that read can look it up before reading any field.
            parcel.writeInt(identityCollection.put(trailer));
            parcel.writeString(trailer.format);
            parcel.writeInt(trailer.id);
            parcel.writeString(trailer.url);
        }
    }

    @Override
    public ProductDetails.Trailer getParcel() {
        return this.trailer;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final android.os.Parcel parcel, final int flags) {
        // A fresh collection per call means identity sharing spans only this one write.
        write(this.trailer, parcel, flags, new IdentityCollection());
    }
}
