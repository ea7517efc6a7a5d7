/*
 * Holds one answer of a criteria together with its icon, section and aggregated count, and carries
 * it as a Parcelable with its criteria nested inside.
 */
package fr.evviro.common.core.criteria;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer of a criteria: the label shown and the value sent (e.g. "De 1 000 € à 5 000 €" and
 * "1000__5000"). Answers are kept in sets: two answers with the same label and value are the same
 * answer, whichever criteria instance, id or count they carry.
 */
public class CriteriaAnswer implements Parcelable {

    private long id;
    private String label;
    private String value;
    private String icon;
    private Criteria criteria;
    private CriteriaAnswerSection section;
    /**
     * Number of announces matching this answer, when an aggregation gave one.
     */
    private int count;

    public CriteriaAnswer() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Criteria getCriteria() {
        return criteria;
    }

    public void setCriteria(Criteria criteria) {
        this.criteria = criteria;
    }

    public CriteriaAnswerSection getSection() {
        return section;
    }

    public void setSection(CriteriaAnswerSection section) {
        this.section = section;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CriteriaAnswer that = (CriteriaAnswer) o;

        // Compares the label first, then the value, each null-safe. Two answers with null label
        // and null value are equal. The comparison is case-sensitive, so "Diesel" and "diesel"
        // with the same value are different answers.
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, combined as 31 times the label hash plus the value
        // hash, with a null field counting as 0.
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    /**
     * The answer's text as the screens print it: its label.
     */
    @Override
    public String toString() {
        // Returns null when no label was set, so string concatenation prints "null" for such an
        // answer.
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.label);
        dest.writeString(this.value);
        dest.writeString(this.icon);
        // The whole criteria is written inside each answer. Answers read back from a Parcel each
        // get their own Criteria copy instead of sharing one instance, though equals on Criteria
        // still matches them by id and value.
        dest.writeParcelable(this.criteria, flags);
        dest.writeParcelable(this.section, flags);
        dest.writeInt(this.count);
    }

    protected CriteriaAnswer(Parcel in) {
        this.id = in.readLong();
        this.label = in.readString();
        this.value = in.readString();
        this.icon = in.readString();
        this.criteria = in.readParcelable(Criteria.class.getClassLoader());
        this.section = in.readParcelable(CriteriaAnswerSection.class.getClassLoader());
        // Read in the same order as written: id, label, value, icon, criteria, section, count.
        // Adding a field means adding it at the same place on both sides.
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<CriteriaAnswer> CREATOR = new Parcelable.Creator<CriteriaAnswer>() {
        @Override
        public CriteriaAnswer createFromParcel(Parcel source) {
            return new CriteriaAnswer(source);
        }

        @Override
        public CriteriaAnswer[] newArray(int size) {
            return new CriteriaAnswer[size];
        }
    };
}
