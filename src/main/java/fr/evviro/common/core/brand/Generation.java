/*
 * Holds one generation's label, value and announce count, and passes it between components as a
 * Parcelable. It is the last level under a model, with no child list to write or read.
 */
package fr.evviro.common.core.brand;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A generation (commercial name) of a model.
 */
public class Generation implements Parcelable {

    private String label;
    private String value;
    /**
     * Number of announces for this generation; -1 means no count is known.
     */
    private int count = -1;

    public Generation() {
    }

    /**
     * Built from a key alone (e.g. a deep link parameter): the key serves as value and label.
     */
    public Generation(String key) {
        // With a bare key, the label stays the key until setLabel is called. So Generation("x")
        // equals a generation with label "x" and value "x", but not one with label "Golf 7" and
        // value "x".
        this.value = key;
        this.label = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Label and value decide equality; the count and the children do not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Generation that = (Generation) o;

        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal generations share a hash. A
        // null field adds 0, so one with both fields null hashes to 0.
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Generation{" + "label='" + label + '\'' + ", value='" + value + '\'' + ", count=" + count + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads them: label, value, count. Changing
        // one order without the other shifts every field.
        dest.writeString(this.label);
        dest.writeString(this.value);
        dest.writeInt(this.count);
    }

    protected Generation(Parcel in) {
        this.label = in.readString();
        this.value = in.readString();
        // The count comes back exactly as written, so an unknown count stays -1 after the round
        // trip.
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<Generation> CREATOR = new Parcelable.Creator<Generation>() {
        @Override
        public Generation createFromParcel(Parcel source) {
            return new Generation(source);
        }

        @Override
        public Generation[] newArray(int size) {
            return new Generation[size];
        }
    };
}
