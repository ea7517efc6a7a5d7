/*
 * Describes one searchable category with its database id, display label, API value and tab type,
 * and moves it between screens as a Parcelable.
 */
package fr.evviro.common.core.criteria;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A searchable category (auto, moto, scooter, quad, loisir) and the tab it belongs to. Equality
 * follows the value alone, so copies made through Gson or a Parcel, or converted again from the
 * database, find the same research in VehicleResearchManager.
 */
public class Category implements Parcelable {

    private long id;
    private String label;
    private String value;
    private TypeCategory type;

    public Category() {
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public TypeCategory getType() {
        return type;
    }

    public void setType(TypeCategory type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Category category = (Category) o;

        // The id, label and type play no part here. A category with id 0 and one with id 3 are
        // equal when both have the value "moto", and two with null values are equal too.
        return value != null ? value.equals(category.value) : category.value == null;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the value, so a null value gives 0.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Category{" + "id=" + id + ", label='" + label + '\'' + ", value='" + value + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.label);
        dest.writeString(this.value);
        // The type is written as a nested Parcelable. A null type reads back as null, and the
        // other fields are unaffected.
        dest.writeParcelable(this.type, flags);
    }

    protected Category(Parcel in) {
        this.id = in.readLong();
        this.label = in.readString();
        this.value = in.readString();
        // Passing the type's class loader lets the nested object be created when the Parcel is
        // read. The read order must stay id, label, value, type to match writeToParcel.
        this.type = in.readParcelable(TypeCategory.class.getClassLoader());
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
