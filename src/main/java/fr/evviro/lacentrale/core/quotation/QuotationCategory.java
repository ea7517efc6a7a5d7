/*
 * Holds a category with a label, a value, an order number and an icon string on top of
 * BusinessObject. Instances go through a Parcel by writing the base class fields first and then
 * these four, and CREATOR rebuilds them through the Parcel constructor in the same order.
 */
package fr.evviro.lacentrale.core.quotation;

import android.os.Parcel;
import android.os.Parcelable;

import fr.evviro.common.core.BusinessObject;

public class QuotationCategory extends BusinessObject {

    private String label;
    private String value;
    private int order;
    private String icon;

    public QuotationCategory() {
        super();
    }

    public QuotationCategory(String label, String value) {
        super();
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Combines the base class check with value and order only, so two categories that differ just
     * in label or icon are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QuotationCategory)) return false;
        if (!super.equals(o)) return false;

        QuotationCategory that = (QuotationCategory) o;

        if (order != that.order) return false;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    /**
     * Mixes the same fields as equals, starting from the base hash, so equal categories get equal
     * hashes.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + order;
        return result;
    }

    public static Parcelable.Creator<QuotationCategory> CREATOR = new Parcelable.Creator<QuotationCategory>() {
        public QuotationCategory createFromParcel(Parcel source) {
            return new QuotationCategory(source);
        }

        @Override
        public QuotationCategory[] newArray(int size) {
            return new QuotationCategory[size];
        }
    };

    /**
     * This write order must match the reads in the Parcel constructor: base fields, then label,
     * value, order and icon.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        dest.writeString(this.value);
        dest.writeInt(this.order);
        dest.writeString(this.icon);
    }

    protected QuotationCategory(Parcel in) {
        super(in);
        this.label = in.readString();
        this.value = in.readString();
        this.order = in.readInt();
        this.icon = in.readString();
    }
}
