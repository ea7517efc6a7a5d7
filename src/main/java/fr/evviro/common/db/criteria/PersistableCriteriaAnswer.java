package fr.evviro.common.db.criteria;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import fr.evviro.common.db.Persistable;
import fr.evviro.common.db.dao.CriteriaAnswerDaoImpl;

/**
 * An answer row of a criteria loaded from the answer files.
 */
@DatabaseTable(tableName = PersistableCriteriaAnswer.TABLE_NAME, daoClass = CriteriaAnswerDaoImpl.class)
public class PersistableCriteriaAnswer implements Persistable {

    public static final String TABLE_NAME = "criteria_answer";

    public static final String COLUMN_ID_NAME = "_id";
    public static final String COLUMN_LABEL_NAME = "label";
    public static final String COLUMN_VALUE_NAME = "value";
    public static final String COLUMN_ICON_NAME = "icon";
    public static final String COLUMN_CRITERIA_NAME = "criteria";
    public static final String COLUMN_SECTION_NAME = "section";

    /**
     * The database assigns this id on insert, and it stays 0 until then.
     */
    @DatabaseField(columnName = COLUMN_ID_NAME, generatedId = true)
    private long id;

    @DatabaseField(columnName = COLUMN_LABEL_NAME)
    private String label;

    @DatabaseField(columnName = COLUMN_VALUE_NAME)
    private String value;

    @DatabaseField(columnName = COLUMN_ICON_NAME)
    private String icon;

    /**
     * Only the criteria's id is stored; answers are queried by this column. An answer read from
     * the database is converted with its criteria, the criteria's category and that category's
     * type category, three levels of refresh (OrmLite stops at two by default).
     */
    @DatabaseField(columnName = COLUMN_CRITERIA_NAME, foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true, maxForeignAutoRefreshLevel = 3)
    private PersistableCriteria criteria;

    @DatabaseField(columnName = COLUMN_SECTION_NAME, foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true, maxForeignAutoRefreshLevel = 3)
    private PersistableCriteriaAnswerSection section;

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

    public PersistableCriteria getCriteria() {
        return criteria;
    }

    public void setCriteria(PersistableCriteria criteria) {
        this.criteria = criteria;
    }

    public PersistableCriteriaAnswerSection getSection() {
        return section;
    }

    public void setSection(PersistableCriteriaAnswerSection section) {
        this.section = section;
    }
}
