package fr.evviro.lacentrale.db.quotation;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import fr.evviro.lacentrale.db.dao.QuotationCriteriaAnswerDaoImpl;

/**
 * An answer row of a quotation criteria loaded from its answer file.
 */
@DatabaseTable(tableName = PersistableQuotationCriteriaAnswer.TABLE_NAME, daoClass = QuotationCriteriaAnswerDaoImpl.class)
public class PersistableQuotationCriteriaAnswer {

    public static final String TABLE_NAME = "quotation_criteria_answer";

    public static final String COLUMN_ID_NAME = "_id";
    public static final String COLUMN_LABEL_NAME = "label";
    public static final String COLUMN_VALUE_NAME = "value";
    public static final String COLUMN_CRITERIA_NAME = "criteria";

    /**
     * The database assigns this id on insert, and it stays 0 until then.
     */
    @DatabaseField(columnName = COLUMN_ID_NAME, generatedId = true)
    private long id;

    @DatabaseField(columnName = COLUMN_LABEL_NAME)
    private String label;

    @DatabaseField(columnName = COLUMN_VALUE_NAME)
    private String value;

    /**
     * Only the criteria's id is stored; answers are queried by this column.
     */
    @DatabaseField(columnName = COLUMN_CRITERIA_NAME, foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private PersistableQuotationCriteria criteria;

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

    public PersistableQuotationCriteria getCriteria() {
        return criteria;
    }

    public void setCriteria(PersistableQuotationCriteria criteria) {
        this.criteria = criteria;
    }
}
