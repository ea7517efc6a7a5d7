/*
 * Holds a search-screen section's id and label and passes them between Android components as a
 * Parcelable. Equality and hashing use both fields. The parcel format is id then label, written
 * and read in that order.
 */
package fr.evviro.common.core.criteria;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The block a criteria is listed under in the search screen, e.g. "INFORMATIONS PRINCIPALES".
 */
public class CriteriaSection implements Parcelable {

    private long id;
    private String label;

    public CriteriaSection() {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CriteriaSection that = (CriteriaSection) o;

        // A differing id alone makes two sections unequal, even when their labels match.
        if (id != that.id) return false;
        return label != null ? label.equals(that.label) : that.label == null;
    }

    @Override
    public int hashCode() {
        // Folds the id's two 32-bit halves with XOR, then mixes in the label hash. A null label
        // contributes 0, matching equals, which treats two null labels as equal.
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
     * Reads a long then a string, the exact order writeToParcel uses.
     */
    protected CriteriaSection(Parcel in) {
        this.id = in.readLong();
        this.label = in.readString();
    }

    public static final Parcelable.Creator<CriteriaSection> CREATOR = new Parcelable.Creator<CriteriaSection>() {
        @Override
        public CriteriaSection createFromParcel(Parcel source) {
            return new CriteriaSection(source);
        }

        @Override
        public CriteriaSection[] newArray(int size) {
            return new CriteriaSection[size];
        }
    };
}
