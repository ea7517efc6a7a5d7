/*
 * Holds one quotation criterion: label, value, required and default flags, a view type, a type
 * string, an optional category and a step number, all on top of BusinessObject. It adds Parcel
 * support and has no equality override of its own. The Parcel form encodes booleans as bytes, the
 * enum as its ordinal and the category as a nested Parcelable.
 */
package fr.evviro.lacentrale.core.quotation;

import android.os.Parcel;
import android.os.Parcelable;

import fr.evviro.common.core.BusinessObject;

public class QuotationCriteria extends BusinessObject {

    /**
     * The position of each constant is what gets written to a Parcel, so inserting or reordering
     * constants changes how written values are read back.
     */
    public enum ViewType
    {
        simpleList,
        quoteYearList,
        quoteModelList,
        quoteBrandList,
        quoteCategoryList
    }

    private String mLabel;
    private String mValue;
    private boolean mRequired;
    private boolean mDefault;
    private ViewType mViewType;
    private String mType;
    private QuotationCategory mCategory;
    private int mStep;


    public QuotationCriteria() {
        super();
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    @Override
    public String getValue() {
        return mValue;
    }

    public void setValue(String mValue) {
        this.mValue = mValue;
    }

    public boolean isRequired() {
        return mRequired;
    }

    public void setRequired(boolean mRequired) {
        this.mRequired = mRequired;
    }

    public ViewType getViewType() {
        return mViewType;
    }

    public void setViewType(ViewType viewType) {
        mViewType = viewType;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public QuotationCategory getCategory() {
        return mCategory;
    }

    public void setCategory(QuotationCategory category) {
        mCategory = category;
    }

    public int getStep() {
        return mStep;
    }

    public void setStep(int step) {
        mStep = step;
    }

    public boolean isDefault() {
        return mDefault;
    }

    public void setDefault(boolean isDefault) {
        this.mDefault = isDefault;
    }

    public static Parcelable.Creator<QuotationCriteria> CREATOR = new Parcelable.Creator<QuotationCriteria>() {
        public QuotationCriteria createFromParcel(Parcel source) {
            return new QuotationCriteria(source);
        }

        @Override
        public QuotationCriteria[] newArray(int size) {
            return new QuotationCriteria[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mLabel);
        dest.writeString(this.mValue);
        // One byte per flag, 1 for true and 0 for false; the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.mRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mDefault ? (byte) 1 : (byte) 0);
        // A null view type is written as -1 and any other as its ordinal, e.g. quoteModelList as
        // 2.
        dest.writeInt(this.mViewType == null ? -1 : this.mViewType.ordinal());
        dest.writeString(this.mType);
        // Written as a nested Parcelable, so null is allowed. Reading back uses
        // QuotationCategory's class loader.
        dest.writeParcelable(this.mCategory, flags);
        dest.writeInt(this.mStep);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, after the base class part;
     * values() turns the stored ordinal back into a constant.
     */
    protected QuotationCriteria(Parcel in) {
        super(in);
        this.mLabel = in.readString();
        this.mValue = in.readString();
        this.mRequired = in.readByte() != 0;
        this.mDefault = in.readByte() != 0;
        int tmpMViewType = in.readInt();
        this.mViewType = tmpMViewType == -1 ? null : ViewType.values()[tmpMViewType];
        this.mType = in.readString();
        this.mCategory = in.readParcelable(QuotationCategory.class.getClassLoader());
        this.mStep = in.readInt();
    }
}
