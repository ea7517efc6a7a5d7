/*
 * Maps one criteria row to the criteria table, which is handled by CriteriaDaoImpl. A row holds
 * text and flag columns plus links to a category, a section and a view-params row. Each link is
 * stored as the linked row's id and is filled back into a full object on read. A linked row is
 * inserted first when it has no id yet. The public column names let queries elsewhere refer to
 * these columns without repeating literals.
 */
package fr.evviro.common.db.criteria;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import fr.evviro.common.db.Persistable;
import fr.evviro.common.db.dao.CriteriaDaoImpl;

@DatabaseTable(tableName = "criteria", daoClass = CriteriaDaoImpl.class)
public class PersistableCriteria implements Persistable {

    public static final String COLUMN_CATEGORY_NAME = "category";
    public static final String COLUMN_TYPE_NAME = "type";
    public static final String COLUMN_SECTION_NAME = "section";
    public static final String COLUMN_LABEL_NAME = "label";
    public static final String COLUMN_VIEWTYPE_NAME = "view_type";
    public static final String COLUMN_RESNAME_NAME = "res_name";
    /**
     * The key column is named _id, the name Android cursor adapters look for as the row key.
     */
    public static final String COLUMN_ID_NAME = "_id";
    public static final String COLUMN_VIEWPARAMS_NAME = "view_params";
    public static final String COLUMN_DEFAULT_VALUE_NAME = "default_value";
    public static final String COLUMN_MULTIPLE_ANSWER_NAME = "allow_multiple_answer";
    public static final String COLUMN_AGGREGATION_PARAM = "aggregation_param";

    /**
     * Set by the database when the row is created; until then it stays 0.
     */
    @DatabaseField(columnName = COLUMN_ID_NAME, generatedId = true)
    private long id;

    /**
     * foreignAutoRefresh makes a query load the whole category, not just its id. foreignAutoCreate
     * makes creating a criteria first insert a category whose generated id is still 0. The section
     * and view params below use the same pair.
     */
    @DatabaseField(columnName = COLUMN_CATEGORY_NAME, foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private PersistableCategory category;

    @DatabaseField(columnName = COLUMN_SECTION_NAME, foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private PersistableCriteriaSection section;

    @DatabaseField(columnName = COLUMN_VIEWPARAMS_NAME, foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private PersistableCriteriaViewParams viewParams;

    @DatabaseField(columnName = COLUMN_LABEL_NAME)
    private String label;

    @DatabaseField(columnName = COLUMN_TYPE_NAME)
    private String type;

    @DatabaseField(columnName = COLUMN_VIEWTYPE_NAME)
    private String viewType;

    @DatabaseField(columnName = COLUMN_RESNAME_NAME)
    private String resName;

    @DatabaseField(columnName = COLUMN_DEFAULT_VALUE_NAME)
    private String defaultValue;

    /**
     * A primitive, so it can never be null; a new object holds false until set.
     */
    @DatabaseField(columnName = COLUMN_MULTIPLE_ANSWER_NAME)
    private boolean allowMultipleAnswer;

    @DatabaseField(columnName = COLUMN_AGGREGATION_PARAM)
    private String aggregationParam;

    public long getId() {
        return id;
    }

    /**
     * Changing the id changes which row a later DAO update or delete acts on.
     */
    public void setId(long id) {
        this.id = id;
    }

    public PersistableCriteriaSection getSection() {
        return section;
    }

    public void setSection(PersistableCriteriaSection section) {
        this.section = section;
    }

    public PersistableCategory getCategory() {
        return category;
    }

    public void setCategory(PersistableCategory category) {
        this.category = category;
    }

    public PersistableCriteriaViewParams getViewParams() {
        return viewParams;
    }

    public void setViewParams(PersistableCriteriaViewParams viewParams) {
        this.viewParams = viewParams;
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

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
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

    public boolean isAllowMultipleAnswer() {
        return allowMultipleAnswer;
    }

    public void setAllowMultipleAnswer(boolean allowMultipleAnswer) {
        this.allowMultipleAnswer = allowMultipleAnswer;
    }

    public String getAggregationParam() {
        return aggregationParam;
    }

    public void setAggregationParam(String aggregationParam) {
        this.aggregationParam = aggregationParam;
    }
}
