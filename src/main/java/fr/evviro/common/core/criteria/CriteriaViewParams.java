/*
 * Carries the display settings of a numeric criteria as a mutable bean that can pass through a
 * Parcel. It has no equals or hashCode, so instances compare by identity. writeToParcel and the
 * Parcel constructor handle the nine fields in one fixed order: id, min, max, step, separator,
 * unit, unitShort, groupingSize, order. getMaxLength is the only derived value and is computed
 * from max alone.
 */
package fr.evviro.common.core.criteria;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How an answer screen presents a numeric criteria: bounds, step, number formatting (grouping size
 * and separator) and unit. Years stored as "now" or "now-N" are already resolved in min and max.
 */
public class CriteriaViewParams implements Parcelable {

    private long id;
    /**
     * Plain ints, so a value never set stays 0.
     */
    private int min;
    private int max;
    private int step;
    private String separator;
    private String unit;
    private String unitShort;
    private int groupingSize;
    private int order;

    public CriteriaViewParams() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnitShort() {
        return unitShort;
    }

    public void setUnitShort(String unitShort) {
        this.unitShort = unitShort;
    }

    public int getGroupingSize() {
        return groupingSize;
    }

    public void setGroupingSize(int groupingSize) {
        this.groupingSize = groupingSize;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * The number of digits of the maximum, which bounds what can be typed; 0 (no limit) when no
     * positive maximum is set.
     */
    public int getMaxLength() {
        // For example, max 250000 becomes "250000", giving 6. Max 0 or any negative value gives 0.
        // min does not affect the result.
        return max > 0 ? String.valueOf(max).length() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must also be read at the same position in the Parcel constructor,
        // or every later field is read wrongly.
        dest.writeLong(this.id);
        dest.writeInt(this.min);
        dest.writeInt(this.max);
        dest.writeInt(this.step);
        dest.writeString(this.separator);
        dest.writeString(this.unit);
        dest.writeString(this.unitShort);
        dest.writeInt(this.groupingSize);
        dest.writeInt(this.order);
    }

    /**
     * Reads the fields back in write order: long, three ints, three strings, two ints.
     */
    protected CriteriaViewParams(Parcel in) {
        this.id = in.readLong();
        this.min = in.readInt();
        this.max = in.readInt();
        this.step = in.readInt();
        this.separator = in.readString();
        this.unit = in.readString();
        this.unitShort = in.readString();
        this.groupingSize = in.readInt();
        this.order = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<CriteriaViewParams> CREATOR = new Parcelable.Creator<CriteriaViewParams>() {
        @Override
        public CriteriaViewParams createFromParcel(Parcel source) {
            return new CriteriaViewParams(source);
        }

        @Override
        public CriteriaViewParams[] newArray(int size) {
            return new CriteriaViewParams[size];
        }
    };
}
