/*
 * Maps one quotation criterion to a row of the quotation_criteria table through ORMLite
 * annotations. Each criterion points to a PersistableQuotationCategory through a foreign column.
 * The class names QuotationCriteriaDaoImpl as its DAO, so ORMLite's DAO lookup builds that class
 * for it. The public column-name constants let queries name columns without repeating literal
 * strings.
 */
package fr.evviro.lacentrale.db.quotation;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import fr.evviro.lacentrale.db.dao.QuotationCriteriaDaoImpl;

@DatabaseTable(tableName = PersistableQuotationCriteria.TABLE_NAME, daoClass = QuotationCriteriaDaoImpl.class)
public class PersistableQuotationCriteria {

    public final static String TABLE_NAME = "quotation_criteria";

    public final static String COLUMN_ID_NAME = "_id";
    public final static String COLUMN_LABEL_NAME = "label";
    public final static String COLUMN_VALUE_NAME = "value";
    public final static String COLUMN_CATEGORY_NAME = "category";
    public final static String COLUMN_REQUIRED_NAME = "required";
    public final static String COLUMN_VIEWTYPE_NAME = "view_type";
    public final static String COLUMN_STEP_NAME = "step";
    public final static String COLUMN_DEFAULT_NAME = "default";

    /**
     * The database generates this key on insert, and ORMLite writes the new value back into this
     * field after create.
     */
    @DatabaseField(columnName = COLUMN_ID_NAME, generatedId = true)
    private long id;

    @DatabaseField(columnName = COLUMN_LABEL_NAME)
    private String label;

    @DatabaseField(columnName = COLUMN_VALUE_NAME)
    private String value;

    @DatabaseField(columnName = COLUMN_REQUIRED_NAME)
    private boolean required;

    /**
     * Only the category's id is stored in this column. foreignAutoCreate inserts a category whose
     * id is not yet set when this criterion is created, and foreignAutoRefresh loads the
     * category's own fields each time a criterion is read.
     */
    @DatabaseField(columnName = COLUMN_CATEGORY_NAME, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private PersistableQuotationCategory category;

    @DatabaseField(columnName = COLUMN_VIEWTYPE_NAME)
    private String viewType;

    @DatabaseField(columnName = COLUMN_STEP_NAME)
    private int step;

    /**
     * The booleans and ints in this class are primitives, so an unset value is saved as false or 0
     * and never as NULL.
     */
    @DatabaseField(columnName = COLUMN_DEFAULT_NAME)
    private boolean isDefault;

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

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public PersistableQuotationCategory getCategory() {
        return category;
    }

    public void setCategory(PersistableQuotationCategory category) {
        this.category = category;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
