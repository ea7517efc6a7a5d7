/*
 * Describes a showroom through read-only getters: a nullable level, image and page URLs, three
 * flags and a schedule list returned as stored.
 */
package fr.evviro.lacentrale.core.json;

import java.util.List;

public class ProShowroomDataJson {

    /**
     * Integer rather than int, so an absent level reads as null and unboxing it into an int
     * throws; the boolean flags below default to false instead.
     */
    Integer level;
    String logoUrl;
    String mainPictureUrl;
    boolean hasPromotions;
    boolean hasServices;
    boolean hasNews;
    String showroomUrl;
    List<DaysJson> schedules;

    public List<DaysJson> getSchedules() {
        return schedules;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public Integer getLevel() {
        return level;
    }

    public String getShowroomUrl() {
        return showroomUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean isHasPromotions() {
        return hasPromotions;
    }

    public boolean isHasServices() {
        return hasServices;
    }

    public boolean isHasNews() {
        return hasNews;
    }

}
