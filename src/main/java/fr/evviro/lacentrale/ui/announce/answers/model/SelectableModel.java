/*
 * Wraps a Model with a selected flag and the label of its brand. The brand label is parcelled
 * after the base fields and compared in equals along with the flag and item. hashCode stays the
 * base one, covering only the flag and item, so rows differing only by brand label share a hash.
 * The displayed label carries the model's count.
 */
package fr.evviro.lacentrale.ui.announce.answers.model;

import android.os.Parcel;
import android.os.Parcelable;

import fr.evviro.common.core.brand.Model;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class SelectableModel extends SelectableItem<Model> {

    public static Creator<SelectableModel> CREATOR = new Creator<SelectableModel>() {
        @Override
        public SelectableModel createFromParcel(Parcel parcel) {
            return new SelectableModel(parcel);
        }

        @Override
        public SelectableModel[] newArray(int size) {
            return new SelectableModel[size];
        }
    };

    private String brandLabel;

    public SelectableModel() {
    }

    public SelectableModel(final Model model, boolean selected, final String brandLabel) {
        super(model, selected);
        this.brandLabel = brandLabel;
    }

    /**
     * Must read in the order writeToParcel writes: base item and flag first, then the brand label.
     */
    public SelectableModel(Parcel parcel) {
        super(parcel);
        brandLabel = parcel.readString();
    }

    /**
     * A count of -1 or a label equal to "Indifférent", ignoring case, yields the label alone.
     * Otherwise a count of 987654 is shown as "(987 654)", because the US format's grouping comma
     * is replaced by a space.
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
        if (!super.equals(o)) return false;

        SelectableModel that = (SelectableModel) o;

        return brandLabel != null ? brandLabel.equals(that.brandLabel) : that.brandLabel == null;

    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        super.writeToParcel(p, flags);
        p.writeString(brandLabel);
    }

}
