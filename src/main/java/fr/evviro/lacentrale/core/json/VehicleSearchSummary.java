/*
 * Wraps one search result, an item plus its category, a distance and a consulted flag, and builds
 * headline texts from the item's vehicle.
 */
package fr.evviro.lacentrale.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

import fr.evviro.common.core.criteria.Category;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleSearchSummary {

    private Item item;
    private Category category;
    /**
     * Gson reads this field from the _distanceKm key; the distance stays a string, so no numeric
     * parsing happens here.
     */
    @SerializedName("_distanceKm")
    private String distance;
    private boolean consulted;

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * The item and its vehicle must be non-null, or this throws. A non-empty commercial name wins
     * over the model: make M with commercial name C gives "M C", while an empty or null commercial
     * name gives M, a space and the model.
     */
    public String getListingHeadline() {
        if(item.getVehicle().getCommercialName() != null && !"".equals(item.getVehicle().getCommercialName()))
            return item.getVehicle().getMake() + " " + item.getVehicle().getCommercialName();
        return item.getVehicle().getMake() + " " + item.getVehicle().getModel();
    }

    public String getListingSubHeadline() {
        return item.getVehicle().getVersion();
    }

    public boolean isConsulted() {
        return consulted;
    }

    public void setConsulted(boolean consulted) {
        this.consulted = consulted;
    }
}
