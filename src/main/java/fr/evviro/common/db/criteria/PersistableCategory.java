package fr.evviro.common.db.criteria;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import fr.evviro.common.db.Persistable;
import fr.evviro.common.db.dao.CategoryDaoImpl;

/**
 * A search category row (auto, moto, scooter, quad, loisir) and its type category.
 */
@DatabaseTable(tableName = PersistableCategory.TABLE_NAME, daoClass = CategoryDaoImpl.class)
public class PersistableCategory implements Persistable {

    public static final String TABLE_NAME = "category";

    public static final String COLUMN_ID_NAME = "_id";
    public static final String COLUMN_LABEL_NAME = "label";
    public static final String COLUMN_VALUE_NAME = "value";
    public static final String COLUMN_TYPE_NAME = "type";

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
     * Only the type category's id is stored; LoadManagersRequest queries categories by this column.
     */
    @DatabaseField(columnName = COLUMN_TYPE_NAME, foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private PersistableTypeCategory type;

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

    public PersistableTypeCategory getType() {
        return type;
    }

    public void setType(PersistableTypeCategory type) {
        this.type = type;
    }
}
