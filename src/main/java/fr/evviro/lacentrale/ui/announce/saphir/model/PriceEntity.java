/*
 * Carries the same price data as the JSON price block, but in a mutable form filled field by field
 * through setters. It also implements Parcelable. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Any field added to one side must be added at the same position on the other.
 */
package fr.evviro.lacentrale.ui.announce.saphir.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PriceEntity implements Parcelable {

    /**
     * Starts as an empty list because the Parcel constructor reads into this existing list instead
     * of assigning a new one. setHistory can replace it, and getHistory returns the list object
     * itself, not a copy.
     */
    private List<Long> history = new ArrayList<>();

    private double initial;
    private double current;
    private double percentage;

    private boolean isPriceCrossed;
    private boolean isDropping;

    private int daysSinceLastPriceVariation;

    public void setDaysSinceLastPriceVariation(int daysSinceLastPriceVariation) {
        this.daysSinceLastPriceVariation = daysSinceLastPriceVariation;
    }

    public void setInitial(double initial) {
        this.initial = initial;
    }

    public void setCurrent(double current) {
        this.current = current;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setHistory(List<Long> history) {
        this.history = history;
    }

    public void setPriceCrossed(boolean priceCrossed) {
        isPriceCrossed = priceCrossed;
    }

    public void setDropping(boolean dropping) {
        isDropping = dropping;
    }

    public PriceEntity() {
    }


    /**
     * The read order has to match writeToParcel exactly: three doubles, two flag bytes, the int,
     * then the list. Swapping any two reads would silently load wrong values.
     */
    protected PriceEntity(Parcel in) {
        initial = in.readDouble();
        current = in.readDouble();
        percentage = in.readDouble();
        // A flag travels as one byte, 1 for true and 0 for false, so any non-zero byte reads back
        // as true.
        isPriceCrossed = in.readByte() != 0;
        isDropping = in.readByte() != 0;
        daysSinceLastPriceVariation = in.readInt();
        // readList appends to the list already held in history, which is empty at this point
        // because of the field initializer.
        in.readList(history, Long.class.getClassLoader());
    }

    public static final Creator<PriceEntity> CREATOR = new Creator<PriceEntity>() {
        @Override
        public PriceEntity createFromParcel(Parcel in) {
            return new PriceEntity(in);
        }

        @Override
        public PriceEntity[] newArray(int size) {
            return new PriceEntity[size];
        }
    };

    public int getDaysSinceLastPriceVariation() {
        return daysSinceLastPriceVariation;
    }

    public double getInitial() {
        return initial;
    }

    public double getCurrent() {
        return current;
    }

    public double getPercentage() {
        return percentage;
    }

    public List<Long> getHistory() {
        return history;
    }

    public boolean isPriceCrossed() {
        return isPriceCrossed;
    }

    public boolean isDropping() {
        return isDropping;
    }


    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(initial);
        dest.writeDouble(current);
        dest.writeDouble(percentage);
        dest.writeByte((byte) (isPriceCrossed ? 1 : 0));
        dest.writeByte((byte) (isDropping ? 1 : 0));
        dest.writeInt(daysSinceLastPriceVariation);
        // The list goes last, matching the final readList in the Parcel constructor.
        dest.writeList(history);
    }
}
