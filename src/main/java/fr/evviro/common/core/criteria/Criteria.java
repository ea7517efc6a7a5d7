package fr.evviro.common.core.criteria;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One search criteria of a category: its value is the API key (e.g. "priceMin__priceMax"), its
 * label the French title, its view type the answer screen it opens. The resource name names the
 * raw file of its answer list. Gson writes it into stored researches under the field names
 * "value" and "label", which the Ollie migrations rewrite: keep them.
 * <p>
 * Equality follows the id and the value, so a copy made through Gson or a Parcel stays the same
 * map key in a VehicleResearch.
 */
public class Criteria implements Parcelable {

    /**
     * The answer screens. Stored by name in the database: renaming a constant breaks rows written
     * earlier (the tables are rebuilt on each database version change).
     */
    public enum ViewType {
        simpleList,
        checkList,
        brandModelSearch,
        brandSearch,
        modelSearch,
        generationSearch,
        priceSelection,
        districtPicker,
        numericInput,
        minMax,
        optionSearch
    }

    private long id;
    private String value;
    private String label;
    private Category category;
    private CriteriaSection section;
    private CriteriaViewParams viewParams;
    private ViewType viewType;
    private String resName;
    private String defaultValue;
    private String aggregationParam;

    public Criteria() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public CriteriaSection getSection() {
        return section;
    }

    public void setSection(CriteriaSection section) {
        this.section = section;
    }

    public CriteriaViewParams getViewParams() {
        return viewParams;
    }

    public void setViewParams(CriteriaViewParams viewParams) {
        this.viewParams = viewParams;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getAggregationParam() {
        return aggregationParam;
    }

    public void setAggregationParam(String aggregationParam) {
        this.aggregationParam = aggregationParam;
    }

    /**
     * Whether several answers may be held at once. Follows the answer screen: check lists, option
     * lists and the make, model and generation pickers let the user tick several entries; every
     * other screen replaces the previous answer.
     */
    public boolean allowMultipleAnswer() {
        if (viewType == null) {
            return false;
        }
        switch (viewType) {
            case checkList:
            case optionSearch:
            case brandSearch:
            case modelSearch:
            case generationSearch:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Criteria criteria = (Criteria) o;

        if (id != criteria.id) return false;
        return value != null ? value.equals(criteria.value) : criteria.value == null;
    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Criteria{" + "id=" + id + ", value='" + value + '\'' + ", label='" + label + '\'' + ", viewType=" + viewType + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.value);
        dest.writeString(this.label);
        dest.writeParcelable(this.category, flags);
        dest.writeParcelable(this.section, flags);
        dest.writeParcelable(this.viewParams, flags);
        // -1 marks a null view type.
        dest.writeInt(this.viewType == null ? -1 : this.viewType.ordinal());
        dest.writeString(this.resName);
        dest.writeString(this.defaultValue);
        dest.writeString(this.aggregationParam);
    }

    protected Criteria(Parcel in) {
        this.id = in.readLong();
        this.value = in.readString();
        this.label = in.readString();
        this.category = in.readParcelable(Category.class.getClassLoader());
        this.section = in.readParcelable(CriteriaSection.class.getClassLoader());
        this.viewParams = in.readParcelable(CriteriaViewParams.class.getClassLoader());
        int tmpViewType = in.readInt();
        this.viewType = tmpViewType == -1 ? null : ViewType.values()[tmpViewType];
        this.resName = in.readString();
        this.defaultValue = in.readString();
        this.aggregationParam = in.readString();
    }

    public static final Parcelable.Creator<Criteria> CREATOR = new Parcelable.Creator<Criteria>() {
        @Override
        public Criteria createFromParcel(Parcel source) {
            return new Criteria(source);
        }

        @Override
        public Criteria[] newArray(int size) {
            return new Criteria[size];
        }
    };
}
