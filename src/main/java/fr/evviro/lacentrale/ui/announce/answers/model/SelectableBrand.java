/*
 * Wraps a Brand with a selected flag for the multi-choice brand list. It adds no fields of its
 * own, so it parcels through the base class alone. Its label appends the brand's count, and
 * equality and hashing depend on the selected flag and the wrapped brand.
 */
package fr.evviro.lacentrale.ui.announce.answers.model;

import android.os.Parcel;
import android.os.Parcelable;

import fr.evviro.common.core.brand.Brand;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class SelectableBrand extends SelectableItem<Brand> implements Parcelable {

	/**
	 * Rebuilds instances through the Parcel constructor, which reads exactly what the base
	 * writeToParcel wrote.
	 */
	public static Creator<SelectableBrand> CREATOR = new Creator<SelectableBrand>() {
		@Override
		public SelectableBrand createFromParcel(Parcel parcel) {
			return new SelectableBrand(parcel);
		}

		@Override
		public SelectableBrand[] newArray(int size) {
			return new SelectableBrand[size];
		}
	};

	public SelectableBrand() {

	}

	public SelectableBrand(Brand brand, boolean selected) {
		super(brand, selected);
	}

	protected  SelectableBrand(Parcel in) {
		super(in);
	}

	/**
	 * Returns the bare label when the count is -1 or the label is "Indifférent" in any letter
	 * case. Otherwise it appends the count in US number format with the grouping comma swapped for
	 * a space, so label L with count 12345 gives "L (12 345)".
	 */
	public String getLabel() {
		if (item.getCount() == -1 || item.getLabel().equalsIgnoreCase("Indifférent")) {
			return item.getLabel();
		}
		DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
		DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
		symbols.setGroupingSeparator(' ');
		df.setDecimalFormatSymbols(symbols);
		return item.getLabel() + " (" + df.format(item.getCount()) + ")";
	}

	@Override
	public String toString() {
		return "SelectableBrand{" +
				"brand=" + item +
				", selected=" + selected +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SelectableBrand that = (SelectableBrand) o;

		return selected == that.selected && !(item != null ? !item.equals(that.item) : that.item != null);

	}

	@Override
	public int hashCode() {
		// Starts from the base hash, which already mixes in the flag and the item, so objects
		// equal under equals still hash alike.
		int result = super.hashCode();
		result = 31 * result + (item != null ? item.hashCode() : 0);
		return result;
	}

}
