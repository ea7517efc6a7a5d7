/*
 * Parcelable holder for a path string plus an optional exterior part and interior part, each of
 * which is itself Parcelable. Parceling nests the two parts, so a Photo360 and its children travel
 * together in one Parcel.
 */
package fr.evviro.lacentrale.core.announce;

import android.os.Parcel;
import android.os.Parcelable;

public class Photo360 implements Parcelable {
    private String path;
    private Exterior360 exterior;
    private Interior360 interior;

    public String getPath() {
        return path;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public Exterior360 getExterior() {
        return exterior;
    }

    public void setExterior(Exterior360 exterior) {
        this.exterior = exterior;
    }

    public Interior360 getInterior() {
        return interior;
    }

    public void setInterior(Interior360 interior) {
        this.interior = interior;
    }

    @Override
    public String toString() {
        return "Photo360{" +
                "path='" + path + '\'' +
                ", exterior=" + exterior +
                ", interior=" + interior +
                '}';
    }

    public Photo360() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.path);
        // writeParcelable records each child's class and contents, or a null marker, so a null
        // part comes back as null.
        dest.writeParcelable(this.exterior, 0);
        dest.writeParcelable(this.interior, 0);
    }

    protected Photo360(final Parcel in) {
        this.path = in.readString();
        // Each child is read with its own class's loader so that its CREATOR can be found, and the
        // order must stay path, exterior, interior as written.
        this.exterior = in.readParcelable(Exterior360.class.getClassLoader());
        this.interior = in.readParcelable(Interior360.class.getClassLoader());
    }

    public static final Creator<Photo360> CREATOR = new Creator<Photo360>() {
        @Override
        public Photo360 createFromParcel(final Parcel source) {
            return new Photo360(source);
        }

        @Override
        public Photo360[] newArray(final int size) {
            return new Photo360[size];
        }
    };
}
