/*
 * Maps one row of the quotation_category table through ORMLite: each annotated field is bound to
 * the column whose name is held in the constant above it, and QuotationCategoryDaoImpl is the DAO
 * the table annotation names for reading and writing these rows.
 */
package fr.evviro.lacentrale.db.quotation;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import fr.evviro.lacentrale.db.dao.QuotationCategoryDaoImpl;

/**
 * A quotation category row (auto, moto), read sorted on its order.
 */
@DatabaseTable(tableName = PersistableQuotationCategory.TABLE_NAME, daoClass = QuotationCategoryDaoImpl.class)
public class PersistableQuotationCategory {

    /**
     * Referenced by the table annotation, so renaming it renames the table the rows are read from
     * and written to.
     */
    public static final String TABLE_NAME = "quotation_category";

    public static final String COLUMN_ID_NAME = "_id";
    public static final String COLUMN_LABEL_NAME = "label";
    public static final String COLUMN_VALUE_NAME = "value";
    public static final String COLUMN_ORDER_NAME = "order";
    public static final String COLUMN_ICON_NAME = "icon";

    /**
     * The database assigns this id on insert, and it stays 0 until then.
     */
    @DatabaseField(columnName = COLUMN_ID_NAME, generatedId = true)
    private long id;

    @DatabaseField(columnName = COLUMN_LABEL_NAME)
    private String label;

    @DatabaseField(columnName = COLUMN_VALUE_NAME)
    private String value;

    @DatabaseField(columnName = COLUMN_ORDER_NAME)
    private int order;

    @DatabaseField(columnName = COLUMN_ICON_NAME)
    private String icon;

    /**
     * ORMLite needs a no-argument constructor to build each object it reads from the table.
     */
    public PersistableQuotationCategory() {
    }

    /**
     * Leaves icon null; call setIcon before insert for a row that needs one.
     */
    public PersistableQuotationCategory(String label, String value, int order) {
        this.label = label;
        this.value = value;
        this.order = order;
    }

    public long getId() {
        return id;
    }

    /**
     * ORMLite finds the row to update or delete by this id, so changing it points those calls at
     * another row.
     */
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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
