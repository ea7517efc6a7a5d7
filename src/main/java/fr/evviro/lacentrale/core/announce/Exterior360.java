/*
 * Parcelable value object holding a thumbnail, a file prefix, a file suffix and a count, filled
 * through setters or rebuilt from a Parcel. writeToParcel and the Parcel constructor must handle
 * the four fields in the same order. CREATOR is what Android uses to rebuild single instances and
 * arrays.
 */
package fr.evviro.lacentrale.core.announce;

import android.os.Parcel;
import android.os.Parcelable;

public class Exterior360 implements Parcelable {
    private String thumbnail;
    private String filePrefix;
    private String fileSuffix;
    private int count;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public void setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "Exterior360{" +
                "thumbnail='" + thumbnail + '\'' +
                ", filePrefix='" + filePrefix + '\'' +
                ", fileSuffix='" + fileSuffix + '\'' +
                ", count=" + count +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumbnail);
        dest.writeString(this.filePrefix);
        dest.writeString(this.fileSuffix);
        dest.writeInt(this.count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Exterior360() {
    }

    /**
     * Reads the fields back in write order; a null string written above comes back as null.
     */
    protected Exterior360(Parcel in) {
        this.thumbnail = in.readString();
        this.filePrefix = in.readString();
        this.fileSuffix = in.readString();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<Exterior360> CREATOR = new Parcelable.Creator<Exterior360>() {
        @Override
        public Exterior360 createFromParcel(Parcel source) {
            return new Exterior360(source);
        }

        @Override
        public Exterior360[] newArray(int size) {
            return new Exterior360[size];
        }
    };
}
