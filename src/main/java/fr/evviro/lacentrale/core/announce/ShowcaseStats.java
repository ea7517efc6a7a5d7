/*
 * Parcelable holder for six integer counters, each zero by default and set through its setter. The
 * counters cross a Parcel as six ints in a fixed order, shared by writeToParcel and the private
 * constructor, which only CREATOR calls.
 */
package fr.evviro.lacentrale.core.announce;

import android.os.Parcel;
import android.os.Parcelable;

public class ShowcaseStats implements Parcelable {
    private int auto;
    private int loisir;
    private int utils;
    private int moto;
    private int quad;
    private int scooter;

    public ShowcaseStats() {
    }

    /**
     * Reads the ints in the order writeToParcel writes them; since all six are ints, swapping two
     * lines would silently swap two counters' values.
     */
    private ShowcaseStats(Parcel in) {
        this.auto = in.readInt();
        this.loisir = in.readInt();
        this.utils = in.readInt();
        this.moto = in.readInt();
        this.quad = in.readInt();
        this.scooter = in.readInt();
    }

    public int getAuto() {
        return auto;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    public int getLoisir() {
        return loisir;
    }

    public void setLoisir(int loisir) {
        this.loisir = loisir;
    }

    public int getUtils() {
        return utils;
    }

    public void setUtils(int utils) {
        this.utils = utils;
    }

    public int getMoto() {
        return moto;
    }

    public void setMoto(int moto) {
        this.moto = moto;
    }

    public int getQuad() {
        return quad;
    }

    public void setQuad(int quad) {
        this.quad = quad;
    }

    public int getScooter() {
        return scooter;
    }

    public void setScooter(int scooter) {
        this.scooter = scooter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(auto);
        dest.writeInt(loisir);
        dest.writeInt(utils);
        dest.writeInt(moto);
        dest.writeInt(quad);
        dest.writeInt(scooter);
    }

    public static final Creator<ShowcaseStats> CREATOR = new Creator<ShowcaseStats>() {
        // Android calls this to rebuild a single instance or to allocate arrays of them.
        @Override
        public ShowcaseStats createFromParcel(final Parcel source) {
            return new ShowcaseStats(source);
        }

        @Override
        public ShowcaseStats[] newArray(final int size) {
            return new ShowcaseStats[size];
        }
    };
}
