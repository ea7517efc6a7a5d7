package fr.evviro.common.service.request.response;

import fr.evviro.common.core.criteria.CriteriaAnswer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Named ArrayList<CriteriaAnswer> subclass that adds no behavior; it only mirrors ArrayList's
 * three constructors.
 */
public class CriteriaAnswerArrayList extends ArrayList<CriteriaAnswer> {

    public CriteriaAnswerArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    public CriteriaAnswerArrayList() {
    }

    public CriteriaAnswerArrayList(Collection<? extends CriteriaAnswer> collection) {
        super(collection);
    }
}
