/*
 * Persists a saved search alert row whose criteria answers live as one JSON string in the answers
 * column. createAlert fills every column and hands that string to setAnswers, and getAnswers
 * parses it back into an Answers object through the shared Gson instance.
 */
package fr.evviro.lacentrale.model;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.lacentrale.LaCentraleApplication;

import java.util.Date;
import java.util.List;
import java.util.Map;

import ollie.Model;
import ollie.annotation.Column;
import ollie.annotation.Table;

@Table("alert")
public class Alert extends Model {

    @Column("category")
    public String category;

    @Column("date")
    public Date date;

    @Column("answers")
    public String jsonCriteriaAnswers;

    @Column("searchParameters")
    public String searchParameters;

    @Column("serverId")
    public String serverId;

    public Answers getAnswers() {
        // Parses the column anew on each call, so edits made to the returned object are not stored
        // until passed back through setAnswers.
        return LaCentraleApplication.GSON.fromJson(jsonCriteriaAnswers,
                Answers.class);
    }

    public void setAnswers(Category category,
                           Map<String, List<CriteriaAnswer>> criteriaAnswers) {
        Answers answers = new Answers();
        answers.criteriaAnswers = criteriaAnswers;
        answers.category = category;
        this.jsonCriteriaAnswers = LaCentraleApplication.GSON.toJson(answers);
    }

    public static Alert createAlert(Category category, Map<String, List<CriteriaAnswer>> criteriaAnswers, String searchParameters, String serverId) {
        Alert alert = new Alert();
        // The column holds only the category's string value; the full Category object is kept
        // inside the JSON written by setAnswers below.
        alert.category = category.getValue();
        alert.date = new Date();
        alert.searchParameters = searchParameters;
        alert.serverId = serverId;
        alert.setAnswers(category, criteriaAnswers);
        return alert;

    }
}
