/*
 * Holds one possible answer with a label, a value and a count kept as text, on top of
 * BusinessObject. Constructors chain so each one sets the id through setId, with 0 when none is
 * given. Equality and hashing use the base class check plus label, value and count. The Parcel
 * form writes the base part and then those three strings in that order.
 */
package fr.evviro.lacentrale.core.quotation;

import android.os.Parcel;
import android.os.Parcelable;

import fr.evviro.common.core.BusinessObject;

public class QuotationCriteriaAnswer extends BusinessObject {

    private String label;
    private String value;
    private String count;

    public QuotationCriteriaAnswer() {
        super();
    }

    public QuotationCriteriaAnswer(long id, String label) {
        super();
        this.setId(id);
        this.setLabel(label);
    }

    /**
     * Builds on the id-and-label constructor, then sets the value directly.
     */
    public QuotationCriteriaAnswer(long id, String label, String value) {
        this(id, label);
        this.value = value;
    }

    /**
     * Delegates with id 0, so answers built this way are told apart by label, value, count and
     * whatever the base class compares.
     */
    public QuotationCriteriaAnswer(String label, String value) {
        this(0, label, value);
    }


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count)
    {
        this.count = count;
    }

    @Override
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QuotationCriteriaAnswer)) return false;
        if (!super.equals(o)) return false;

        QuotationCriteriaAnswer that = (QuotationCriteriaAnswer) o;

        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        return count != null ? count.equals(that.count) : that.count == null;
    }

    /**
     * Combines the same fields as equals in a fixed order with multiplier 31, so equal answers
     * hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (count != null ? count.hashCode() : 0);
        return result;
    }

    public static Parcelable.Creator<QuotationCriteriaAnswer> CREATOR = new Parcelable.Creator<QuotationCriteriaAnswer>() {
        public QuotationCriteriaAnswer createFromParcel(Parcel source) {
            return new QuotationCriteriaAnswer(source);
        }

        @Override
        public QuotationCriteriaAnswer[] newArray(int size) {
            return new QuotationCriteriaAnswer[size];
        }
    };

    /**
     * Base fields first, then label, value and count; the Parcel constructor reads them in this
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        dest.writeString(this.value);
        dest.writeString(this.count);
    }

    protected QuotationCriteriaAnswer(Parcel in) {
        super(in);
        this.label = in.readString();
        this.value = in.readString();
        this.count = in.readString();
    }
}
