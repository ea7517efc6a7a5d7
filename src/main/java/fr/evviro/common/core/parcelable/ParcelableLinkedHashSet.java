/*
 * Lets an insertion-ordered set of Parcelable elements travel through a Parcel. The elements are
 * copied into a list in iteration order and written as one list. The CREATOR reads that list
 * through the private Parcel constructor and adds each element again, so the rebuilt set keeps the
 * same order.
 */
package fr.evviro.common.core.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public class ParcelableLinkedHashSet<E extends Parcelable> extends LinkedHashSet<E> implements ParcelableSet<E> {

    public ParcelableLinkedHashSet() {
    }

    public ParcelableLinkedHashSet(Collection<? extends E> collection) {
        super(collection);
    }

    public ParcelableLinkedHashSet(int capacity, float loadFactor) {
        super(capacity, loadFactor);
    }

    public ParcelableLinkedHashSet(int capacity) {
        super(capacity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private ParcelableLinkedHashSet(Parcel in) {
        ArrayList<E> tmp = new ArrayList<>();

        in.readList(tmp, ParcelableLinkedHashSet.class.getClassLoader());

        // Adding in list order restores the insertion order, and an element repeated in the list
        // is kept once.
        for (E e : tmp) {
            add(e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(toArrayList());
    }

    private ArrayList<E> toArrayList() {
        // The list is sized to the set up front and filled in the set's insertion order, which the
        // reader relies on.
        ArrayList<E> list = new ArrayList<>(size());

        for (E e : this) {
            list.add(e);
        }

        return list;
    }


    public static final Parcelable.Creator<ParcelableLinkedHashSet> CREATOR = new Parcelable.Creator<ParcelableLinkedHashSet>() {
        public ParcelableLinkedHashSet createFromParcel(Parcel in) {
            return new ParcelableLinkedHashSet(in);
        }

        public ParcelableLinkedHashSet[] newArray(int size) {
            return new ParcelableLinkedHashSet[size];
        }
    };
}
