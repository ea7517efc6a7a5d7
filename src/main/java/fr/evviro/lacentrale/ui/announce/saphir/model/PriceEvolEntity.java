/*
 * Holds a single PriceVariationEntity and makes it Parcelable. It does so by writing that nested
 * object with writeParcelable and rebuilding it with readParcelable.
 */
package fr.evviro.lacentrale.ui.announce.saphir.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceEvolEntity implements Parcelable {

    PriceVariationEntity priceVariationEntity;

    public PriceEvolEntity() {
    }

    protected PriceEvolEntity(Parcel in) {
        // readParcelable recreates the nested object from the class name written by
        // writeParcelable. When null was written, it comes back as null.
        priceVariationEntity = in.readParcelable(PriceEntity.class.getClassLoader());
    }

    public static final Creator<PriceEvolEntity> CREATOR = new Creator<PriceEvolEntity>() {
        @Override
        public PriceEvolEntity createFromParcel(Parcel in) {
            return new PriceEvolEntity(in);
        }

        @Override
        public PriceEvolEntity[] newArray(int size) {
            return new PriceEvolEntity[size];
        }
    };

    public void setPriceVariationEntity(PriceVariationEntity priceVariationEntity) {
        this.priceVariationEntity = priceVariationEntity;
    }

    public PriceVariationEntity getPriceVariationEntity() {
        return priceVariationEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags 0 passes no special write options down to the nested object's writeToParcel.
        dest.writeParcelable(priceVariationEntity, 0);
    }
}
