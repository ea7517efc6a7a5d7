/*
 * Parcelable value object for two lists of image strings, an orientation and two doubles, which
 * Jackson can also fill from JSON. The longitude field uses a custom deserializer, so JSON text
 * that is not a number still yields a double. writeToParcel and the Parcel constructor share one
 * field order.
 */
package fr.evviro.lacentrale.core.announce;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

public class Interior360 implements Parcelable {
    /**
     * Both lists start empty, so a fresh instance returns null here only after a setter or a
     * Parcel read puts null in.
     */
    private List<String> thumbnail = new ArrayList<>();
    private List<String> large = new ArrayList<>();
    private String orientation;
    /**
     * Type info is turned off for this property, and LongitudeDeserializer converts the raw value;
     * for example the text "Math.PI" becomes π instead of failing.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    @JsonDeserialize(using = LongitudeDeserializer.class)
    private double longitude;
    private double horizontalRotation;

    public List<String> getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(List<String> thumbnail) {
        this.thumbnail = thumbnail;
    }

    public List<String> getLarge() {
        return large;
    }

    public void setLarge(List<String> large) {
        this.large = large;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getHorizontalRotation() {
        return horizontalRotation;
    }

    public void setHorizontalRotation(double horizontalRotation) {
        this.horizontalRotation = horizontalRotation;
    }

    @Override
    public String toString() {
        return "Interior360{" +
                "thumbnail=" + thumbnail +
                ", large=" + large +
                ", orientation='" + orientation + '\'' +
                ", longitude=" + longitude +
                ", horizontalRotation=" + horizontalRotation +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.thumbnail);
        dest.writeStringList(this.large);
        dest.writeString(this.orientation);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.horizontalRotation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Interior360() {
    }

    protected Interior360(Parcel in) {
        // createStringArrayList returns a new ArrayList, or null when a null list was written, and
        // replaces the empty defaults.
        this.thumbnail = in.createStringArrayList();
        this.large = in.createStringArrayList();
        this.orientation = in.readString();
        this.longitude = in.readDouble();
        this.horizontalRotation = in.readDouble();
    }

    public static final Parcelable.Creator<Interior360> CREATOR = new Parcelable.Creator<Interior360>() {
        @Override
        public Interior360 createFromParcel(Parcel source) {
            return new Interior360(source);
        }

        @Override
        public Interior360[] newArray(int size) {
            return new Interior360[size];
        }
    };
}
