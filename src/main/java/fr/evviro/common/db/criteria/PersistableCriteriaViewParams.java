/*
 * Maps a criteria's view parameters to the criteria_view_params table through OrmLite, with
 * CriteriaViewParamsDaoImpl as its DAO. The public column-name constants let queries and the
 * annotations share one spelling. min and max are stored as text, unlike the int fields in
 * CriteriaViewParams, so values are converted when moving between the two classes.
 */
package fr.evviro.common.db.criteria;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import fr.evviro.common.db.Persistable;
import fr.evviro.common.db.dao.CriteriaViewParamsDaoImpl;

/**
 * View parameters of a criteria. min and max are text so a year range can be kept relative to
 * the current year ("now", "now-30").
 */
@DatabaseTable(tableName = PersistableCriteriaViewParams.TABLE_NAME, daoClass = CriteriaViewParamsDaoImpl.class)
public class PersistableCriteriaViewParams implements Persistable {

    public static final String TABLE_NAME = "criteria_view_params";

    /**
     * The column constants are also used by the annotations below. Renaming a constant's value
     * renames the column and breaks existing databases.
     */
    public static final String COLUMN_ID_NAME = "_id";
    public static final String COLUMN_MIN_NAME = "min";
    public static final String COLUMN_MAX_NAME = "max";
    public static final String COLUMN_STEP_NAME = "step";
    public static final String COLUMN_SEPARATOR_NAME = "separator";
    public static final String COLUMN_UNIT_NAME = "unit";
    public static final String COLUMN_UNIT_SHORT_NAME = "unit_short";
    public static final String COLUMN_GROUPING_SIZE_NAME = "grouping_size";
    public static final String COLUMN_ORDER_NAME = "order";

    /**
     * The database assigns this id on insert, and it stays 0 until then.
     */
    @DatabaseField(columnName = COLUMN_ID_NAME, generatedId = true)
    private long id;

    /**
     * Text column, so a value such as "now-30" is stored as written and not as a number.
     */
    @DatabaseField(columnName = COLUMN_MIN_NAME)
    private String min;

    @DatabaseField(columnName = COLUMN_MAX_NAME)
    private String max;

    /**
     * OrmLite maps int fields to integer columns. A row written without a value reads back as 0.
     */
    @DatabaseField(columnName = COLUMN_STEP_NAME)
    private int step;

    /**
     * String columns may hold null, which then reaches the getters unchanged.
     */
    @DatabaseField(columnName = COLUMN_SEPARATOR_NAME)
    private String separator;

    @DatabaseField(columnName = COLUMN_UNIT_NAME)
    private String unit;

    @DatabaseField(columnName = COLUMN_UNIT_SHORT_NAME)
    private String unitShort;

    @DatabaseField(columnName = COLUMN_GROUPING_SIZE_NAME)
    private int groupingSize;

    /**
     * Sort position of this parameter set, stored as a plain int.
     */
    @DatabaseField(columnName = COLUMN_ORDER_NAME)
    private int order;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
