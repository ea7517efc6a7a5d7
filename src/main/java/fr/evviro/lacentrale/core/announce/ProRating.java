/*
 * Passes a seller's rating between Android components as a Parcelable: writeToParcel writes the
 * five fields in a fixed order, and CREATOR rebuilds an instance through the private Parcel
 * constructor, which reads them back in that order.
 */
package fr.evviro.lacentrale.core.announce;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pro seller's customer rating: the rating out of 10, the stars out of 5, the number of reviews
 * and the page showing them.
 */
public class ProRating implements Parcelable {
    private String siret;
    private float rating;
    private float stars;
    private int count;
    private String url;

    /**
     * Leaves the strings null and the numbers 0 until the setters fill them.
     */
    public ProRating() {
    }

    /**
     * The read order must match writeToParcel field for field.
     */
    private ProRating(Parcel in) {
        this.siret = in.readString();
        this.rating = in.readFloat();
        this.stars = in.readFloat();
        this.count = in.readInt();
        this.url = in.readString();
    }

    public String getSiret() {
        return siret;
    }

    public void setSiret(String siret) {
        this.siret = siret;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public float getStars() {
        return stars;
    }

    public void setStars(float stars) {
        this.stars = stars;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be written here and read at the same position in the Parcel
        // constructor, or every later value is read from the wrong place.
        dest.writeString(siret);
        dest.writeFloat(rating);
        dest.writeFloat(stars);
        dest.writeInt(count);
        dest.writeString(url);
    }

    public static final Creator<ProRating> CREATOR = new Creator<ProRating>() {
        @Override
        public ProRating createFromParcel(final Parcel source) {
            return new ProRating(source);
        }

        @Override
        public ProRating[] newArray(final int size) {
            // Returns an array of nulls of the requested size, which Parcel asks for when it reads
            // an array of ratings.
            return new ProRating[size];
        }
    };
}
