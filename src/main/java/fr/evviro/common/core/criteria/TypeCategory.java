package fr.evviro.common.core.criteria;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A search tab: one Type with its tab order and icon, grouping one or more categories (the moto
 * tab holds moto, scooter and quad). Two type categories of the same Type are equal, so copies
 * built from the same row find each other in maps.
 */
public class TypeCategory implements Parcelable {

    private long id;
    private int order;
    private Type type;
    private String icon;

    public TypeCategory() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The value of the type, e.g. "moto"; null while no type is set.
     */
    public String getValue() {
        return type != null ? type.getValue() : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TypeCategory that = (TypeCategory) o;

        return type == that.type;
    }

    @Override
    public int hashCode() {
        return type != null ? type.name().hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TypeCategory{" + "id=" + id + ", order=" + order + ", type=" + type + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.order);
        // -1 marks a null type.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.icon);
    }

    protected TypeCategory(Parcel in) {
        this.id = in.readLong();
        this.order = in.readInt();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.icon = in.readString();
    }

    public static final Parcelable.Creator<TypeCategory> CREATOR = new Parcelable.Creator<TypeCategory>() {
        @Override
        public TypeCategory createFromParcel(Parcel source) {
            return new TypeCategory(source);
        }

        @Override
        public TypeCategory[] newArray(int size) {
            return new TypeCategory[size];
        }
    };
}
