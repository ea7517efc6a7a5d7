/*
 * Carries one group title and its option labels between screens as a Parcelable. The options list
 * starts empty and only grows through addOption.
 */
package fr.evviro.common.core.announce;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A titled group of equipment options of an announce, e.g. "Confort" with its option labels.
 */
public class VehicleOptionCategory implements Parcelable {

    private String category;
    /**
     * Created with the object so that addOption works on a new instance and the Parcel constructor
     * has a list to fill.
     */
    private ArrayList<String> options = new ArrayList<>();

    public VehicleOptionCategory() {
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void addOption(String option) {
        options.add(option);
    }

    /**
     * Returns the held list itself, so a caller that changes it changes this category.
     */
    public ArrayList<String> getOptions() {
        return options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        // The title is written before the list, and the Parcel constructor reads them in that same
        // order. readStringList fills the list created at the field rather than replacing it.
        dest.writeStringList(this.options);
    }

    protected VehicleOptionCategory(Parcel in) {
        this.category = in.readString();
        in.readStringList(this.options);
    }

    public static final Parcelable.Creator<VehicleOptionCategory> CREATOR = new Parcelable.Creator<VehicleOptionCategory>() {
        @Override
        public VehicleOptionCategory createFromParcel(Parcel source) {
            return new VehicleOptionCategory(source);
        }

        @Override
        public VehicleOptionCategory[] newArray(int size) {
            return new VehicleOptionCategory[size];
        }
    };
}
