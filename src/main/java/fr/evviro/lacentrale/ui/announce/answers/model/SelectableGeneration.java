/*
 * Wraps a Generation with a selected flag plus the labels of the brand and model it belongs to, so
 * a row can carry its parents. The two labels travel in the parcel after the base item and flag.
 * They take part in equals and hashCode alongside the flag and item. The displayed label adds the
 * generation's count in the same space-grouped format as the other selectable types.
 */
package fr.evviro.lacentrale.ui.announce.answers.model;

import android.os.Parcel;
import android.os.Parcelable;

import fr.evviro.common.core.brand.Generation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class SelectableGeneration extends SelectableItem<Generation> {

	public static Parcelable.Creator<SelectableGeneration> CREATOR
			= new Parcelable.Creator<SelectableGeneration>() {

		@Override
		public SelectableGeneration createFromParcel(Parcel parcel) {
			return new SelectableGeneration(parcel);
		}

		@Override
		public SelectableGeneration[] newArray(int size) {
			return new SelectableGeneration[size];
		}
	};

	/**
	 * Label of the parent brand; it is parcelled and compared but not used by getLabel.
	 */
	private String brandLabel;

	private String modelLabel;

	public SelectableGeneration() {
	}

	public SelectableGeneration(final Generation model, boolean selected,
			final String brandLabel, final String modelLabel) {
		super(model, selected);
		this.brandLabel = brandLabel;
		this.modelLabel = modelLabel;
	}

	/**
	 * Reads the base fields first and then the two labels, in the order writeToParcel writes them;
	 * changing one side without the other misreads every later value in the parcel.
	 */
	public SelectableGeneration(Parcel parcel) {
		super(parcel);
		brandLabel = parcel.readString();
		modelLabel = parcel.readString();
	}

	/**
	 * Same rule as for brands: a count of -1 or an "Indifférent" label gives the bare label. Any
	 * other count is appended with space grouping, so 1500 becomes "(1 500)".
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

	public String getBrandLabel() {
		return brandLabel;
	}

	public String getModelLabel() {
		return modelLabel;
	}

	@Override
	public String toString() {
		return "SelectableModel{" +
				"model=" + item +
				", selected=" + selected +
				", brandLabel" + brandLabel +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		// Delegates the flag and item comparison to the base class before comparing both labels,
		// null-safely.
		if (!super.equals(o)) return false;

		SelectableGeneration that = (SelectableGeneration) o;

		if (brandLabel != null
				? !brandLabel.equals(that.brandLabel)
				: that.brandLabel != null) { return false; }
		return modelLabel != null ? modelLabel.equals(that.modelLabel) : that.modelLabel == null;

	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (brandLabel != null ? brandLabel.hashCode() : 0);
		result = 31 * result + (modelLabel != null ? modelLabel.hashCode() : 0);
		return result;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		super.writeToParcel(p, flags);
		p.writeString(brandLabel);
		p.writeString(modelLabel);
	}
}
