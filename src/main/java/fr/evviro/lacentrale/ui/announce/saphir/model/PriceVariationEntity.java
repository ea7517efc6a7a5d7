/*
 * Groups a PriceEntity with a displayed age and an age-capped flag, and makes the group
 * Parcelable. The flag, the age and the nested prices are written and read in that order.
 */
package fr.evviro.lacentrale.ui.announce.saphir.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceVariationEntity implements Parcelable {

    PriceEntity prices;
    Long        displayedAge;
    boolean     isAgeCapped;

    public PriceVariationEntity() {
    }

    /**
     * The read order (flag byte, long, nested parcelable) mirrors writeToParcel. The long is boxed
     * into the Long field on read.
     */
    protected PriceVariationEntity(Parcel in) {
        isAgeCapped = in.readByte() != 0;
        displayedAge = in.readLong();
        prices = in.readParcelable(PriceEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isAgeCapped ? 1 : 0));
        // writeLong unboxes displayedAge, so it has to be set before the object is written to a
        // parcel.
        dest.writeLong(displayedAge);
        // A null prices is written as a null parcelable and reads back as null.
        dest.writeParcelable(prices, 0);
    }

    public static final Creator<PriceVariationEntity> CREATOR = new Creator<PriceVariationEntity>() {
        @Override
        public PriceVariationEntity createFromParcel(Parcel in) {
            return new PriceVariationEntity(in);
        }

        @Override
        public PriceVariationEntity[] newArray(int size) {
            return new PriceVariationEntity[size];
        }
    };

    public PriceEntity getPrices() {
        return prices;
    }

    public Long getDisplayedAge() {
        return displayedAge;
    }

    public void setPrices(PriceEntity prices) {
        this.prices = prices;
    }

    public void setDisplayedAge(Long displayedAge) {
        this.displayedAge = displayedAge;
    }

    public boolean isAgeCapped() {
        return isAgeCapped;
    }

    public void setAgeCapped(boolean ageCapped) {
        isAgeCapped = ageCapped;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
