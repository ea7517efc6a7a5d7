package fr.evviro.lacentrale.model;

import java.util.Date;

import ollie.Model;
import ollie.annotation.Column;
import ollie.annotation.Table;
import ollie.query.Delete;
import ollie.query.Insert;
import ollie.query.Select;

/**
 * An announce the user consulted, stored offline (Ollie). The id is the announce id; sold is
 * refreshed at start for the latest entries.
 */
@Table("history_announce")
public class AnnounceHistory extends Model {

    @Column("brand")
    public String brand;

    @Column("category")
    public String category;

    @Column("department")
    public String department;

    @Column("mileage")
    public String mileage;

    @Column("model")
    public String model;

    @Column("modelCom")
    public String modelCom;

    @Column("photoCount")
    public Integer photoCount;

    @Column("price")
    public String price;

    @Column("price_ht")
    public String priceHt;

    @Column("reference")
    public String reference;

    @Column("thumbnailUrl")
    public String thumbnailUrl;

    @Column("version")
    public String version;

    @Column("yearModel")
    public String yearModel;

    @Column("zipcode")
    public String zipcode;

    /**
     * When the announce was last consulted.
     */
    @Column("date")
    public Date date;

    @Column("sold")
    public Boolean sold = false;

    public AnnounceHistory() {
    }

    /**
     * True when an announce with this reference was already consulted.
     */
    public static boolean exist(String reference) {
        Integer count = Select.columns("COUNT(*)")
                .from(AnnounceHistory.class)
                .where("reference=?", reference)
                .fetchValue(Integer.class);
        return count != null && count > 0;
    }

    /**
     * Records a consultation under the given category, dated now. An earlier entry for the same
     * announce is replaced, so each announce appears once, at its latest consultation. A null
     * entry is ignored.
     */
    public static void add(String category, AnnounceHistory announceHistory) {
        if (announceHistory == null) {
            return;
        }
        announceHistory.category = category;
        announceHistory.date = new Date();

        Delete.from(AnnounceHistory.class)
                .where("reference=?", announceHistory.reference)
                .execute();
        if (announceHistory.id != null) {
            Delete.from(AnnounceHistory.class)
                    .where("_id=?", announceHistory.id)
                    .execute();
            // save() only updates a row whose id is set, so the row is created first.
            Insert.into(AnnounceHistory.class)
                    .columns("_id")
                    .values(announceHistory.id)
                    .execute();
        }
        announceHistory.save();
    }
}
