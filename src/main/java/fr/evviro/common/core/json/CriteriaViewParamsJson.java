/*
 * Receives a criteria's view parameters from JSON through Jackson, which builds the object with
 * the no-arg constructor and fills it through the setters. Keys the class does not know are
 * ignored. A missing key leaves its string field null or its int field 0.
 */
package fr.evviro.common.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * View parameters of a numeric criteria. min and max are text, so years can be written "now"
 * or "now-30".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CriteriaViewParamsJson {

    /**
     * CriteriaViewParams holds min and max as int, so these strings must be turned into numbers
     * before they are copied there.
     */
    private String min;
    private String max;
    /**
     * Missing keys leave step, groupingSize and order at 0.
     */
    private int step;
    private String separator;
    private String unit;
    private String unitShort;
    private int groupingSize;
    private int order;

    /**
     * Jackson needs this no-arg constructor to instantiate the class before calling the setters.
     */
    public CriteriaViewParamsJson() {
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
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
}
