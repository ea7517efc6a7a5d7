/*
 * Lets a hash set of Parcelable elements travel through an Android Parcel. writeToParcel copies
 * the elements into a list and writes that list. The CREATOR reads the list back through the
 * private Parcel constructor and adds each element again, so no element order is kept.
 */
package fr.evviro.common.core.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public class ParcelableHashSet<E extends Parcelable> extends HashSet<E> implements ParcelableSet<E> {
    public ParcelableHashSet() {
    }

    public ParcelableHashSet(Collection<? extends E> collection) {
        super(collection);
    }

    public ParcelableHashSet(int capacity, float loadFactor) {
        super(capacity, loadFactor);
    }

    public ParcelableHashSet(int capacity) {
        super(capacity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private ParcelableHashSet(Parcel in) {
        ArrayList<E> tmp = new ArrayList<>();

        // Uses this class's loader to resolve the element classes while unpacking the list.
        in.readList(tmp, ParcelableHashSet.class.getClassLoader());

        for (E e : tmp) {
            add(e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no writer for sets, so the set is flattened to a list first, and the reader
        // expects exactly that list.
        dest.writeList(toArrayList());
    }

    private ArrayList<E> toArrayList() {
        ArrayList<E> list = new ArrayList<>(size());

        for (E e : this) {
            list.add(e);
        }

        return list;
    }


    public static final Parcelable.Creator<ParcelableHashSet> CREATOR = new Parcelable.Creator<ParcelableHashSet>() {
        public ParcelableHashSet createFromParcel(Parcel in) {
            return new ParcelableHashSet(in);
        }

        public ParcelableHashSet[] newArray(int size) {
            return new ParcelableHashSet[size];
        }
    };
}
