package fr.evviro.lacentrale.model;

import java.util.Date;

import fr.evviro.lacentrale.core.json.GoodDealBadge;

import ollie.Model;
import ollie.annotation.Column;
import ollie.annotation.Table;

/**
 * An announce kept in the favorites, stored offline (Ollie). The id is the announce id. sold and
 * isDropping are not stored: they are refreshed from the announce detail each time the favorites
 * are shown.
 */
@Table("favorite_announce")
public class AnnounceFavorite extends Model {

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

    @Column("idVersion")
    public String idVersion;

    /**
     * When the announce was added to the favorites.
     */
    @Column("date")
    public Date date;

    /**
     * Stored by constant name through GoodDealBadgeTypeAdapter; a missing value reads as
     * NOT_COMPUTED.
     */
    @Column("good_deal")
    public GoodDealBadge goodDealBadge;

    public boolean isDropping;

    public boolean sold;

    public AnnounceFavorite() {
    }

    public String getCategory() {
        return category;
    }
}
