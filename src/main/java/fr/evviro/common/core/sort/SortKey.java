/*
 * Identifies a sort option by a string key and a label resource id, and carries both through an
 * Android Parcel. Two keys are equal only when both fields match, and hashCode mixes the same two
 * fields so that hashing agrees with equals. writeToParcel writes the key and then the id, and
 * CREATOR rebuilds through the private constructor, which reads them back in that order.
 */
package fr.evviro.common.core.sort;

import android.os.Parcel;
import android.os.Parcelable;

public class SortKey implements Parcelable {

	private String mKey;
	private int mLabelResId;

	public SortKey(String key, int labelResId) {
		mKey = key;
		mLabelResId = labelResId;
	}

	public String getKey() {
		return mKey;
	}

	public int getLabelResId() {
		return mLabelResId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SortKey)) {
			return false;
		}

		SortKey sortKey = (SortKey) o;

		if (mLabelResId != sortKey.mLabelResId) {
			return false;
		}
		// Null-safe comparison: two null keys count as equal, while a null and a non-null key do
		// not.
		if (mKey != null ? !mKey.equals(sortKey.mKey) : sortKey.mKey != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		int result = mKey != null ? mKey.hashCode() : 0;
		// Example: a null key with label id 5 hashes to 31 * 0 + 5 = 5.
		result = 31 * result + mLabelResId;
		return result;
	}

	@Override
	public void writeToParcel(Parcel out, int i) {
		out.writeString(mKey);
		out.writeInt(mLabelResId);
	}

	public static Creator<SortKey> CREATOR = new Creator<SortKey>() {
		@Override
		public SortKey createFromParcel(Parcel in) {
			return new SortKey(in);
		}

		@Override
		public SortKey[] newArray(int size) {
			return new SortKey[size];
		}
	};

	/**
	 * Reads in the same order writeToParcel writes, string first and int second.
	 */
	private SortKey(Parcel in) {
		mKey = in.readString();
		mLabelResId = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
