/*
 * Concrete list class for Criteria that can start empty or as a copy of another collection's
 * elements, giving parsers a non-generic target.
 */
package fr.evviro.lacentrale.service.request.response;

import fr.evviro.common.core.criteria.Criteria;

import java.util.ArrayList;
import java.util.Collection;

public class CriteriaArrayList extends ArrayList<Criteria> {

    public CriteriaArrayList() {
    }

    public CriteriaArrayList(Collection<? extends Criteria> collection) {
        super(collection);
    }
}
