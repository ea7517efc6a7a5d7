package fr.evviro.common.db.criteria;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import fr.evviro.common.db.Persistable;
import fr.evviro.common.db.dao.CriteriaAnswerSectionDaoImpl;

/**
 * A group of answers inside one answer list, e.g. "FISCALE" or "DIN".
 */
@DatabaseTable(tableName = PersistableCriteriaAnswerSection.TABLE_NAME, daoClass = CriteriaAnswerSectionDaoImpl.class)
public class PersistableCriteriaAnswerSection implements Persistable {

    public static final String TABLE_NAME = "criteria_answer_section";

    public static final String COLUMN_ID_NAME = "_id";
    public static final String COLUMN_LABEL_NAME = "label";

    /**
     * The database assigns this id on insert, and it stays 0 until then.
     */
    @DatabaseField(columnName = COLUMN_ID_NAME, generatedId = true)
    private long id;

    @DatabaseField(columnName = COLUMN_LABEL_NAME)
    private String label;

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
}
