/*
 * Receives one criteria entry of a category definition from JSON. Jackson maps keys to fields by
 * setter name and ignores unknown keys. The nested viewParams object becomes a
 * CriteriaViewParamsJson. A key that is absent leaves its field null.
 */
package fr.evviro.common.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One criteria of a category definition. type is the API key (the criteria value), uid the raw
 * file holding its answers and viewType a Criteria.ViewType name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MainCriteriaJson {

    private String label;
    private String type;
    private String uid;
    /**
     * Kept as raw text here; nothing in this class checks it against the enum names.
     */
    private String viewType;
    /**
     * Null when the JSON entry has no viewParams object.
     */
    private CriteriaViewParamsJson viewParams;
    private String aggregationParam;

    /**
     * Jackson requires this constructor to instantiate the object before filling it.
     */
    public MainCriteriaJson() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public CriteriaViewParamsJson getViewParams() {
        return viewParams;
    }

    public void setViewParams(CriteriaViewParamsJson viewParams) {
        this.viewParams = viewParams;
    }

    public String getAggregationParam() {
        return aggregationParam;
    }

    public void setAggregationParam(String aggregationParam) {
        this.aggregationParam = aggregationParam;
    }
}
