package fr.evviro.common.core.parcelable;

import android.os.Parcelable;

import java.util.Set;

/**
 * A set that can be written to a Parcel with its elements.
 */
public interface ParcelableSet<E extends Parcelable> extends Set<E>, Parcelable {
}
