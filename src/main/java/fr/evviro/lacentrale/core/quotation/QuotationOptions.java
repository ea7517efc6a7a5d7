/*
 * Carries optional settings for a quotation: real mileage, quotation date, first-hand flag,
 * refined quotation value and zip code. It is written to and read from a Parcel, with a null date
 * stored as -1. Equality and hashing cover mileage, date, first-hand flag and zip code but not
 * refinedQuotation, so two options that differ only there are equal.
 */
package fr.evviro.lacentrale.core.quotation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class QuotationOptions implements Parcelable {

    /**
     * Starts at -1 until a mileage is set, and a Parcel carries that -1 back unchanged.
     */
    private int realMileage = -1;
    private Date quotationDate;
    private boolean firstHand;
    private int refinedQuotation;
    private String zipCode;

    public QuotationOptions() {

    }

    /**
     * Reads in the exact order writeToParcel writes: mileage, date, first-hand byte, refined
     * quotation, then zip code. A stored time of -1 becomes a null date.
     */
    private QuotationOptions(Parcel in) {
        this.realMileage = in.readInt();
        long tmpQuotationDate = in.readLong();
        this.quotationDate = tmpQuotationDate == -1 ? null : new Date(tmpQuotationDate);
        this.firstHand = in.readByte() != 0;
        this.refinedQuotation = in.readInt();
        this.zipCode = in.readString();
    }

    public int getRealMileage() {
        return realMileage;
    }

    public void setRealMileage(int realMileage) {
        this.realMileage = realMileage;
    }

    public Date getQuotationDate() {
        return quotationDate;
    }

    public void setQuotationDate(Date quotationDate) {
        this.quotationDate = quotationDate;
    }

    public boolean isFirstHand() {
        return firstHand;
    }

    public void setFirstHand(boolean firstHand) {
        this.firstHand = firstHand;
    }

    public int getRefinedQuotation() {
        return refinedQuotation;
    }

    public void setRefinedQuotation(int refinedQuotation) {
        this.refinedQuotation = refinedQuotation;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QuotationOptions)) return false;

        QuotationOptions that = (QuotationOptions) o;

        if (firstHand != that.firstHand) return false;
        if (realMileage != that.realMileage) return false;
        // Null zip codes are equal only to null; otherwise the strings are compared through the
        // other object's getter.
        if (zipCode != null ? !zipCode.equals(that.getZipCode()) : that.getZipCode() != null) return false;
        return quotationDate != null ? quotationDate.equals(that.quotationDate) : that.quotationDate == null;
    }

    /**
     * Uses the same four fields as equals, each step multiplying the running result by 31.
     */
    @Override
    public int hashCode() {
        int result = realMileage;
        result = 31 * result + (quotationDate != null ? quotationDate.hashCode() : 0);
        result = 31 * result + (firstHand ? 1 : 0);
        result = 31 * result + (zipCode != null ? zipCode.hashCode() : 0);
        return result;
    }

    public static Parcelable.Creator<QuotationOptions> CREATOR = new Parcelable.Creator<QuotationOptions>() {
        @Override
        public QuotationOptions createFromParcel(Parcel source) {
            return new QuotationOptions(source);
        }

        @Override
        public QuotationOptions[] newArray(int size) {
            return new QuotationOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.realMileage);
        // A null date is written as -1; otherwise its time in milliseconds since the epoch is
        // written.
        dest.writeLong(this.quotationDate != null ? this.quotationDate.getTime() : -1);
        // One byte for the flag, 1 for true; the reader accepts any non-zero byte as true.
        dest.writeByte(this.firstHand ? (byte) 1 : (byte) 0);
        dest.writeInt(this.refinedQuotation);
        dest.writeString(this.zipCode);
    }
}
