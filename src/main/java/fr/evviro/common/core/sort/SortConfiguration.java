/*
 * Pairs a SortKey with an order code, ORDER_DESC (0) or ORDER_ASC (1), and carries both through an
 * Android Parcel. writeToParcel writes the key and then the order. CREATOR rebuilds the object
 * through the private Parcel constructor, which reads the two values back in that same order.
 */
package fr.evviro.common.core.sort;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sort configuration: a sort key and a sort order
 */

public class SortConfiguration implements Parcelable {

	public static final int ORDER_DESC = 0;
	public static final int ORDER_ASC = 1;

	private SortKey mSortKey;
	private final int mSortOrder;

	/**
	 * The order is not checked, so any int is stored as given.
	 */
	public SortConfiguration(SortKey sortKey, int sortOrder) {
		mSortKey = sortKey;
		mSortOrder = sortOrder;
	}

	public SortKey getSortKey() {
		return mSortKey;
	}

	public int getSortOrder() {
		return mSortOrder;
	}

	@Override
	public void writeToParcel(Parcel out, int i) {
		out.writeParcelable(mSortKey, 0);
		out.writeInt(mSortOrder);
	}

	/**
	 * Android finds this public static field by the name CREATOR when unparcelling, so renaming it
	 * breaks restoring.
	 */
	public static Parcelable.Creator<SortConfiguration> CREATOR = new Parcelable.Creator<SortConfiguration>() {

		@Override
		public SortConfiguration createFromParcel(Parcel parcel) {
			return new SortConfiguration(parcel);
		}

		@Override
		public SortConfiguration[] newArray(int i) {
			return new SortConfiguration[i];
		}
	};

	/**
	 * Reads must follow the write order in writeToParcel, key then order, or the values are
	 * misread.
	 */
	private SortConfiguration(Parcel in) {
		mSortKey = in.readParcelable(SortKey.class.getClassLoader());
		mSortOrder = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
