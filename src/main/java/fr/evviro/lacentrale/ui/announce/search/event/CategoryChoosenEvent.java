package fr.evviro.lacentrale.ui.announce.search.event;

import fr.evviro.common.core.criteria.Category;

/**
 * Posted on the bus when the category to search in changes (a tab or a sub-category was picked).
 */
public class CategoryChoosenEvent {

    public final Category category;

    public CategoryChoosenEvent(Category category) {
        this.category = category;
    }
}
