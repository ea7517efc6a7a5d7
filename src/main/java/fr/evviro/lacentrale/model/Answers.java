/*
 * Shape serialized to JSON for the answers column of Alert, ResearchFavorite and ResearchHistory:
 * a category plus answers grouped by criterion label.
 */
package fr.evviro.lacentrale.model;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.CriteriaAnswer;

import java.util.List;
import java.util.Map;

public class Answers {

    public Category category;

    public Map<String, List<CriteriaAnswer>> criteriaAnswers;
}
