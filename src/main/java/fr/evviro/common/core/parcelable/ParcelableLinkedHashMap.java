/*
 * Lets an insertion-ordered map with Parcelable keys and values travel through a Parcel.
 * writeToParcel writes the entry count, then each key followed by its value, in iteration order.
 * The private Parcel constructor reads the count and then the same pairs, so the rebuilt map keeps
 * the original order.
 */
package fr.evviro.common.core.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParcelableLinkedHashMap<K extends Parcelable, V extends Parcelable> extends LinkedHashMap<K, V> implements ParcelableMap<K, V> {
    public ParcelableLinkedHashMap(int capacity, float loadFactor) {
        super(capacity, loadFactor);
    }

    public ParcelableLinkedHashMap(int capacity) {
        super(capacity);
    }

    public ParcelableLinkedHashMap() {
        super();
    }

    public ParcelableLinkedHashMap(Map<? extends K, ? extends V> map) {
        super(map);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private ParcelableLinkedHashMap(Parcel in) {
        int size = in.readInt();

        for (int i = 0; i < size; i++) {
            // Reads must mirror the write order exactly, key then value for each entry, or every
            // later read is misaligned.
            K key = in.readParcelable(ParcelableLinkedHashMap.class.getClassLoader());
            V value = in.readParcelable(ParcelableLinkedHashMap.class.getClassLoader());

            put(key, value);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count goes first so the reader knows how many pairs to consume. An empty map writes
        // only 0.
        dest.writeInt(size());

        for (Map.Entry<K, V> entry : entrySet()) {
            dest.writeParcelable(entry.getKey(),flags);
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    public static final Parcelable.Creator<ParcelableLinkedHashMap> CREATOR = new Parcelable.Creator<ParcelableLinkedHashMap>() {
        public ParcelableLinkedHashMap createFromParcel(Parcel in) {
            return new ParcelableLinkedHashMap(in);
        }

        public ParcelableLinkedHashMap[] newArray(int size) {
            return new ParcelableLinkedHashMap[size];
        }
    };
}
