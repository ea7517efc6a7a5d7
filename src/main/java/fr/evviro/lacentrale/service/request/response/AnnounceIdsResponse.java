/*
 * Gson model of a vehicle search reply. "aggs" maps each aggregation name to its key and count
 * pairs, "hits" holds the matching vehicle summaries, and "total" holds the overall match count. A
 * member missing from the JSON leaves its field null, which is why total is an Integer rather than
 * an int.
 */
package fr.evviro.lacentrale.service.request.response;

import com.google.gson.annotations.SerializedName;

import fr.evviro.lacentrale.core.json.KeyCountJson;
import fr.evviro.lacentrale.core.json.VehicleSearchSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnnounceIdsResponse {

    @SerializedName("aggs")
    private HashMap<String, ArrayList<KeyCountJson>> aggs;

    @SerializedName("hits")
    private List<VehicleSearchSummary> hits;

    @SerializedName("total")
    private Integer total;

    public void setAggs(HashMap<String, ArrayList<KeyCountJson>> aggs) {
        this.aggs = aggs;
    }

    public HashMap<String, ArrayList<KeyCountJson>> getAggs() {
        return aggs;
    }

    public List<VehicleSearchSummary> getHits() {
        return hits;
    }

    public void setHits(List<VehicleSearchSummary> hits) {
        this.hits = hits;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
