package fr.evviro.common.core.brand;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A model of a make, with its generations (commercial names) when known.
 */
public class Model implements Parcelable {

    private String label;
    private String value;
    /**
     * Number of announces for this model; -1 means no count is known.
     */
    private int count = -1;

    private List<Generation> generationsList;

    public Model() {
    }

    /**
     * Built from a key alone (e.g. a deep link parameter): the key serves as value and label.
     */
    public Model(String key) {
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

    public List<Generation> getGenerationsList() {
        return generationsList;
    }

    public void setGenerationsList(List<Generation> generationsList) {
        this.generationsList = generationsList;
    }

    /**
     * Label and value decide equality; the count and the children do not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Model that = (Model) o;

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
        return "Model{" + "label='" + label + '\'' + ", value='" + value + '\'' + ", count=" + count + '}';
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
        if (this.generationsList == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.generationsList.size());
            dest.writeTypedList(this.generationsList);
        }
    }

    protected Model(Parcel in) {
        this.label = in.readString();
        this.value = in.readString();
        this.count = in.readInt();
        if (in.readInt() != -1) {
            this.generationsList = in.createTypedArrayList(Generation.CREATOR);
        }
    }

    public static final Parcelable.Creator<Model> CREATOR = new Parcelable.Creator<Model>() {
        @Override
        public Model createFromParcel(Parcel source) {
            return new Model(source);
        }

        @Override
        public Model[] newArray(int size) {
            return new Model[size];
        }
    };
}
