package fr.evviro.lacentrale.ui.announce.search.event;

import fr.evviro.common.core.criteria.Category;

/**
 * Posted on the bus when a sub-category is tapped in the picker of a multi-category type.
 */
public class SubCategoryChoosenEvent {

    public final Category category;

    public SubCategoryChoosenEvent(Category category) {
        this.category = category;
    }
}
