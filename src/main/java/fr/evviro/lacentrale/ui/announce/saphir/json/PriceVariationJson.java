/*
 * Wraps the nested PriceJson found under the key prices, plus a boxed displayedAge that stays null
 * when that key is absent, and an age-capped flag, each read through a getter.
 */
package fr.evviro.lacentrale.ui.announce.saphir.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceVariationJson {

    @SerializedName("prices")
    PriceJson prices;

    @SerializedName("displayedAge")
    Long displayedAge;

    public PriceJson getPrices() {
        return prices;
    }

    public Long getDisplayedAge() {
        return displayedAge;
    }

    @SerializedName("isAgeCapped")
    boolean isAgeCapped;

    public boolean getIsAgeCapped() {
        return isAgeCapped;
    }
}
