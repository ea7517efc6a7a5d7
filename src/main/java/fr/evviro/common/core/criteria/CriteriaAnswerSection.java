/*
 * Holds an answer section's id and label and carries them between Android components as a
 * Parcelable. equals and hashCode both use id and label, so two instances match only when both
 * fields agree. writeToParcel writes id then label, and the Parcel constructor must read them back
 * in that same order.
 */
package fr.evviro.common.core.criteria;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group of answers inside one answer list, e.g. the "FISCALE" and "DIN" power groups. Its value
 * is its label, the key requests and tracking compare.
 */
public class CriteriaAnswerSection implements Parcelable {

    private long id;
    private String label;

    public CriteriaAnswerSection() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * There is no separate value field, so this returns the label itself. A null label therefore
     * gives a null value.
     */
    public String getValue() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CriteriaAnswerSection that = (CriteriaAnswerSection) o;

        // The id is compared first, so rows with equal labels but different ids stay distinct. A
        // null label equals only another null label.
        if (id != that.id) return false;
        return label != null ? label.equals(that.label) : that.label == null;
    }

    @Override
    public int hashCode() {
        // The 64-bit id is folded into an int by XORing its high and low halves, so id 5 gives 5,
        // and that is combined with the label hash using 31. Keep it in step with equals.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (label != null ? label.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.label);
    }

    /**
     * The id is read as a long and then the label as a string, mirroring writeToParcel. A change
     * to one side without the other shifts every later read.
     */
    protected CriteriaAnswerSection(Parcel in) {
        this.id = in.readLong();
        this.label = in.readString();
    }

    public static final Parcelable.Creator<CriteriaAnswerSection> CREATOR = new Parcelable.Creator<CriteriaAnswerSection>() {
        @Override
        public CriteriaAnswerSection createFromParcel(Parcel source) {
            return new CriteriaAnswerSection(source);
        }

        @Override
        public CriteriaAnswerSection[] newArray(int size) {
            return new CriteriaAnswerSection[size];
        }
    };
}
