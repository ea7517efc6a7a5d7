/*
 * Immutable label and value pair for a vehicle version that can be passed between Android
 * components as a Parcelable. The two strings are written label first, then value, and the Parcel
 * constructor reads them back in the same order, so any new field must be added at the same
 * position in both writeToParcel and that constructor.
 */
package fr.evviro.lacentrale.core.criteria;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleVersion implements Parcelable {
    private String mLabel;
    private String mValue;

    public VehicleVersion(String label, String value) {
        mLabel = label;
        mValue = value;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getValue() {
        return mValue;
    }

    protected VehicleVersion(Parcel in) {
        mLabel = in.readString();
        mValue = in.readString();
    }

    /**
     * Returns 0 because only strings are written, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLabel);
        dest.writeString(mValue);
    }

    public static final Parcelable.Creator<VehicleVersion> CREATOR = new Creator<VehicleVersion>() {
        @Override
        public VehicleVersion createFromParcel(Parcel parcel) {
            return new VehicleVersion(parcel);
        }

        @Override
        public VehicleVersion[] newArray(int i) {
            return new VehicleVersion[i];
        }
    };

}
