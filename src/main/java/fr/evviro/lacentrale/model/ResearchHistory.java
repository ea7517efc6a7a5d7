/*
 * Records a VehicleResearch as a history row, built the same way as ResearchFavorite: the id,
 * date, category value and sort settings are copied, and the criteria answers are grouped by label
 * into JSON. Unlike the favorite, it keeps neither the research nor its uuid.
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

@Table("history_research")
public class ResearchHistory extends Model {

    @Column("date")
    public Date date;

    @Column("category")
    public String category;

    @Column("answers")
    public String jsonCriteriaAnswers;

    @Column("sort")
    public String sort;

    /**
     * No default here, so it stays null when the research has no sort configuration.
     */
    @Column("sort_order")
    public Integer order;

    public ResearchHistory() {
    }

    public ResearchHistory(Category category, VehicleResearch vehicleResearch) {
        super();
        this.id = vehicleResearch.getId();
        this.date = new Date();
        this.category = category.getValue();

        if (vehicleResearch.getSortConfiguration() != null) {
            this.sort = vehicleResearch.getSortConfiguration().getSortKey()
                    .getKey();
            this.order = vehicleResearch.getSortConfiguration().getSortOrder();
        }


        // Same grouping as the favorite: labels keep the criteria order, null or empty answer sets
        // are skipped, and the answers of criteria with the same label are appended to one list.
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
        // The category ends up stored twice: as its string value in the category column and as the
        // full object inside this JSON.
        this.jsonCriteriaAnswers = LaCentraleApplication.GSON.toJson(answers);
    }
}
