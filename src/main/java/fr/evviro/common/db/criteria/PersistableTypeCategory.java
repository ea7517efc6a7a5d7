package fr.evviro.common.db.criteria;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import fr.evviro.common.db.Persistable;
import fr.evviro.common.db.dao.TypeCategoryDaoImpl;

/**
 * A search tab row: the Type stored by enum name, its tab order and its icon name.
 */
@DatabaseTable(tableName = PersistableTypeCategory.TABLE_NAME, daoClass = TypeCategoryDaoImpl.class)
public class PersistableTypeCategory implements Persistable {

    public static final String TABLE_NAME = "type_category";

    public static final String COLUMN_ID_NAME = "_id";
    public static final String COLUMN_ORDER_NAME = "order";
    public static final String COLUMN_TYPE_NAME = "type";
    public static final String COLUMN_ICON_NAME = "icon";

    /**
     * The database assigns this id on insert, and it stays 0 until then.
     */
    @DatabaseField(columnName = COLUMN_ID_NAME, generatedId = true)
    private long id;

    /**
     * Tab order; the type categories are read sorted on it.
     */
    @DatabaseField(columnName = COLUMN_ORDER_NAME)
    private int order;

    /**
     * Name of the Type constant, e.g. LC_MOTO.
     */
    @DatabaseField(columnName = COLUMN_TYPE_NAME)
    private String type;

    @DatabaseField(columnName = COLUMN_ICON_NAME)
    private String icon;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
