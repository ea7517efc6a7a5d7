/*
 * Turns a VehicleResearch into a favorite row. The constructor copies its id, its category value
 * and its sort settings, then flattens its criteria answers into an Answers object stored as JSON
 * in the answers column. The research itself and its uuid are kept on the object in fields without
 * @Column annotations. setAnswers replaces the JSON outright.
 */
package fr.evviro.lacentrale.model;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.parcelable.ParcelableSet;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.lacentrale.LaCentraleApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ollie.Model;
import ollie.annotation.Column;
import ollie.annotation.Table;

@Table("favorite_research")
public class ResearchFavorite extends Model {

    @Column("date")
    public Date date;

    @Column("category")
    public String category;

    @Column("answers")
    public String jsonCriteriaAnswers;

    @Column("sort")
    public String sort;

    /**
     * Defaults to 0, so a favorite built from a research without a sort configuration still holds
     * an order while sort stays null.
     */
    @Column("sort_order")
    public Integer order = 0;

    private VehicleResearch vehicleResearch;

    private String uuid;

    public ResearchFavorite() {
    }

    public ResearchFavorite(Category category, VehicleResearch vehicleResearch) {
        super();
        this.vehicleResearch = vehicleResearch;
        this.date = new Date();
        this.category = category.getValue();
        // The row id is taken from the research, so the favorite shares the research's identifier.
        this.id = vehicleResearch.getId();
        this.uuid = vehicleResearch.getUuid();

        if (vehicleResearch.getSortConfiguration() != null) {
            this.sort = vehicleResearch.getSortConfiguration().getSortKey()
                    .getKey();
            this.order = vehicleResearch.getSortConfiguration().getSortOrder();
        }

        // LinkedHashMap keeps labels in the order the criteria are listed. Criteria with a null or
        // empty answer set are skipped, and criteria sharing a label are merged: two criteria
        // labelled "A" with 1 and 2 answers give one "A" entry of 3 answers.
        Map<String, List<CriteriaAnswer>> criteriaAnswers = new LinkedHashMap<String, List<CriteriaAnswer>>();
        List<Criteria> criterias = vehicleResearch.getCriteriasAsList();
        for (Criteria criteria : criterias) {
            ParcelableSet<CriteriaAnswer> specificCritAnswers = vehicleResearch
                    .getCriteriaAnswers(criteria);
            if (specificCritAnswers != null && specificCritAnswers.size() > 0) {
                if (!criteriaAnswers.containsKey(criteria.getLabel()))
                    criteriaAnswers.put(criteria.getLabel(), new ArrayList<CriteriaAnswer>(specificCritAnswers));
                else {
                    List<CriteriaAnswer> currentList = criteriaAnswers.get(criteria.getLabel());
                    currentList.addAll(specificCritAnswers);
                }
            }
        }

        Answers answers = new Answers();
        answers.category = category;
        answers.criteriaAnswers = criteriaAnswers;
        this.jsonCriteriaAnswers = LaCentraleApplication.GSON.toJson(answers);
    }

    /**
     * Overwrites only the JSON; the category column is left as it is, even if answers.category
     * differs.
     */
    public void setAnswers(Answers answers) {
        this.jsonCriteriaAnswers = LaCentraleApplication.GSON.toJson(answers);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public VehicleResearch getVehicleResearch() {
        return vehicleResearch;
    }

    public void setVehicleResearch(VehicleResearch vehicleResearch) {
        this.vehicleResearch = vehicleResearch;
    }
}
