/*
 * Holds one price block read from JSON: starting and current price, a percentage, a day count, a
 * list of long history values and two flags, each exposed through a read-only getter.
 */
package fr.evviro.lacentrale.ui.announce.saphir.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceJson {

    /**
     * The JSON key is daysSinceLastPriceDrop, not the field name, so renaming the field keeps the
     * mapping; a key missing from the JSON leaves 0 here, and likewise 0.0, false or a null
     * history in the other fields.
     */
    @SerializedName("daysSinceLastPriceDrop")
    int    daysSinceLastPriceVariation;

    @SerializedName("initial")
    double initial;

    @SerializedName("current")
    double current;

    @SerializedName("percentage")
    double percentage;

    @SerializedName("history")
    List<Long> history;

    @SerializedName("isPriceCrossed")
    boolean isPriceCrossed;

    @SerializedName("isDropping")
    boolean isDropping;


    public int getDaysSinceLastPriceVariation() {
        return daysSinceLastPriceVariation;
    }

    public double getInitial() {
        return initial;
    }

    public double getCurrent() {
        return current;
    }

    public double getPercentage() {
        return percentage;
    }

    public List<Long> getHistory() {
        return history;
    }

    public boolean getIsPriceCrossed() {
        return isPriceCrossed;
    }

    public boolean getIsDropping() {
        return isDropping;
    }
}
