package fr.evviro.common.core.parcelable;

import android.os.Parcelable;

import java.util.Map;

/**
 * A map that can be written to a Parcel with its keys and values.
 */
public interface ParcelableMap<K extends Parcelable, V extends Parcelable> extends Map<K, V>, Parcelable {
}
