package fr.evviro.common.core.brand;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A make, with its models when the aggregation went that deep.
 */
public class Brand implements Parcelable {

    private String label;
    private String value;
    /**
     * Number of announces for this brand; -1 means no count is known.
     */
    private int count = -1;

    private List<Model> models;

    public Brand() {
    }

    /**
     * Built from a key alone (e.g. a deep link parameter): the key serves as value and label.
     */
    public Brand(String key) {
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

    public List<Model> getModels() {
        return models;
    }

    public void setModels(List<Model> models) {
        this.models = models;
    }

    /**
     * Label and value decide equality; the count and the children do not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Brand that = (Brand) o;

        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Brand{" + "label='" + label + '\'' + ", value='" + value + '\'' + ", count=" + count + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.value);
        dest.writeInt(this.count);
        // -1 marks a null list, so a list that was never set reads back as null.
        if (this.models == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.models.size());
            dest.writeTypedList(this.models);
        }
    }

    protected Brand(Parcel in) {
        this.label = in.readString();
        this.value = in.readString();
        this.count = in.readInt();
        if (in.readInt() != -1) {
            this.models = in.createTypedArrayList(Model.CREATOR);
        }
    }

    public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
