package fr.evviro.common.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the domain objects identified by a long id. Two objects of the same class with the same
 * id are equal; subclasses add their own fields to equals and hashCode through super.
 */
public abstract class BusinessObject implements Parcelable {

    private long id;

    public BusinessObject() {
    }

    /**
     * Reads the id written by writeToParcel; subclasses call it first, then read their own fields.
     */
    protected BusinessObject(Parcel in) {
        this.id = in.readLong();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The value the object stands for in requests and lookups.
     */
    public abstract String getValue();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BusinessObject that = (BusinessObject) o;

        return id == that.id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
    }
}
